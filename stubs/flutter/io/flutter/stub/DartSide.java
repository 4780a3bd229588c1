// Stand-in for the Dart half of the Flutter app, which is not here: played by the start command and
// by tests on an engine's DartExecutor. It sends method calls on channels as Dart would and hands back
// the replies; it records every message the native side sends to Dart; it creates and disposes platform views the way Dart asks the engine for them.
package io.flutter.stub;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.platform.PlatformViewsController;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class DartSide {
    /** Dart has one integer type: it goes out as a 32-bit integer when it fits, else as a 64-bit one. */
    private static final StandardMessageCodec DART_CODEC = new StandardMessageCodec() {
        @Override
        protected void writeValue(DataOutputStream stream, Object value) throws IOException {
            boolean fitsInt = value instanceof Long && (Long) value == ((Long) value).intValue();
            super.writeValue(stream, fitsInt ? Integer.valueOf(((Long) value).intValue()) : value);
        }
    };

    private final DartExecutor dartExecutor;
    private final StandardMethodCodec codec = new StandardMethodCodec(DART_CODEC);
    private final List<Call> received = new ArrayList<>();
    private Consumer<Call> onReceived;

    /** Plays the Dart side of this engine from now on. */
    public DartSide(FlutterEngine engine) {
        dartExecutor = engine.getDartExecutor();
        dartExecutor.setDartMessageHandler(this::receive);
    }

    /** Calls the method on the channel; the reply is filled in when the native side answers. */
    public Reply invoke(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        dartExecutor.handleMessageFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), reply::take);
        return reply;
    }

    /** Creates a platform view of that type in the Flutter UI; creationParams go through the factory's codec. */
    public Reply createView(String viewType, int viewId, Object creationParams) {
        // A Flutter app's create call also sends the layout direction and usually a size; here
        // only the id, the type and the parameters go.
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("id", viewId);
        args.put("viewType", viewType);
        // The parameters are always encoded with DART_CODEC, while a Flutter widget encodes them
        // with whatever codec it is given.
        ByteBuffer params = DART_CODEC.encodeMessage(creationParams);
        if (params != null) {
            byte[] bytes = new byte[params.remaining()];
            params.get(bytes);
            args.put("params", bytes);
        }
        return invoke(PlatformViewsController.CHANNEL, "create", args);
    }

    public Reply disposeView(int viewId) {
        return invoke(PlatformViewsController.CHANNEL, "dispose", Collections.singletonMap("id", viewId));
    }

    /** Every message the native side sent to Dart, oldest first. */
    public List<Call> getReceived() {
        return Collections.unmodifiableList(received);
    }

    /** The last call of that method Dart received, or null. */
    public Call lastReceived(String method) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (method.equals(received.get(i).method)) return received.get(i);
        }
        return null;
    }

    /** Told of each message as it arrives. */
    public void setOnReceived(Consumer<Call> listener) {
        onReceived = listener;
    }

    private void receive(String channel, ByteBuffer message) {
        MethodCall call = codec.decodeMethodCall(message);
        Call received = new Call(channel, call.method, call.arguments);
        this.received.add(received);
        if (onReceived != null) onReceived.accept(received);
    }

    /** A method call the native side made to Dart. */
    public final class Call {
        public final String channel;
        public final String method;
        public final Object arguments;

        Call(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        public Object argument(String key) {
            return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
        }

        @Override
        public String toString() {
            return channel + " " + method + " " + arguments;
        }
    }

    /** The native side's reply to a call from Dart: pending until answered. */
    public final class Reply {
        private boolean done;
        private boolean notImplemented;
        private Object value;
        private String errorCode;
        private String errorMessage;
        private Object errorDetails;

        private void take(ByteBuffer envelope) {
            done = true;
            if (envelope == null) {
                notImplemented = true;
                return;
            }
            try {
                value = codec.decodeEnvelope(envelope);
            } catch (FlutterException e) {
                errorCode = e.code;
                errorMessage = e.getMessage();
                errorDetails = e.details;
            }
        }

        public boolean isSuccess() {
            return done && !notImplemented && errorCode == null;
        }

        public boolean isNotImplemented() {
            return notImplemented;
        }

        public Object getValue() {
            return value;
        }

        public String getErrorCode() {
            return errorCode;
        }

        @Override
        public String toString() {
            if (!done) return "pending";
            if (notImplemented) return "not implemented";
            if (errorCode != null) return "error " + errorCode + ": " + errorMessage + (errorDetails != null ? " " + errorDetails : "");
            return "success " + value;
        }
    }
}
