/*
 * Splash activity that asks the server whether to show an opening ad, loads it through the ad SDK
 * when allowed, and otherwise goes straight to MainActivity. Each exit path starts MainActivity
 * and finishes: a false flag or failed request, an SDK error, timeout or null ad, a skip, or the
 * end of the ad's time. The activity itself receives the shown ad's interaction callbacks. The
 * stopped flag set in onStop makes any later onResume leave for MainActivity, so coming back to
 * the splash after it went to the background does not stay on the ad.
 */
package com.example.spash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.example.cartoon360.MainActivity;
import com.example.cartoon360.R;
import com.example.cartoon360.http.AdResponse;
import com.example.cartoon360.http.ApiClient;

import lib.analytics.core.EventTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Spash extends Activity implements
// 开屏广告展示后的交互回调接口
                    TTSplashAd.AdInteractionListener {

    /**
     * Created in loadSplashAd; splashAd is kept so onDestroy can detach its listener.
     */
    TTAdNative adNative;

    TTSplashAd splashAd;
    FrameLayout splashContainer;

    /**
     * Set once the activity has stopped and never reset, so every later onResume leaves for
     * MainActivity.
     */
    private boolean stopped;
    /**
     * Runs only after the server allowed the ad. Requests an ad sized to the display's pixel width
     * and height, gives the SDK 3500 as its load timeout, and falls back to MainActivity from each
     * failure callback.
     */
    private void loadSplashAd() {
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);

        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(width, height)
                .build();
        // 开屏广告加载后回调
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                openMainActivity();
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    openMainActivity();
                    finish();
                    return;
                }
                splashAd = ttSplashAd;
                splashAd.setSplashInteractionListener(Spash.this);
                View splashView = ttSplashAd.getSplashView();
                // The view is added only if the container exists and the activity is not already
                // finishing; otherwise the ad is dropped and the user goes on.
                if (splashView != null && splashContainer != null && !isFinishing()) {
                    // Clears any earlier child so only one ad view is shown.
                    splashContainer.removeAllViews();
                    splashContainer.addView(splashView);
                } else {
                    openMainActivity();
                    finish();
                }
            }

            @Override
            public void onTimeout() {
                openMainActivity();
                finish();
            }
        }, 3500);
    }

    /**
     * Starts MainActivity but does not finish; each caller follows it with finish() so the splash
     * leaves the back stack.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {
        EventTracker.getInstance().onEvent("screen_adshow");
    }

    /**
     * Skipping and the ad's time running out both continue to MainActivity.
     */
    @Override
    public void onAdSkip() {
        openMainActivity();
        finish();
    }

    @Override
    public void onAdTimeOver() {
        openMainActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spash);
        splashContainer = findViewById(R.id.fl_container);
        EventTracker.getInstance().onEvent("screen_show");

        // The server decides whether the splash ad is shown. A failed request, a missing field or
        // a false flag goes straight to MainActivity. An answer that comes after onResume already
        // went on is dropped.
        ApiClient.getInstance().getAds(new Callback<AdResponse>() {
            @Override
            public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    AdResponse body = response.body();
                    if (body != null &&
                            body.getData() != null &&
                            body.getData().getAd() != null &&
                            body.getData().getAd().isShowOpenScreenBanner()) {
                        loadSplashAd();
                        return;
                    }
                }
                openMainActivity();
                finish();
            }

            @Override
            public void onFailure(Call<AdResponse> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                openMainActivity();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.i("spash","ondestory");
        super.onDestroy();
        // Detaching the ad view and the listener keeps the ad's callbacks from reaching this
        // destroyed activity.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        if (null != splashAd) {
            splashAd.setSplashInteractionListener(null);
        }
    }

    @Override
    protected void onResume() {
        // A resume after a stop, for example on returning from a page the ad opened, skips the
        // rest of the ad.
        if (stopped) {
            openMainActivity();
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
