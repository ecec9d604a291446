// Stand-in for com.tonghz.android.util.DateUtil (tonghz base library): formats epoch milliseconds with a pattern.
package com.tonghz.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
