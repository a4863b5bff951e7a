/*
 * Creates a CartoonBarView for each Flutter platform view request, with creation arguments decoded
 * by StandardMessageCodec. The Activity and messenger are captured when CartoonBarPlugin registers
 * the factory. create ignores the context Flutter passes and hands the stored Activity to the view
 * instead.
 */
package com.example.cartoon360.mainpage;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class CartoonBarViewFactory extends PlatformViewFactory {
    private Activity activity;
    private BinaryMessenger messenger;

    public CartoonBarViewFactory(Activity activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        Map params = (Map) args;
        return new CartoonBarView(activity, messenger, id, params);
    }
}
