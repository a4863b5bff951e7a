// Stand-in for the analytics SDK's event API: records the events and the signed-in profile in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();
    private static String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    // The event ids sent so far, oldest first.
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static String getProfileId() {
        return profileId;
    }
}
