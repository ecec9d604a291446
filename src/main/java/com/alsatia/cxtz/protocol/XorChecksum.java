/*
 * Returns the XOR of every byte in a chunk of at least two bytes.
 */
package com.alsatia.cxtz.protocol;

public class XorChecksum {

    /**
     * 异或校验算法
     *
     * @param chunk 数据块
     * @return 校验码，如果数据块长度不足2或者数据块为null则抛出异常
     */
    public static byte checksum(byte[] chunk) {
        if (chunk != null && chunk.length > 1) {
            // Example: 0x01, 0x03, 0x04 gives 0x01 ^ 0x03 = 0x02, then 0x02 ^ 0x04 = 0x06.
            byte xor = chunk[0];

            for (int i = 1, len = chunk.length; i < len; i++) {
                xor ^= chunk[i];
            }

            return xor;
        } else {
            throw new RuntimeException("illegal data");
        }
    }
}
