/*
 * Converts between bytes and hexadecimal text. parseHex and decodeHex read two characters per
 * byte; encodeHex and toHexString write two uppercase characters per byte. DateUtil uses it to
 * pack date digits and RecordInfo to unpack them, so both depend on the two-characters-per-byte
 * rule.
 */
package com.alsatia.cxtz.protocol;

public class HexUtil {

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * hex字符串转换为字节数组
     * 需要完整的一连串的hex字符，长度必须为偶数，否则抛出IllegalArgumentException
     *
     * @return byte[] 字节数组
     */
    public static byte[] parseHex(final String hex) {
        final char[] chars = hex.toCharArray();
        return decodeHex(chars);
    }

    /**
     * hex字符数组转换为字节数组
     *
     * @return byte[] 字节数组
     */
    public static byte[] decodeHex(final char[] chars) {
        if (chars == null || chars.length == 0) {
            throw new IllegalArgumentException("hex chars can not be null or empty");
        }

        final int length = chars.length;

        // 奇数位
        if ((length & 0x01) == 1) {
            throw new IllegalArgumentException("incorrect hex char size");
        }

        final byte[] bytes = new byte[length >> 1];
        // i walks characters and advances twice per byte, while j walks bytes. Example: "7E" gives
        // upper 7 and lower 14, and (7 << 4) | 14 = 126 = 0x7E.
        for (int i = 0, j = 0; j < length / 2; ) {
            final char upper = chars[i++];
            final char lower = chars[i++];
            // Character.digit also accepts lowercase, so "7e" decodes the same; any non-hex
            // character yields -1.
            final int upperVal = Character.digit(upper, 16);
            final int lowerVal = Character.digit(lower, 16);

            // A bad character throws RuntimeException, unlike the IllegalArgumentException thrown
            // for null, empty or odd-length input.
            if (upperVal == -1 || lowerVal == -1) {
                throw new RuntimeException("illegal hex char");
            }

            final int value = ((upperVal << 4) | lowerVal) & 0xFF;
            bytes[j++] = (byte) value;
        }
        return bytes;
    }

    public static char[] encodeHex(byte[] src) {
        if (src == null || src.length == 0) {
            throw new IllegalArgumentException("src can not be null or empty");
        }

        int length = src.length;

        final char[] chars = new char[length << 1];
        for (int i = 0, j = 0; i < length; i++) {
            final byte val = src[i];
            // Masking before shifting cancels sign extension. For byte 0xFE, (0xF0 & val) >>> 4 is
            // 15 ('F') and 0x0F & val is 14 ('E').
            chars[j++] = HEX_CHARS[(0xF0 & val) >>> 4];
            chars[j++] = HEX_CHARS[0x0F & val];
        }
        return chars;
    }

    /**
     * Null or empty input throws through encodeHex instead of returning an empty string.
     */
    public static String toHexString(byte[] bytes) {
        return new String(encodeHex(bytes));
    }
}
