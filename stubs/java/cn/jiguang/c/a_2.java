// Stand-in for JCore (cn.jiguang.sdk:jcore): not served by Maven Central; a JCore state flag PushService logs (JCore ships obfuscated; the name is the one the decompiled PushService uses).
package cn.jiguang.c;

public class a_2 {
    public static volatile boolean c;

    private a_2() {
    }
}
