/*
 * Turns named page events with a params map into app actions: a sign-in call whose result shows a
 * dialog, launching a detail or web activity, or posting an AppEvent on the default EventBus.
 * handleEvent is the only public entry point. One Handler, shared by both sign-in dialogs,
 * schedules their auto-dismiss, and each new result cancels whatever dismiss is still pending.
 */
package com.example.cartoon360.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.example.cartoon360.AppEvent;
import com.example.cartoon360.CartoonDetailActivity;
import com.example.cartoon360.H5Activity;
import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.ui.CartoonBarSignInDialog;
import com.example.cartoon360.ui.MessageDialog;
import com.example.cartoon360.util.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageEventDispatcher {
    private Context context;
    private Handler handler;

    public PageEventDispatcher(Context context) {
        this.context = context;
        // Handler() binds to the Looper of the constructing thread, so the dispatcher must be
        // created on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    private void signIn() {
        ApiClient.getInstance().signIn(new Callback<SignInResponse>() {
            @Override
            public void onFailure(Call<SignInResponse> call, Throwable t) {
                new MessageDialog(context, "签到失败").show();
            }

            @Override
            public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response) {
                SignInResponse result = response.body();
                // A null body, which Retrofit gives for a non-2xx status, ends the callback
                // silently; codes other than 1 and 0 are ignored as well.
                if (result == null)
                    return;
                if (result.getCode() == 1) {
                    CartoonBarSignInDialog signInDialog = new CartoonBarSignInDialog(context, result.getData().getContinueSignDay(), result.getData().getCoin());
                    signInDialog.show();
                    // Clearing all pending callbacks first means only the newest dialog's 5000 ms
                    // dismiss runs; an earlier dialog whose dismiss was cancelled stays open.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (signInDialog != null)
                                signInDialog.dismiss();
                        }
                    }, 5000);
                } else if (result.getCode() == 0) {
                    MessageDialog messageDialog = new MessageDialog(context, "今天已经签到了");
                    messageDialog.show();
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (messageDialog != null)
                                messageDialog.dismiss();
                        }
                    }, 5000);
                }
            }
        });

    }

    private void openCartoonDetail(int id, String title) {
        Intent intent = new Intent();
        intent.setClass(context, CartoonDetailActivity.class);
        intent.putExtra("chapterId", id);
        intent.putExtra("title", title);
        // uniqueId carries the stored device id, the same value the request interceptor sends as
        // the deviceId header.
        intent.putExtra("uniqueId", DeviceInfo.getString("deviceId"));
        context.startActivity(intent);
    }

    private void openH5Page(String url) {
        Intent intent = new Intent();
        intent.setClass(context, H5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void openBarDetail(int postId) {
        Intent intent = new Intent();
        intent.setClass(context, CartoonBarDetailActivity.class);
        intent.putExtra("pid", postId);
        context.startActivity(intent);
    }

    public void handleEvent(String name, Map<String, Object> params) {
        // Switching on a null name throws NullPointerException; unknown names fall through and do
        // nothing.
        switch (name) {
            case "sign_in":
                signIn();
                break;
            case "to_page":
                // Numbers in params must be Double objects: an Integer here throws
                // ClassCastException, and a missing code throws NullPointerException when it is
                // unboxed for the comparisons below. For example, code 2.0 with contentId 15.0
                // opens the bar detail for post 15.
                Double code = (Double)params.get("code");
                if (code == 1) {
                    openCartoonDetail(((Double)params.get("contentId")).intValue(), (String) params.get("title"));
                } else if (code == 2) {
                    openBarDetail(((Double) params.get("contentId")).intValue());
                } else if (code == 3) {
                   EventBus.getDefault().post(new AppEvent("to_flutter_bar_page"));
                } else if (code == 4) {
                    EventBus.getDefault().post(new AppEvent("to_flutter_welfare_page"));
                }
                break;
            case "to_h5":
                openH5Page((String) params.get("url"));
                break;
        }
    }
}
