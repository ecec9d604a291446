/*
 * Common contract for payload types that PacketBuilder encodes into the body of a Frame.
 */
package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;

public interface Encodable {

    /**
     * 根据数据结构生成相应的协议包
     *
     * @return 协议包
     */
    byte[] encode() throws UnsupportedEncodingException;
}
