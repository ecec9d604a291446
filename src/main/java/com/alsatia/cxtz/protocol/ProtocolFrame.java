/*
 * Serializes a name, a kind byte and a phone number into GBK bytes laid out as name, zero, kind,
 * phone, zero.
 */
package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ProtocolFrame {
    public String name;
    public byte kind;
    public String phone;

    public ProtocolFrame(String name, byte kind, String phone) {
        this.name = name;
        this.kind = kind;
        this.phone = phone;
    }

    public byte[] toBytes() throws UnsupportedEncodingException {
        // Null fields are replaced with empty strings on the object itself, which leaves just the
        // kind byte between two zeros.
        if (this.name == null) {
            this.name = "";
        }
        if (this.phone == null) {
            this.phone = "";
        }
        byte[] nameBytes = this.name.getBytes("GBK");
        byte[] phoneBytes = this.phone.getBytes("GBK");
        // The three extra bytes hold kind and the two zeros; name "ab" and phone "1" give six
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(nameBytes.length + phoneBytes.length + 1 + 2);
        buffer.put(nameBytes);
        buffer.put((byte) 0);
        buffer.put(this.kind);
        buffer.put(phoneBytes);
        buffer.put((byte) 0);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
