/*
 * Encodes and decodes a text message made of a 2-byte type, a 1-byte flag and GBK text.
 */
package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TextPacket implements Encodable {

    public short type;
    public byte flag;
    public String text;

    /**
     * The chunk needs at least 3 bytes, or getShort/get throw BufferUnderflowException. On an
     * encoding error text stays null.
     */
    public static TextPacket decode(byte[] chunk) {
        TextPacket packet = new TextPacket();
        ByteBuffer buffer = ByteBuffer.wrap(chunk);
        packet.type = buffer.getShort();
        packet.flag = buffer.get();
        byte[] content = new byte[buffer.remaining()];
        buffer.get(content);

        try {
            // One trailing zero byte is dropped: 00 05 01 41 00 gives type 5, flag 1 and text "A".
            // encode writes no terminator, and its output decodes the same way.
            if (content.length > 0 && content[content.length - 1] == 0) {
                packet.text = new String(content, 0, content.length - 1, "GBK");
            } else {
                packet.text = new String(content, "GBK");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return packet;
    }

    @Override
    public byte[] encode() throws UnsupportedEncodingException {
        // A null text is replaced in the field itself and encodes as just the 3 header bytes.
        if (text == null) {
            text = "";
        }
        byte[] strBytes = text.getBytes("GBK");
        ByteBuffer buffer = ByteBuffer.allocate(3 + strBytes.length);
        buffer.putShort(type);
        buffer.put(flag);
        buffer.put(strBytes);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
