// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: DartExecutor.
// No Dart runs here. Messages the native side sends go to the handler set with setDartMessageHandler
// (io.flutter.stub.DartSide plays Dart); messages from that side reach the handler set on their channel.
package io.flutter.embedding.engine.dart;

import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> messageHandlers = new HashMap<>();
    private DartMessageHandler dartMessageHandler;
    private boolean isExecutingDart;

    /** Where messages for Dart arrive, with the channel they were sent on. */
    public interface DartMessageHandler {
        void onMessage(String channel, ByteBuffer message);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (isExecutingDart) {
            android.util.Log.w("DartExecutor", "Dart is started once; this second start does nothing");
            return;
        }
        isExecutingDart = true;
    }

    public boolean isExecutingDart() {
        return isExecutingDart;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Messages to Dart go from the main thread, not from "
                    + Thread.currentThread().getName());
        }
        if (dartMessageHandler != null) {
            dartMessageHandler.onMessage(channel, message);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            messageHandlers.remove(channel);
        } else {
            messageHandlers.put(channel, handler);
        }
    }

    public void setDartMessageHandler(DartMessageHandler handler) {
        dartMessageHandler = handler;
    }

    /** A message from Dart on a channel: to that channel's handler, or answered null when it has none. */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply once = new BinaryReply() {
            private boolean done;

            @Override
            public void reply(ByteBuffer reply) {
                if (done) {
                    throw new IllegalStateException("A message from Dart gets one reply, and this one has had it");
                }
                done = true;
                callback.reply(reply);
            }
        };
        BinaryMessageHandler handler = messageHandlers.get(channel);
        if (handler == null) {
            once.reply(null);
        } else {
            handler.onMessage(message, once);
        }
    }

    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
