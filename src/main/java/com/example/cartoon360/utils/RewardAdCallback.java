/*
 * Receives the reward video ad once RewardAdLoader has loaded it.
 */
package com.example.cartoon360.utils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public interface RewardAdCallback {
    void onAdLoaded(TTRewardVideoAd ad);
}
