// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: BinaryMessenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries encoded messages between the native side and Dart, by channel name. */
public interface BinaryMessenger {
    /** Sends a message to Dart, which does not reply. */
    void send(String channel, ByteBuffer message);

    /** Handles the messages Dart sends on the channel; null removes the handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /**
     * Only Dart's messages get replies here. Flutter's messenger also has a send that awaits
     * Dart's reply.
     */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
