/*
 * Encodes a 7-byte packed time followed by the bytes of a code from CodeUtil.makeCode, built from
 * the formatted time joined with the text.
 */
package com.alsatia.cxtz.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

/**
 * 时间加上由时间和文本生成的校验码
 */
public class TimedCodeMessage implements Encodable {

    private Date time;
    private String text;

    public TimedCodeMessage(Date time, String text) {
        this.time = time;
        this.text = text;
    }

    @Override
    public byte[] encode() {
        // 23 is 7 time bytes plus 16 code bytes. A code decoding to more than 16 bytes throws
        // BufferOverflowException; fewer leave zero bytes at the end.
        ByteBuffer buffer = ByteBuffer.allocate(23);
        buffer.put(DateUtil.toCompactBytes(time));
        String orig = DateUtil.format(time) + text;
        String code = CodeUtil.makeCode(orig);
        byte[] codeBytes = HexUtil.parseHex(code);
        buffer.put(codeBytes);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
