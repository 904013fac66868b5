// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; JCore setup steps PushService runs; there is nothing to set up, so they do nothing (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.f;

import android.content.Context;

public class a_2 {
    private a_2() {
    }

    public static void h(Context context) {
    }

    public static void l(Context context) {
    }
}
