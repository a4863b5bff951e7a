/*
 * loadAd builds an ad slot for the given code id on a fresh TTAdNative made from the application
 * context, and passes the loaded ad to the callback.
 */
package com.example.cartoon360.utils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.app_cartoon.CartoonApplication;
import com.tongyangsheng.pangolin.TTAdManagerHolder;

/**
 * Loads a reward video ad and hands it to the callback once loaded.
 */
public class RewardAdLoader {
    private static final RewardAdLoader instance = new RewardAdLoader();

    public static RewardAdLoader getInstance() {
        return instance;
    }

    public void loadAd(String codeId, final RewardAdCallback callback) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(CartoonApplication.Companion.getAppContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // The callback is not called when loading fails, so the caller gets nothing back.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is handed over as loaded; showing it is left to the callback.
                callback.onAdLoaded(ad);
            }
        });
    }
}
