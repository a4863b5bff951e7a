// Stand-in for the Flutter message codec type; messages here are passed as objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
