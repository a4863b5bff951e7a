/*
 * Registers the native home view factory with a Flutter engine under the view type
 * "com.rinfon.k2/mainview". Call attach first: it saves the Activity that the factory needs, then
 * adds the plugin, and adding it makes the engine call onAttachedToEngine. Detaching does nothing.
 */
package com.example.cartoon360.mainpage;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class CartoonBarPlugin implements FlutterPlugin {

    private Activity activity;

    public CartoonBarPlugin() {
        super();
    }

    public void attach(Activity activity, FlutterEngine engine) {
        this.activity = activity;
        engine.getPlugins().add(this);
    }


    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory("com.rinfon.k2/mainview", new CartoonBarViewFactory(activity, binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }
}
