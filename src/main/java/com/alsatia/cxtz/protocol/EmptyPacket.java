/*
 * Its payload encodes to null, which Frame.toBuffer replaces with one zero byte.
 */
package com.alsatia.cxtz.protocol;

public class EmptyPacket implements Encodable {

    @Override
    public byte[] encode() {
        return null;
    }
}
