// Stand-in for the com.ralvira.camera module (absent types, no public artifact): the module's log helper, passing on to android.util.Log.
package com.ralvira.camera.util;

public class Logger {

    public static void log(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }
}
