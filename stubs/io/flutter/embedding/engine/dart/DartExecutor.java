// Stand-in for the Flutter engine's Dart messenger: carries method calls between the app's channels and the Dart side
// (played by a test or the start example).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        List<MethodCall> calls = callsToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            callsToDart.put(channel, calls);
        }
        calls.add(call);
    }

    // Dart side: calls the app's handler of the channel and returns its answer.
    public Reply sendMethodCall(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    // Dart side: the invokeMethod calls the app made on the channel, oldest first.
    public List<MethodCall> getCallsToDart(String channel) {
        List<MethodCall> calls = callsToDart.get(channel);
        return calls == null ? new ArrayList<MethodCall>() : new ArrayList<>(calls);
    }

    public static class Reply implements MethodChannel.Result {
        // "success", "error" or "notImplemented"; null while unanswered.
        public String status;
        public Object result;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        private void answer(String status) {
            if (this.status != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.status = status;
        }

        @Override
        public void success(Object result) {
            answer("success");
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error");
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void notImplemented() {
            answer("notImplemented");
        }
    }
}
