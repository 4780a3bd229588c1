// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: the standard
// codec. Its own plain binary form (a type byte, then the value, big-endian) of the values channels
// carry: null, booleans, 32- and 64-bit integers, doubles, strings, byte arrays, lists and maps.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    /**
     * Flutter's codec gives doubles 6, strings 7, byte arrays 8, lists 12 and maps 13, and also
     * has big-integer and typed-array types, so it cannot read these bytes.
     */
    private static final byte DOUBLE = 5;
    private static final byte STRING = 6;
    private static final byte BYTE_ARRAY = 7;
    private static final byte LIST = 8;
    private static final byte MAP = 9;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return message == null ? null : encodeAll(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Bytes left over after the value");
        }
        return value;
    }

    /** The values one after another in one buffer. */
    ByteBuffer encodeAll(Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(bytes);
        try {
            for (Object value : values) {
                writeValue(stream, value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    protected void writeValue(DataOutputStream stream, Object value) throws IOException {
        if (value == null) {
            stream.writeByte(NULL);
        } else if (value instanceof Boolean) {
            stream.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.writeByte(INT);
            stream.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            stream.writeByte(LONG);
            stream.writeLong((Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            stream.writeByte(DOUBLE);
            stream.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            stream.writeByte(STRING);
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.writeByte(BYTE_ARRAY);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.writeByte(LIST);
            stream.writeInt(list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.writeByte(MAP);
            stream.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException(value.getClass().getName() + " cannot go on a channel: " + value);
        }
    }

    private static void writeBytes(DataOutputStream stream, byte[] bytes) throws IOException {
        // Flutter's codec writes sizes in a compact form (one byte below 254) in native byte order
        // and pads numbers to their alignment, while this stub always writes a big-endian 4-byte
        // size.
        stream.writeInt(bytes.length);
        stream.write(bytes);
    }

    protected final Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("The message ends before its value");
        }
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                return buffer.getDouble();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY:
                return readBytes(buffer);
            case LIST: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Unknown type byte " + type);
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }
}
