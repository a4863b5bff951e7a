// Stand-in for the ad SDK's banner (express) ad: a blank placeholder view with a close mark, rendered on render().
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 2;

    private final Context context;
    private final AdSlot adSlot;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;

    TTNativeExpressAd(Context context, AdSlot adSlot, String requestId) {
        this.context = context;
        this.adSlot = adSlot;
        mediaExtraInfo.put("request_id", requestId);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    // A single placeholder has nothing to rotate; the interval is only kept.
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        float width = adSlot.getExpressViewAcceptedWidth();
        float height = adSlot.getExpressViewAcceptedHeight();
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight((int) (height * density));
        TextView label = new TextView(context);
        label.setText("AD " + mediaExtraInfo.get("request_id"));
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub, the close mark reports onShow and then option 0 "不感兴趣" at once,
                // with no dialog. The SDK shows a dislike dialog and reports the option the user
                // picks.
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣");
                }
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, INTERACTION_TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
