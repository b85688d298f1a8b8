/*
 * Writes calls and answers as a stream of tagged values and reads them back from a little-endian
 * buffer. write emits one type byte and then the payload, and recurses into list items and map
 * entries. read mirrors it by switching on the type byte. Sizes go through writeSize and readSize.
 * Padding for doubles is counted from the first byte of the whole message, so the decoded buffer's
 * index 0 must be that first byte.
 */
package app.channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls and answers in the framework's standard binary format: a type byte per value, little
 * endian numbers, sizes in one, three or five bytes, doubles aligned to 8. A call is its method
 * name and arguments; an answer is 0 and the result, or 1 and code, message and details.
 */
public final class StandardCallCodec implements CallCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();

    @Override
    public ByteBuffer encodeCall(CallRequest call) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, call.method);
        write(out, call.arguments);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override
    public CallRequest decodeCall(ByteBuffer message) {
        // order changes the given buffer itself and returns it. The getInt, getLong, getDouble and
        // getChar calls below rely on little endian to match writeNumber.
        ByteBuffer in = message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = read(in);
        // The method is read before the arguments, the order encodeCall wrote them. A first value
        // that is neither a string nor null throws ClassCastException.
        return new CallRequest((String) method, read(in));
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A first byte of 0 marks success, and decodeEnvelope branches on it. This byte also
        // counts toward the 8-byte alignment of any double in the result.
        out.write(0);
        write(out, result);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A first byte of 1 marks an error, followed by exactly three values.
        out.write(1);
        write(out, code);
        write(out, message);
        write(out, details);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override
    public List<Object> decodeEnvelope(ByteBuffer envelope) {
        if (envelope == null) {
            return null;
        }
        ByteBuffer in = envelope.order(ByteOrder.LITTLE_ENDIAN);
        // Any first byte other than 0 is read as an error envelope.
        if (in.get() == 0) {
            return Collections.singletonList(read(in));
        }
        // Java evaluates the arguments left to right, so code, message and details come back in
        // the order encodeError wrote them.
        return Arrays.asList(read(in), read(in), read(in));
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            // A boolean is carried entirely in its type byte and has no payload.
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            writeNumber(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeNumber(out, (Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(6);
            // Pads with zeros so the 8 double bytes start at a multiple of 8. For example, with 5
            // bytes written, the type byte makes 6, two zero bytes make 8, and the double fills
            // offsets 8 to 15.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeNumber(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String) {
            out.write(7);
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(8);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map<?, ?>) value).size());
            // Each key is written before its value. Decoding puts the entries in a HashMap, so
            // their order is not kept.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Any other type, such as a Set or a Character, fails the whole encode. This includes
            // one nested inside a list or map.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeNumber(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Writes the lowest byte first. The shift selects byte i, and write keeps only the low
            // 8 bits of its int, so 258 written in 4 bytes gives 02 01 00 00.
            out.write((int) (value >>> (8 * i)));
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Sizes below 254 take one byte. A 254 flag is followed by a 2-byte size of up to 65535,
        // and a 255 flag by a 4-byte size. For example, 300 becomes 254, 2C, 01.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeNumber(out, size, 2);
        } else {
            out.write(255);
            writeNumber(out, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeSize(out, bytes.length);
        // For strings, the size counts UTF-8 bytes, not chars.
        out.write(bytes, 0, bytes.length);
    }

    private static Object read(ByteBuffer in) {
        // get returns a signed byte. Every tag write produces is below 128, so no masking is
        // needed here.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Skips the padding write inserted by rounding the position up to a multiple of 8.
                // For example, position 6 becomes (6 + 7) / 8 * 8 = 8.
                in.position((in.position() + 7) / 8 * 8);
                return in.getDouble();
            case 7:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case 8:
                return readBytes(in);
            case 12: {
                int size = readSize(in);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates put's arguments left to right, so the key is read before its
                    // value, as write wrote them. If a key appears twice, the later value is kept.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                // Any tag that write never produces, such as 5 or 9, stops decoding here.
                throw new IllegalArgumentException("Message corrupted, type " + type);
        }
    }

    private static int readSize(ByteBuffer in) {
        // Masks the byte to read it as unsigned, so the 254 and 255 flags do not come out
        // negative.
        int size = in.get() & 0xff;
        if (size < 254) {
            return size;
        }
        // getChar reads the 2-byte size as an unsigned 16-bit value, which covers the full range
        // up to 0xffff that writeSize uses with flag 254.
        return size == 254 ? in.getChar() : in.getInt();
    }

    private static byte[] readBytes(ByteBuffer in) {
        // If fewer bytes remain than the size says, get throws BufferUnderflowException.
        byte[] bytes = new byte[readSize(in)];
        in.get(bytes);
        return bytes;
    }
}
