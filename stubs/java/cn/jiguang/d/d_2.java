// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; JCore's log, handed on to android.util.Log at debug level (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.d;

import android.util.Log;

public class d_2 {
    private d_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        Log.d(tag, message);
    }

    public static void h(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.d(tag, message);
    }
}
