package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;

/**
 * Collects a message type and an Encodable payload, then build encodes the payload into a Frame.
 * Setters return this for chaining.
 */
public class PacketBuilder {

    private Encodable payload;

    private short msgType;

    public Frame build() {
        Frame frame = null;
        // Calling build before setPayload throws NullPointerException. An encoding failure prints
        // its trace and returns null.
        try {
            frame = new Frame(msgType, payload.encode());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return frame;
    }

    public PacketBuilder setPayload(Encodable payload) {
        this.payload = payload;
        return this;
    }

    public PacketBuilder setMsgType(short msgType) {
        this.msgType = msgType;
        return this;
    }
}
