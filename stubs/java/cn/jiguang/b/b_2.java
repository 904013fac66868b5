// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; the binder PushService hands out (JCore's class ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.b;

import android.os.Binder;

public class b_2 extends Binder {
}
