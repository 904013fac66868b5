// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; hands PushService's start commands on; there is no connection, so they are dropped (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    private i_2() {
    }

    public static i_2 a() {
        return INSTANCE;
    }

    public void a(Context context, String action, Bundle extras) {
    }
}
