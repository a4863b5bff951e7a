// Stand-in for the push SDK: keeps the settings and the last alias the app set (no push server here).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;
    private static volatile String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    // The app calls this from a timer thread.
    public static void setAlias(Context ctx, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }
}
