// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; the push connection manager PushService starts and stops; there is no connection, so its calls do nothing (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.c.b;

import android.app.Service;
import android.content.Context;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    public void a(Context context) {
    }

    public void a(Service service) {
    }

    public void c() {
    }
}
