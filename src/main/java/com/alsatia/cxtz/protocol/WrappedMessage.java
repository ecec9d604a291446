/*
 * Appends a 4-byte big-endian counter after the encoded CommandMessage body. body must be set
 * before encode is called.
 */
package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class WrappedMessage implements Encodable {

    public CommandMessage body;
    public int counter;

    @Override
    public byte[] encode() throws UnsupportedEncodingException {
        byte[] bytes = body.encode();
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 4);
        buffer.put(bytes);
        buffer.putInt(counter);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
