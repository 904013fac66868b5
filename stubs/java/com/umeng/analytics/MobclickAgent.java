// Stand-in for Umeng analytics (com.umeng.sdk:analytics:7.5.3): the served jar needs the Umeng common SDK,
// whose served jar fails the JVM's bytecode verifier; page and session statistics are not recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
