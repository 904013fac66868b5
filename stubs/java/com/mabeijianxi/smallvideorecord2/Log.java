// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; the library's log helper, passing on to android.util.Log.
package com.mabeijianxi.smallvideorecord2;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
