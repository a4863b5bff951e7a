// Stand-in for the Flutter platform view registry: view type name to factory.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    // False when the view type already has a factory.
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
