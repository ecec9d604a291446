/*
 * Serializes a command record into bytes. The header bytes come first, then flag, length, a 7-byte
 * packed date, three GBK strings each ended by a zero byte, and two pairs of 32-bit coordinates.
 * Fields are written in declaration order and are big-endian, the ByteBuffer default.
 */
package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

public class CommandMessage {

    public ProtocolFrame header;
    public byte flag;
    public short length;
    public Date date;
    public String startAddress;
    public int startLatitude;
    public int startLongitude;
    public String endAddress;
    public int endLatitude;
    public int endLongitude;
    public String remark;

    public byte[] encode() throws UnsupportedEncodingException {
        byte[] frameBytes = header.toBytes();

        // 防止null
        if (startAddress == null) {
            startAddress = "";
        }

        if (endAddress == null) {
            endAddress = "";
        }

        if (remark == null) {
            remark = "";
        }

        byte[] startAddressBytes = startAddress.getBytes("GBK");
        byte[] endAddressBytes = endAddress.getBytes("GBK");
        byte[] remarkBytes = remark.getBytes("GBK");

        // The 29 fixed bytes are flag 1 + length 2 + date 7 + three terminators 3 + four ints 16.
        // String sizes are GBK byte counts, not character counts.
        ByteBuffer buffer = ByteBuffer.allocate(frameBytes.length + startAddressBytes.length +
                endAddressBytes.length + remarkBytes.length + 29);
        buffer.put(frameBytes);
        buffer.put(flag);
        buffer.putShort(length);
        buffer.put(DateUtil.toCompactBytes(date));
        buffer.put(startAddressBytes).put((byte) 0);
        buffer.putInt(startLatitude);
        buffer.putInt(startLongitude);
        buffer.put(endAddressBytes).put((byte) 0);
        buffer.putInt(endLatitude);
        buffer.putInt(endLongitude);
        buffer.put(remarkBytes).put((byte) 0);
        ((Buffer) buffer).flip();
        // array() returns the whole backing array. The buffer was sized to be filled exactly, so
        // the result holds no spare bytes.
        return buffer.array();
    }
}
