// Stand-in for the generated Flutter plugin registrant: this build has no Dart packages, so nothing is registered.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
