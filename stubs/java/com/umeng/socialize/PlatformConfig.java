// Stand-in for Umeng Share (com.umeng.umsdk:share-core): not served by Maven Central; takes the platform app keys (nothing is reached with them).
package com.umeng.socialize;

public class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
