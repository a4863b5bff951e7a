// Stand-in for the Flutter standard codec (maps, lists, strings, numbers pass through as they are).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
