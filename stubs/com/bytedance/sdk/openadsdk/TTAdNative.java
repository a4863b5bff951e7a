// Stand-in for the ad SDK loader: answers every load with placeholder ads, posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NOT_INITIALIZED = -1;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    // The placeholder loads at once, so the timeout never runs out.
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isInitialized()) {
                    listener.onError(ERROR_NOT_INITIALIZED, "ad sdk not initialized");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isInitialized()) {
                    listener.onError(ERROR_NOT_INITIALIZED, "ad sdk not initialized");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot, adSlot.getCodeId() + "_" + i));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isInitialized()) {
                    listener.onError(ERROR_NOT_INITIALIZED, "ad sdk not initialized");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
