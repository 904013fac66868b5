// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; a JCore connection flag PushService logs (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.c.b;

import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    private g_2() {
    }
}
