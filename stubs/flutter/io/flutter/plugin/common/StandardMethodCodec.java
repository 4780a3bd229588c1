// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the method
// codec. A call is its method name then its arguments; a reply is an envelope: 0 and the result, or
// 1, the error code, message and details. A null reply means the method is not implemented.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Unlike Flutter's, this class implements no MethodCodec interface, and its envelope flag goes out
 * as an encoded integer rather than one raw byte.
 */
public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);
    private static final int SUCCESS = 0;
    private static final int ERROR = 1;

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return messageCodec.encodeAll(methodCall.method, methodCall.arguments);
    }

    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        Object method = messageCodec.readValue(methodCall);
        Object arguments = messageCodec.readValue(methodCall);
        if (!(method instanceof String) || methodCall.hasRemaining()) {
            throw new IllegalArgumentException("The bytes are not a method call (a name, then its arguments)");
        }
        return new MethodCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return messageCodec.encodeAll(SUCCESS, result);
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return messageCodec.encodeAll(ERROR, errorCode, errorMessage, errorDetails);
    }

    /** The result of a success envelope; an error envelope throws FlutterException. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object kind = messageCodec.readValue(envelope);
        if (Integer.valueOf(SUCCESS).equals(kind)) {
            Object result = messageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) return result;
        } else if (Integer.valueOf(ERROR).equals(kind)) {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            Object details = messageCodec.readValue(envelope);
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new FlutterException((String) code, (String) message, details);
            }
        }
        throw new IllegalArgumentException("The bytes are not a reply (a result, or an error)");
    }
}
