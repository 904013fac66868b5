// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; a JCore scheduling step PushService runs; nothing is scheduled (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.f;

import android.content.Context;

public class k_2 {
    private k_2() {
    }

    public static void a(Context context, long delay) {
    }
}
