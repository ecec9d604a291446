package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ProtocolFrame {
    public String label;
    public byte kind;
    public String text;

    public ProtocolFrame(String label, byte kind, String text) {
        this.label = label;
        this.kind = kind;
        this.text = text;
    }

    public byte[] toBytes() throws UnsupportedEncodingException {
        if (this.label == null) {
            this.label = "";
        }
        if (this.text == null) {
            this.text = "";
        }
        byte[] bytes = this.label.getBytes("GBK");
        byte[] bytes2 = this.text.getBytes("GBK");
        ByteBuffer buffer = ByteBuffer.allocate(((bytes.length + bytes2.length) + 1) + 2);
        buffer.put(bytes);
        buffer.put((byte) 0);
        buffer.put(this.kind);
        buffer.put(this.text.getBytes("GBK"));
        buffer.put((byte) 0);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
