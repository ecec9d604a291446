/*
 * Makes a check code from text: the MD5 digest of its US-ASCII bytes, turned into a hex string by
 * HexUtil.
 */
package com.alsatia.cxtz.protocol;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodeUtil {

    /**
     * 生成校验码：文本的MD5，32位hex字符
     */
    public static String makeCode(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encoding as US-ASCII replaces each non-ASCII character with '?' before hashing, so
            // texts that differ only in such characters get the same code.
            return HexUtil.toHexString(digest.digest(text.getBytes(Charset.forName("US-ASCII"))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is wrapped as unchecked
            // rather than passed on.
            throw new RuntimeException(e);
        }
    }
}
