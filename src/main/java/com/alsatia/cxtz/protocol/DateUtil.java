/*
 * Converts dates to and from 14-digit yyyyMMddHHmmss text with one shared formatter in the default
 * locale, and packs those digits two per byte for the wire.
 */
package com.alsatia.cxtz.protocol;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final SimpleDateFormat formatter =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    /**
     * 验证时间并解析
     * @param dateString 格式 yyyyMMddHHmmss
     * @return 时间，解析失败时为null
     */
    public static Date parse(String dateString) {
        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static byte[] toCompactBytes(Date date) {
        // Each digit pair is read as one hex byte, so "09" becomes 0x09 and "59" becomes 0x59; 14
        // digits give 7 bytes.
        String digits = formatter.format(date);
        return HexUtil.parseHex(digits);
    }

    public static String format(Date date) {
        return formatter.format(date);
    }
}
