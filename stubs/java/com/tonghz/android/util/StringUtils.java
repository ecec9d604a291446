// Stand-in for com.tonghz.android.util.StringUtils (tonghz base library): emptiness, phone and password checks.
package com.tonghz.android.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    // 11 digits starting with 1.
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String text) {
        return isMobileNumber(text);
    }

    // 6 to 16 letters or digits.
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("[A-Za-z0-9]{6,16}");
    }
}
