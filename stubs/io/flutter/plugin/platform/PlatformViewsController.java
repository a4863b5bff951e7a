// Stand-in for the Flutter platform views controller: keeps the factories and creates the views the Dart side opens.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Context context;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> views = new SparseArray<>();
    private ViewGroup flutterView;

    private final PlatformViewRegistry registry = new PlatformViewRegistry() {
        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            if (factories.containsKey(viewTypeId)) {
                return false;
            }
            factories.put(viewTypeId, factory);
            return true;
        }
    };

    public PlatformViewsController(Context context) {
        this.context = context;
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public void attachToView(ViewGroup flutterView) {
        this.flutterView = flutterView;
    }

    // Dart side: opens a view of a registered type under the given id.
    public PlatformView createView(String viewType, int id, Object args) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("No factory for view type " + viewType);
        }
        if (views.get(id) != null) {
            throw new IllegalStateException("View id already in use: " + id);
        }
        PlatformView view = factory.create(context, id, args);
        views.put(id, view);
        if (flutterView != null) {
            flutterView.addView(view.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.onFlutterViewAttached(flutterView);
        }
        return view;
    }

    // Dart side: closes the view with the given id.
    public void disposeView(int id) {
        PlatformView view = views.get(id);
        if (view == null) {
            return;
        }
        views.remove(id);
        if (flutterView != null) {
            view.onFlutterViewDetached();
            flutterView.removeView(view.getView());
        }
        view.dispose();
    }

    public void disposeAll() {
        while (views.size() > 0) {
            disposeView(views.keyAt(0));
        }
    }
}
