/*
 * Stores and reads single values in the private preferences file sp_utils of the App instance,
 * choosing the typed call by the runtime class of the value or the default.
 */
package com.lorsano.mworking.ldxt.model.ximalayamusic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsano.mworking.ldxt.base.App;

/**
 * Small preferences store of plain values (such as the search history): put keeps a value by
 * its type, get returns it as the type of the default given.
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Long and Float keep their type; anything else, a Double or null included,
     * is saved as String.valueOf text, so put("k", 1.5) stores "1.5".
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply queues the write and returns at once, without waiting for the disk.
        editor.apply();
    }

    /**
     * The default decides the type read, so it must match what was put: after put("n", 5),
     * get("n", 0) gives 5, while get("n", 0L) asks for a long and SharedPreferences throws
     * ClassCastException.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default gives null for a missing key.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
