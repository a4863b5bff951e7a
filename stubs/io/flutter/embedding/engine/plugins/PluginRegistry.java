// Stand-in for the Flutter engine's plugin registry: attaches plugins to the engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();

    public PluginRegistry(Context applicationContext, BinaryMessenger messenger, PlatformViewRegistry registry) {
        binding = new FlutterPlugin.FlutterPluginBinding(applicationContext, messenger, registry);
    }

    /**
     * A second plugin of one class is attached again here; Flutter skips it.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
