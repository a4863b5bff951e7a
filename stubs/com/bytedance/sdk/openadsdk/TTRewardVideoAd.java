// Stand-in for the ad SDK's reward video ad: a placeholder dialog that "plays" for a few seconds, then closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTRewardVideoAd {
    static final long VIDEO_TIME_MS = 3000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        TextView video = new TextView(activity);
        video.setText("AD VIDEO");
        video.setGravity(Gravity.CENTER);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(video, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Runnable complete = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
                dialog.dismiss();
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                mainHandler.removeCallbacks(complete);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
        mainHandler.postDelayed(complete, VIDEO_TIME_MS);
    }

    /**
     * The SDK's listener also has callbacks for clicks, video errors, reward checks and skips.
     */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }
}
