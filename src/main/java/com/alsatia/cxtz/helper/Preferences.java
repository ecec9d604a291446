/*
 * Process-wide key-value store over one private SharedPreferences file, reached through a lazily
 * created singleton. Reads and writes go through helpers inherited from the base class.
 * clearUserInfo removes the user id and username keys together.
 */
package com.alsatia.cxtz.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.tonghz.android.preference.BasePreferences;
import com.tonghz.android.util.StringUtils;

public class Preferences extends BasePreferences {
    /**
     * Volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile Preferences instance;

    public static Preferences getInstance(Context context) {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no activity.
                    instance = new Preferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences("changxingtz", Context.MODE_PRIVATE);
    }

    public void clearUserInfo() {
        remove("userId");
        remove("username");
    }

    public void remove(String key) {
        removeValue(preferences, key);
    }

    public void putString(String key, String value) {
        putValue(preferences, key, value);
    }

    public void putBoolean(String key, boolean value) {
        putValue(preferences, key, value);
    }

    public String getString(String key, String defaultValue) {
        // Any default that StringUtils.isEmpty accepts is replaced with "" before the lookup.
        if (StringUtils.isEmpty(defaultValue)) {
            defaultValue = "";
        }
        return (String) getValue(preferences, key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // The result is cast to Boolean and unboxed, so a non-Boolean value stored under this key
        // throws ClassCastException.
        return (Boolean) getValue(preferences, key, defaultValue);
    }
}
