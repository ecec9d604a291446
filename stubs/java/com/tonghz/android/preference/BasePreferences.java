// Stand-in for com.tonghz.android.preference.BasePreferences (tonghz base library): typed reads and writes on SharedPreferences.
package com.tonghz.android.preference;

import android.content.SharedPreferences;

public class BasePreferences {

    protected void removeValue(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    protected void putValue(SharedPreferences preferences, String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    // Reads by the type of the default: Boolean → getBoolean, otherwise getString.
    protected Object getValue(SharedPreferences preferences, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
