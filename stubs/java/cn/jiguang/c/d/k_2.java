// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; the binder PushService creates for itself (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.c.d;

import android.app.Service;

import cn.jiguang.b.b_2;

public class k_2 extends b_2 {
    public k_2(Service service) {
    }
}
