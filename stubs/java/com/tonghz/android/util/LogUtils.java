// Stand-in for com.tonghz.android.util.LogUtils (tonghz base library): android.util.Log with a String tag or an object's class name.
package com.tonghz.android.util;

import android.util.Log;

public class LogUtils {

    public static void log(Object tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void debug(Object tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void info(Object tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag == null ? "LogUtils" : tag.getClass().getSimpleName();
    }
}
