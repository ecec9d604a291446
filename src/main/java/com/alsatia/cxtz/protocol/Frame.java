/*
 * Builds one outgoing protocol frame. The body is a 13-byte header (payload length, message type,
 * device id, command type, sequence), then the payload, then an XOR checksum over both. toBuffer
 * escapes that body and wraps it in 0x7E flags. The constructor sets only message type and
 * payload; device id, command type and sequence keep their field defaults. Each toBuffer call
 * recomputes and stores checksum.
 */
package com.alsatia.cxtz.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Frame {

    /**
     * 开始标志
     */
    public static final byte START_FLAG = 0x7E;

    /**
     * 结束标志
     */
    public static final byte END_FLAG = 0x7E;

    /**
     * 保留字符
     */
    public static final byte ESCAPE = 0x7D;

    /**
     * (ESCAPE + ESCAPE_7D) -> ESCAPE
     */
    public static final byte ESCAPE_7D = 0x01;

    /**
     * (ESCAPE + ESCAPE_7E) -> END_FLAG
     */
    public static final byte ESCAPE_7E = 0x02;

    /**
     * 起始标志，1个字节
     */
    private byte startFlag = START_FLAG;

    /**
     * 消息ID，2个字节
     */
    private short msgType;

    /**
     * 设备ID，4个字节
     */
    private int deviceId = 123456;

    /**
     * 命令类型，1个字节
     */
    private byte commandType = 0x04;

    /**
     * 消息流水号，4个字节
     */
    private int sequence = 88;

    /**
     * 消息包内容，N个字节
     */
    private byte[] payload;

    /**
     * 校验码，(包长度、消息ID、设备ID、命令类型、消息流水号和消息包内容)的异或校验码
     */
    private byte checksum;

    /**
     * 结束标志，1个字节
     */
    private byte endFlag = END_FLAG;

    /**
     * Package-private, so frames are created inside this package, as PacketBuilder.build does.
     */
    Frame(short msgType, byte[] payload) {
        this.msgType = msgType;
        this.payload = payload;
    }

    /**
     * Lays out the same 13 header bytes plus payload that toBuffer writes, so the XOR covers
     * exactly the bytes before the checksum. The buffer is always at least 14 bytes, which meets
     * XorChecksum's two-byte minimum.
     */
    private byte computeChecksum(short msgType, int deviceId, byte commandType, int
            sequence, byte[] payload) {
        ByteBuffer buffer = ByteBuffer.allocate(payload.length + 13);
        buffer.putShort((short) payload.length);
        buffer.putShort(msgType);
        buffer.putInt(deviceId);
        buffer.put(commandType);
        buffer.putInt(sequence);
        buffer.put(payload);
        ((Buffer) buffer).flip();

        return XorChecksum.checksum(buffer.array());
    }

    /**
     * Flags and the escape byte share values with data, so 0x7E in the body becomes 0x7D 0x02 and
     * 0x7D becomes 0x7D 0x01. For example, body 0x41 0x7E 0x7D grows to 0x41 0x7D 0x02 0x7D 0x01.
     * Without this step a data byte of 0x7E would end the frame early.
     */
    private byte[] escape(byte[] bytes) {
        List<Byte> escaped = new ArrayList<>();
        for (byte byt : bytes) {
            if (byt == END_FLAG) {
                escaped.add(ESCAPE);
                escaped.add(ESCAPE_7E);
            } else if (byt == ESCAPE) {
                escaped.add(ESCAPE);
                escaped.add(ESCAPE_7D);
            } else {
                escaped.add(byt);
            }
        }

        byte[] result = new byte[escaped.size()];
        for (int i = 0, len = escaped.size(); i < len; i++) {
            result[i] = escaped.get(i);
        }

        return result;
    }

    /**
     * 将使用到的字段转换为一段包含协议数据的ByteBuffer
     *
     * @return ByteBuffer
     */
    public ByteBuffer toBuffer() {
        // A null or empty payload, as from EmptyPacket, is sent as one zero byte, so the length
        // field is never 0. This overwrites the payload field.
        if (payload == null || payload.length == 0) {
            payload = new byte[]{0x00};
        }

        // The cast keeps only the low 16 bits. A 40000-byte payload gives -25536, and allocate
        // then throws IllegalArgumentException.
        short msgLen = (short) payload.length;
        // 14 is the 13 header bytes plus 1 checksum byte.
        ByteBuffer buffer = ByteBuffer.allocate(14 + msgLen);
        checksum = computeChecksum(msgType, deviceId, commandType, sequence, payload);
        buffer.putShort(msgLen);
        buffer.putShort(msgType);
        buffer.putInt(deviceId);
        buffer.put(commandType);
        buffer.putInt(sequence);
        buffer.put(payload);
        buffer.put(checksum);
        ((Buffer) buffer).flip();

        // Only the body and checksum are escaped; the flags are added afterwards so they stay
        // literal 0x7E.
        byte[] bytes = escape(buffer.array());
        ByteBuffer result = ByteBuffer.allocate(bytes.length + 2);
        result.put(startFlag);
        result.put(bytes);
        result.put(endFlag);

        ((Buffer) result).flip();
        return result;
    }
}
