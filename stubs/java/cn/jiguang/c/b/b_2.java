// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; keeps the running service (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.c.b;

import android.app.Service;

public class b_2 {
    private b_2() {
    }

    public static void a(Service service) {
    }
}
