/*
 * start builds Spash, captures it, waits until it starts another activity and builds MainActivity
 * from that intent, then uses MainActivity's Flutter engine to create the two native list views
 * and to send a method call. Each capture measures the view to the screen size and writes a PNG
 * under target/screens, printing the path. Before a view is captured, the test finds its first
 * RecyclerView and waits until that list's adapter has items.
 */
package com.example.cartoon360.start;

import static com.example.cartoon360.AppTestSupport.idle;
import static com.example.cartoon360.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.AppTestSupport;
import com.example.cartoon360.MainActivity;
import com.example.cartoon360.server.CartoonServer;
import com.example.spash.Spash;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does, with the API server replacement on 127.0.0.1, then plays the Flutter
 * (Dart) side: opens the two platform views and sends one method-channel call. Run it with
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        CartoonServer server = AppTestSupport.server();
        System.out.println("API server replacement: " + server.baseUrl());

        Spash spash = Robolectric.buildActivity(Spash.class).setup().get();
        screen("spash", spash.getWindow().getDecorView());
        // Spash shows the splash ad until it times over, then opens MainActivity.
        waitUntil(() -> shadowOf(spash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent peeked above and returns it, so MainActivity
        // starts with the extras Spash gave it.
        Intent next = shadowOf(spash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FlutterEngine engine = main.getFlutterEngine();

        // The view type string must match a registered factory; ids 1 and 2 keep the two views
        // apart, and the community type is the one ManbaPlugin registers.
        PlatformView home = engine.getPlatformViewsController().createView("com.rinfon.k2/mainview", 1, null);
        waitForList(home.getView());
        screen("home", home.getView());

        PlatformView community = engine.getPlatformViewsController().createView("plugins.sample.example/myview", 2, null);
        waitForList(community.getView());
        screen("community", community.getView());

        DartExecutor.Reply reply = engine.getDartExecutor().sendMethodCall("com.flutter.cartoon.native", "envType", null);
        // status and result are only printed; nothing is asserted.
        System.out.println("Dart -> envType: " + reply.status + " " + reply.result);
    }

    private static void waitForList(View root) throws InterruptedException {
        // Checked repeatedly until a RecyclerView exists below root and its adapter holds at least
        // one row.
        waitUntil(() -> {
            RecyclerView list = findList(root);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // Gives Glide a moment to bring the images from the server.
        for (int i = 0; i < 50; i++) {
            idle();
        }
    }

    /**
     * Depth-first in child order; the first RecyclerView found wins, and root itself counts.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void screen(String name, View view) throws Exception {
        // At w360dp and xhdpi (density 2) the width comes to 720 pixels.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the view to full screen size, since a view not attached to a window
        // may never have been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; the quality 100 is ignored because PNG is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached screen: " + name + " -> " + file.getPath());
    }
}
