/*
 * Shows a full-width agreement dialog whose consent line holds two tappable links, and whose agree
 * area posts a "login_wx" AppEvent. onCreate sets the layout, starts an asynchronous fetch of the
 * two agreement URLs, adjusts the window and then wires the views in initViews. The fetched URLs
 * live in fields that the link spans read only when tapped. Until a fetch succeeds with code 1,
 * both URLs stay empty and openUrl ignores taps. On Huawei devices the agree area also requires
 * the checkbox to be ticked; on other devices the checkbox is hidden and never checked.
 */
package com.example.cartoon360.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import anim.view.ViewAnimator;

import com.example.cartoon360.AppEvent;
import com.example.cartoon360.R;
import com.example.cartoon360.http.AgreeMentResponse;
import com.example.cartoon360.http.ApiClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementDialog extends Dialog{
    private RelativeLayout agreeLayout;
    private CheckBox checkBox;
    private ImageView closeButton;
    private TextView agreementText;

    /**
     * Empty until loadAgreementUrls succeeds; written from the network callback and read in the
     * link spans' onClick, so a tap before the answer arrives does nothing.
     */
    private String userAgreementUrl = "";
    private String privacyAgreementUrl = "";

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog_zero);
    }

    /**
     * Fields change only when the body exists and its code is 1; a different code, a missing body
     * or onFailure leaves the earlier values, initially empty, in place.
     */
    private void loadAgreementUrls() {
        ApiClient.getInstance().getAgreement(new Callback<AgreeMentResponse>() {
            @Override
            public void onResponse(Call<AgreeMentResponse> call, Response<AgreeMentResponse> response) {
                AgreeMentResponse body = response.body();
                if (body != null && body.getCode() == 1) {
                    userAgreementUrl = body.getData().getUserAgreementUrl();
                    privacyAgreementUrl = body.getData().getPrivacyAgreementUrl();
                }
            }

            @Override
            public void onFailure(Call<AgreeMentResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Must run after setContentView, because each findViewById here looks in the dialog's layout.
     */
    private void initViews() {
        closeButton = findViewById(R.id.but_close);
        agreeLayout = findViewById(R.id.iv_agree);
        agreementText = findViewById(R.id.tv_content);
        checkBox = findViewById(R.id.cb_agree);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // INVISIBLE keeps the checkbox's space in the layout, so the text around it does not shift
        // on other makers.
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            checkBox.setVisibility(View.INVISIBLE);
        }
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Huawei an unticked box blocks the action: the box pulses to 1.2x and back
                // over 200 ms and the dialog stays open.
                if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) && !checkBox.isChecked()) {
                    // 缩放checkBox提示勾选
                    ViewAnimator.animate(checkBox).scale(1.0f, 1.2f, 1.0f).duration(200).start();
                } else {
                    // Reached on Huawei with the box ticked and on any other device, where the
                    // hidden box is not checked.
                    EventBus.getDefault().post(new AppEvent("login_wx"));
                    dismiss();
                }
            }
        });
        // The span offsets below are character indices into this exact string, so changing its
        // wording means recounting them.
        String protocolStr = "勾选代表同意 用户协议 和 隐私协议";

// 构建SpannableStringBuilder
        SpannableStringBuilder str = new SpannableStringBuilder(protocolStr);

// 设置字体颜色
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.primary_pink));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.primary_pink));

// 设置点击事件
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(userAgreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置链接颜色
                ds.setColor(getContext().getResources().getColor(R.color.primary_pink));
                // 不显示下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(privacyAgreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置链接颜色
                ds.setColor(getContext().getResources().getColor(R.color.primary_pink));
                // 不显示下划线
                ds.setUnderlineText(false);
            }
        };

        // 设置字体颜色和点击事件
        str.setSpan(agreementColorSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // "用户协议"的颜色
        str.setSpan(privacyColorSpan, 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // "隐私协议"的颜色
        // "用户协议" sits at indices 7 to 10, so the end index 11 is exclusive; index 6 is the space
        // before it.
        str.setSpan(agreementClickableSpan, 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // "用户协议"的点击事件
        // "隐私协议" sits at indices 14 to 17; index 13 is the space before it, so the click area
        // starts at 14.
        str.setSpan(privacyClickableSpan, 14, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // "隐私协议"的点击事件

// 设置文本内容和样式
        agreementText.setText(str);
// 使链接可点击
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
// 设置点击时的背景为透明
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent from the dialog's context; the early return covers
     * URLs not yet loaded or never returned.
     */
    private void openUrl(String url) {
        // 协议地址尚未加载时不跳转
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

// 启动浏览器
        getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // The request is asynchronous, so the views set up below work before the URLs arrive.
        loadAgreementUrls();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Asks for a window that is full width, as tall as its content and centered on screen.
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
            }
        }
        initViews();
    }
}
