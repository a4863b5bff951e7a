/*
 * Shows the signed-in user's name and avatar, with actions to log out, delete the account after a
 * confirm prompt, or open the user and privacy agreement links. onCreate sets the layout, starts
 * fetching the agreement URLs, sizes the window and then wires the views. Logout and deletion each
 * call the server. Only on code 1 do they clear the local user through UserManager, post an
 * AppEvent for Flutter and dismiss; other codes toast the server message and leave the dialog
 * open.
 */
package com.example.cartoon360.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.example.cartoon360.AppEvent;
import com.example.cartoon360.BaesHttpResponse;
import com.example.cartoon360.R;
import com.example.cartoon360.http.AgreeMentResponse;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.user.UserManager;

import sdk.ui.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutDialog extends Dialog {

  private ImageView closeButton;
  private TextView agreementText;
  private TextView deleteAccountButton;
  private TextView userNameText;
  private ImageView avatarImage;
  private RelativeLayout logoutLayout;

  /**
   * These stay as set here until fetchAgreements gets a response with code 1. openUrl ignores
   * empty values, so the links do nothing before then or after a failed request.
   */
  private String userAgreementUrl = "";
  private String privacyAgreementUrl = "";

  public LogoutDialog(@NonNull Context context) {
    super(context, R.style.dialog);
  }

  private void initViews() {
    closeButton = findViewById(R.id.close_button);
    logoutLayout = findViewById(R.id.logout_layout);
    agreementText = findViewById(R.id.agreement_text);
    userNameText = findViewById(R.id.username_text);
    deleteAccountButton = findViewById(R.id.logout_button);
    avatarImage = findViewById(R.id.image_avatar);
    // Name and avatar are read once, when the views are wired.
    userNameText.setText(UserManager.getInstance().getNickname());
    Glide.with(getContext()).load(UserManager.getInstance().getHeadImageUrl()).into(avatarImage);

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        LogoutDialog.this.dismiss();
      }
    });

    // The whole row, not a single button, starts logout.
    logoutLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logout();
      }
    });

    // Deletion needs a second confirmation in a separate AlertDialog; only its positive button
    // calls deleteAccount.
    deleteAccountButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AlertDialog confirmDialog = new AlertDialog.Builder(getContext())
            .setTitle("确定注销？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                Log.v("testDialog", "click button ok");
                deleteAccount();
                // Closes only the confirm prompt. This dialog closes when the server answers code
                // 1.
                dialogInterface.dismiss();
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                Log.v("testDialog", "click button cancel");
              }
            })
            .create();
        confirmDialog.show();
      }
    });

    // The span ranges below index this text: 3 to 7 covers 用户协议 and 10 to 14 covers 隐私协议. Changing
    // the wording means recomputing both ranges.
    String agreement = "查看 用户协议 和 隐私协议";
    SpannableStringBuilder spannable = new SpannableStringBuilder(agreement);
    ForegroundColorSpan userAgreementColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.mb_accent));
    ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.mb_accent));
    // Each click span reads its URL field at tap time, not when built, so URLs that arrive after
    // the dialog opens are used.
    ClickableSpan userAgreementClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openUrl(userAgreementUrl);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Replaces the default link look with the accent color and no underline.
        ds.setColor(getContext().getResources().getColor(R.color.mb_accent));
        ds.setUnderlineText(false);
      }
    };

    ClickableSpan privacyClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openUrl(privacyAgreementUrl);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(getContext().getResources().getColor(R.color.mb_accent));
        ds.setUnderlineText(false);
      }
    };
    spannable.setSpan(userAgreementColorSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(privacyColorSpan, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Click spans are INCLUSIVE_EXCLUSIVE and color spans EXCLUSIVE_EXCLUSIVE. This only matters
    // if text is later inserted at a span edge.
    spannable.setSpan(userAgreementClickSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spannable.setSpan(privacyClickSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    agreementText.setText(spannable);
    // LinkMovementMethod routes taps to the click spans; the transparent highlight hides the link
    // selection color.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    agreementText.setHighlightColor(Color.TRANSPARENT);
  }

  private void openUrl(String url) {
    // Empty or null URLs are ignored, which covers the time before the agreements arrive.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    getContext().startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mb_dialog_logout);
    // Started before the views are wired. The answer lands in the fields later, and the spans read
    // them on tap.
    fetchAgreements();
    setCanceledOnTouchOutside(true);
    Window dialogWindow = this.getWindow();
    if (dialogWindow != null) {
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      if (lp != null) {
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
      }
    }
    // Runs after setContentView, since the views are looked up in that layout.
    initViews();
  }

  private void fetchAgreements() {
    ApiClient.getInstance().getAgreement(new Callback<AgreeMentResponse>() {
      // A failed request leaves both URLs as they were, so the links stay inert.
      @Override
      public void onFailure(Call<AgreeMentResponse> call, Throwable t) {
      }

      @Override
      public void onResponse(Call<AgreeMentResponse> call, Response<AgreeMentResponse> response) {
        AgreeMentResponse agreeMentResponse = response.body();
        if (agreeMentResponse != null) {
          // Only code 1 counts as success; other codes keep the current URLs.
          if(agreeMentResponse.getCode() == 1) {
            userAgreementUrl = agreeMentResponse.getData().getUserAgreementUrl();
            privacyAgreementUrl = agreeMentResponse.getData().getPrivacyAgreementUrl();
          }
        }
      }
    });
  }


  /**
   * A null body does nothing and shows no toast. Only code 1 ends the session.
   */
  private void logout() {
    ApiClient.getInstance().logout(new Callback<BaesHttpResponse>() {
      @Override
      public void onFailure(Call<BaesHttpResponse> call, Throwable t) {
        ToastUtil.show("退出失败");
      }

      @Override
      public void onResponse(Call<BaesHttpResponse> call, Response<BaesHttpResponse> response) {
        BaesHttpResponse logoutResponse = response.body();
        if (logoutResponse != null) {
          if (logoutResponse.getCode() == 1) {
            // The local session is cleared before to_flutter_logout is posted.
            UserManager.getInstance().logout();
            Log.i("userinfo", "isloging" + UserManager.getInstance().isLoggedIn());
            EventBus.getDefault().post(new AppEvent("to_flutter_logout"));
            LogoutDialog.this.dismiss();
          } else {
            ToastUtil.show("" + logoutResponse.getMessage());
          }
        }
      }
    });
  }


  /**
   * Same flow as logout, with a success toast shown first.
   */
  private void deleteAccount() {
    ApiClient.getInstance().cancelAccount(new Callback<BaesHttpResponse>() {
      @Override
      public void onFailure(Call<BaesHttpResponse> call, Throwable t) {
        ToastUtil.show("注销失败");
      }

      @Override
      public void onResponse(Call<BaesHttpResponse> call, Response<BaesHttpResponse> response) {
        BaesHttpResponse deleteResponse = response.body();
        if (deleteResponse != null) {
          if (deleteResponse.getCode() == 1) {
            ToastUtil.show("注销成功");
            UserManager.getInstance().logout();
            Log.i("userinfo", "isloging" + UserManager.getInstance().isLoggedIn());
            EventBus.getDefault().post(new AppEvent("to_flutter_logout"));
            LogoutDialog.this.dismiss();
          } else {
            ToastUtil.show("" + deleteResponse.getMessage());
          }
        }
      }
    });
  }
}
