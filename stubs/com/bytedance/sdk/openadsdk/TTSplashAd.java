// Stand-in for the ad SDK's splash ad: a blank placeholder that reports being shown, then its time running out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    static final long SHOW_TIME_MS = 3000;
    /**
     * Every callback gets this one fixed type, where the SDK passes the loaded ad's own
     * interaction type.
     */
    private static final int INTERACTION_TYPE = 2;

    private final TextView splashView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean shown;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("AD");
        splashView.setGravity(Gravity.CENTER);
        splashView.setTextColor(Color.WHITE);
        splashView.setBackgroundColor(Color.DKGRAY);
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                if (listener != null) {
                    listener.onAdShow(v, INTERACTION_TYPE);
                }
                mainHandler.postDelayed(timeOver, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mainHandler.removeCallbacks(timeOver);
            }
        });
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The stub never calls onAdSkip, as it shows no skip button; the SDK's splash view has one.
     */
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
