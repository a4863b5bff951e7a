// Stand-in for an analytics toolkit: sends event ids to the analytics SDK.
package lib.analytics.core;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventTracker {
    private static final EventTracker instance = new EventTracker();
    private Context context;

    public static void init(Context ctx) {
        instance.context = ctx.getApplicationContext();
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
