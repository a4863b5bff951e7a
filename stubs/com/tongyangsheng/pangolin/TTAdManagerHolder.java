// Stand-in for the ad SDK's Flutter plugin holder: starts the ad SDK and hands out its manager.
package com.tongyangsheng.pangolin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.List;

public class TTAdManagerHolder {
    // Only the app id matters to the placeholder service; the other settings are accepted as given.
    public static void init(Context context, String appId, boolean useTextureView, String appName,
                            boolean allowShowNotify, boolean debug, boolean supportMultiProcess,
                            boolean asyncInit, List<Integer> authorities) {
        TTAdSdk.init(context, appId);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
