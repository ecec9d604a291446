// Replacement for the app's taxi dispatch server: its frame codec (gaps/taxi-drive-news.md §2-§3).
package com.alsatia.cxtz.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code 7E | escape(LEN u16 | MSGTYPE u16 | DEVICEID u32 | CMDTYPE u8 | SEQ u32 | BODY | XOR u8) | 7E},
 * big-endian; XOR over LEN..BODY; escape 7E -> 7D 02, 7D -> 7D 01. Every frame has its own two flags.
 */
public final class TaxiCodec {
    public static final int LOGIN = 0x0001;
    public static final int HEARTBEAT = 0x0002;
    public static final int ACK = 0x0003;
    public static final int ORDER = 0x1001;
    public static final int RECORD = 0x2001;
    public static final int REPLY = 0x3003;
    public static final Charset GBK = Charset.forName("GBK");

    static final byte FLAG = 0x7E;
    static final byte ESCAPE = 0x7D;

    private TaxiCodec() {
    }

    public static final class Frame {
        public final int msgType;
        public final int deviceId;
        public final int cmdType;
        public final int seq;
        public final byte[] body;

        public Frame(int msgType, int deviceId, int cmdType, int seq, byte[] body) {
            this.msgType = msgType;
            this.deviceId = deviceId;
            this.cmdType = cmdType;
            this.seq = seq;
            this.body = body;
        }
    }

    /** One whole frame, flags included. An empty or null body becomes the single byte 00. */
    public static byte[] encode(int msgType, int deviceId, int cmdType, int seq, byte[] body) {
        if (body == null || body.length == 0) {
            body = new byte[]{0};
        }
        ByteBuffer raw = ByteBuffer.allocate(14 + body.length);
        raw.putShort((short) body.length).putShort((short) msgType).putInt(deviceId).put((byte) cmdType).putInt(seq).put(body);
        raw.put(xor(raw.array(), 13 + body.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.capacity() + 8);
        out.write(FLAG);
        for (byte b : raw.array()) {
            if (b == FLAG) {
                out.write(ESCAPE);
                out.write(0x02);
            } else if (b == ESCAPE) {
                out.write(ESCAPE);
                out.write(0x01);
            } else {
                out.write(b);
            }
        }
        out.write(FLAG);
        return out.toByteArray();
    }

    static byte xor(byte[] data, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= data[i];
        }
        return x;
    }

    /** Splits a byte stream on 7E, unescapes each segment and checks length and checksum. */
    public static final class Reader {
        private final ByteArrayOutputStream segment = new ByteArrayOutputStream();

        /** The frames completed by these bytes; bad ones are dropped. */
        public List<Frame> feed(byte[] data, int offset, int length) {
            List<Frame> frames = new ArrayList<>();
            for (int i = offset; i < offset + length; i++) {
                if (data[i] != FLAG) {
                    segment.write(data[i]);
                } else if (segment.size() > 0) {
                    Frame frame = decode(segment.toByteArray());
                    segment.reset();
                    if (frame != null) {
                        frames.add(frame);
                    }
                }
            }
            return frames;
        }
    }

    /** Decodes what lies between two flags; null when it is malformed or the checksum is wrong. */
    static Frame decode(byte[] escaped) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(escaped.length);
        for (int i = 0; i < escaped.length; i++) {
            if (escaped[i] != ESCAPE) {
                out.write(escaped[i]);
            } else if (i + 1 < escaped.length && escaped[i + 1] == 0x02) {
                out.write(FLAG);
                i++;
            } else if (i + 1 < escaped.length && escaped[i + 1] == 0x01) {
                out.write(ESCAPE);
                i++;
            } else {
                return null;
            }
        }
        byte[] f = out.toByteArray();
        if (f.length < 14) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(f);
        int length = buffer.getShort() & 0xffff;
        if (f.length != 14 + length || xor(f, 13 + length) != f[13 + length]) {
            return null;
        }
        int msgType = buffer.getShort() & 0xffff;
        int deviceId = buffer.getInt();
        int cmdType = buffer.get() & 0xff;
        int seq = buffer.getInt();
        byte[] body = new byte[length];
        buffer.get(body);
        return new Frame(msgType, deviceId, cmdType, seq, body);
    }

    /** BCD time: the 14 digits yyyyMMddHHmmss packed two per byte. */
    public static byte[] bcd(String digits) {
        byte[] b = new byte[digits.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static String digits(byte[] bcd) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bcd) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
