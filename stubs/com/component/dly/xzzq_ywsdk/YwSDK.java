// Stand-in for the task-wall SDK: keeps the ids its page is opened with.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

public class YwSDK {
    private static String appSecret;
    private static String appId;
    private static String mediaUserId;
    private static String oaid;

    public static void init(Context context, String appSecret, String appId, String mediaUserId, String oaid) {
        YwSDK.appSecret = appSecret;
        YwSDK.appId = appId;
        YwSDK.mediaUserId = mediaUserId;
        YwSDK.oaid = oaid;
    }

    public static void refreshMediaUserId(String mediaUserId) {
        YwSDK.mediaUserId = mediaUserId;
    }

    public static void refreshOaid(String oaid) {
        YwSDK.oaid = oaid;
    }

    public static String getMediaUserId() {
        return mediaUserId;
    }

    public static String getOaid() {
        return oaid;
    }
}
