/*
 * Writes and reads values in a named private preference file, storing Booleans natively and
 * everything else as its string form.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取 SharedPreferences
 */
public class SharedPreferencesUtil {

    public static void putPreference(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers and other objects become strings. putPreference(ctx, "f", "k", 5) stores
            // "5", and reading it back with default 0 returns the String "5", not an Integer; a
            // null value stores "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object getPreference(Context context, String name, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The default's type picks the getter, so it must match how the key was written: a Boolean
        // entry read with a non-Boolean default goes through getString, which throws
        // ClassCastException.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }
}
