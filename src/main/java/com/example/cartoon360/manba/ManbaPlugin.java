/*
 * attach stores the activity and adds the plugin to the engine, which then calls
 * onAttachedToEngine to register a factory under the view type string. Each platform view the Dart
 * side creates with that type is built by ViewFactory as a CartoonBarView from the activity,
 * messenger, view id and creation arguments.
 */
package com.example.cartoon360.manba;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Registers the native community list view factory with a Flutter engine.
 */
public class ManbaPlugin implements FlutterPlugin {

    private Activity activity;

    /**
     * The activity must be set before add, because add calls onAttachedToEngine, which hands it to
     * the factory.
     */
    public void attach(Activity activity, FlutterEngine engine) {
        this.activity = activity;
        engine.getPlugins().add(this);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory("plugins.sample.example/myview", new ViewFactory(activity, binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    static class ViewFactory extends PlatformViewFactory {
        private Activity activity;
        private BinaryMessenger messenger;

        ViewFactory(Activity activity, BinaryMessenger messenger) {
            // StandardMessageCodec decodes the creation arguments; create casts them to a map, and
            // null arguments pass through as null.
            super(StandardMessageCodec.INSTANCE);
            this.activity = activity;
            this.messenger = messenger;
        }

        @Override
        public PlatformView create(Context context, int id, Object args) {
            return new CartoonBarView(activity, messenger, id, (Map<String, Object>) args);
        }
    }
}
