/*
 * Wraps one private preference file named config, reached through the MyApplication instance. It
 * offers typed put and get overloads, name-suffixed aliases that delegate to them, removal, and a
 * stream-to-string helper. Every write uses apply, so later reads see the value at once while the
 * disk write happens in the background. All calls need the application instance to exist.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * SharedPreferences 存取
 */
public class SpUtils {
    private static final String NAME = "config";

    /**
     * Looked up on each call; the platform caches the preference object per file name, so repeated
     * lookups are cheap.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * The overload is chosen by the argument's static type, and int and long entries are stored as
     * different types. A key written as an int must be read with an int default, because reading
     * it as long throws ClassCastException.
     */
    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static long get(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return get(key, defValue);
    }

    /**
     * Delegates with a long default, so it reaches the long getter. Calling get with an int
     * literal instead would read the key as an int.
     */
    public static long getLong(String key, long defValue) {
        return get(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    /**
     * Removing a key that is absent does nothing.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static String inputStreamToString(InputStream is) throws IOException {
        // Reads in 4096-byte chunks until read returns -1 and decodes the whole buffer as UTF-8
        // only at the end, so multi-byte characters split across chunks still decode correctly.
        // The stream is left open for the caller to close.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
