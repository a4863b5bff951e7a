package com.example.cartoon360;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.cartoon360.server.CartoonServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the start example: the API server replacement, and a main looper that
 * is run, with its clock moved on, while the app waits for the server, Glide or a delayed post.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The one server of this JVM, set back to its data file; ApiClient points at it. */
    public static CartoonServer server() throws Exception {
        CartoonServer server = CartoonServer.shared();
        server.reset();
        return server;
    }

    /** Runs the main looper for 20 ms of its clock, waiting as long in real time. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    /** Idles for up to ten seconds until the condition holds, and fails if it never does. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
