// Stand-in for the ad SDK entry point: a plain ad service that hands out blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    static boolean isInitialized() {
        return appId != null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
