// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: MethodChannel.
package io.flutter.plugin.common;

import android.util.Log;

/** Method calls on a named channel over a BinaryMessenger, encoded with StandardMethodCodec. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    /**
     * The codec is fixed here, while Flutter's MethodChannel can also be given another
     * MethodCodec.
     */
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls the method on the Dart side; its reply goes nowhere. */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)));
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> handle(handler, codec.decodeMethodCall(message), reply));
    }

    /** Hands the call to the handler; should the handler throw, Dart gets an error reply naming the exception. */
    private void handle(MethodCallHandler handler, MethodCall call, BinaryMessenger.BinaryReply reply) {
        Result result = new Result() {
            @Override
            public void success(Object result) {
                reply.reply(codec.encodeSuccessEnvelope(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        };
        // Flutter's MethodChannel answers a thrown exception with the error code "error", null
        // details and the stack trace in its own envelope field.
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException thrown) {
            // The exception's class is the error code, its stack trace the details.
            result.error(thrown.getClass().getName(), thrown.getMessage(), Log.getStackTraceString(thrown));
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
