// Stand-in for the Flutter engine: one messenger, the platform views and the plugins; no Dart runs here.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController;
    private final PluginRegistry plugins;

    /**
     * No plugins are registered here, unlike Flutter's engine, which adds the app's generated
     * plugins itself when built.
     */
    public FlutterEngine(Context context) {
        platformViewsController = new PlatformViewsController(context);
        plugins = new PluginRegistry(context.getApplicationContext(), dartExecutor, platformViewsController.getRegistry());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public void destroy() {
        platformViewsController.disposeAll();
        plugins.removeAll();
    }
}
