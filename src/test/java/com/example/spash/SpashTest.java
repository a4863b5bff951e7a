/*
 * Checks the splash activity Spash against the test server's settings. When "showOpenScreenBanner"
 * is true, Spash puts one splash ad into fl_container. It then opens MainActivity once the ad time
 * runs out, the ad is skipped, or the user returns after leaving. When that setting is false,
 * missing or not a boolean, it opens MainActivity at once. Each case ends with assertOpenedMain,
 * which requires exactly one started MainActivity and Spash finishing. MobclickAgent events are
 * counted relative to the number recorded before each launch.
 */
package com.example.spash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.example.cartoon360.AppTestSupport;
import com.example.cartoon360.MainActivity;
import com.example.cartoon360.R;
import com.example.cartoon360.server.CartoonServer;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SpashTest {
    private CartoonServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
    }

    private static int count(String event) {
        return Collections.frequency(MobclickAgent.getEvents(), event);
    }

    private static void assertOpenedMain(Spash spash) {
        Intent next = shadowOf(spash).getNextStartedActivity();
        assertNotNull("MainActivity opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second Intent would mean two paths to MainActivity both fired.
        assertNull("MainActivity opened once", shadowOf(spash).getNextStartedActivity());
        assertTrue(spash.isFinishing());
    }

    /** Starts Spash with the flag on and waits until the splash ad is in fl_container. */
    private ActivityController<Spash> launchWithAd() throws Exception {
        ActivityController<Spash> controller = Robolectric.buildActivity(Spash.class).setup();
        FrameLayout container = controller.get().findViewById(R.id.fl_container);
        // The ad is added asynchronously, so the container is polled until it holds the single ad
        // view.
        AppTestSupport.waitUntil(() -> container.getChildCount() == 1);
        return controller;
    }

    @Test
    public void withoutAdSettingGoesStraightToMain() throws Exception {
        Consumer<JsonObject> off = s -> s.addProperty("showOpenScreenBanner", false);
        Consumer<JsonObject> missing = s -> s.remove("showOpenScreenBanner");
        Consumer<JsonObject> unparseable = s -> s.add("showOpenScreenBanner", new JsonObject());
        for (Consumer<JsonObject> change : List.of(off, missing, unparseable)) {
            // reset() restores the default settings, where the banner is on, so each variant
            // starts from the same state without the previous change.
            server.reset();
            change.accept(server.settings());
            int shows = count("screen_show");
            ActivityController<Spash> controller = Robolectric.buildActivity(Spash.class).setup();
            Spash spash = controller.get();
            // screen_show is recorded once during setup whether or not an ad follows.
            assertEquals(shows + 1, count("screen_show"));
            AppTestSupport.waitUntil(spash::isFinishing);
            assertOpenedMain(spash);
            // No ad view may be added when the setting is not true.
            assertEquals(0, ((FrameLayout) spash.findViewById(R.id.fl_container)).getChildCount());
            controller.destroy();
        }
    }

    @Test
    public void splashAdShowsThenOpensMainWhenTimeOver() throws Exception {
        int shown = count("screen_adshow");
        ActivityController<Spash> controller = launchWithAd();
        Spash spash = controller.get();
        assertEquals(shown + 1, count("screen_adshow"));
        assertFalse(spash.isFinishing());
        assertNull(shadowOf(spash).getNextStartedActivity());
        // idleFor advances the paused main looper's clock by four seconds and runs what falls due,
        // so the ad timer must end within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertOpenedMain(spash);
        controller.pause().stop().destroy();
    }

    @Test
    public void skippedOrLeftAdOpensMain() throws Exception {
        ActivityController<Spash> controller = launchWithAd();
        Spash spash = controller.get();
        // Skipping opens MainActivity without waiting for the timer.
        spash.onAdSkip();
        assertOpenedMain(spash);
        controller.pause().stop().destroy();

        // Left (e.g. an ad click opened another screen) and come back: go on to MainActivity.
        controller = launchWithAd();
        spash = controller.get();
        // Stopping alone must not finish Spash or open MainActivity; only coming back through
        // restart and resume does.
        controller.pause().stop();
        assertFalse(spash.isFinishing());
        controller.restart().resume();
        assertOpenedMain(spash);
        controller.pause().stop().destroy();
    }
}
