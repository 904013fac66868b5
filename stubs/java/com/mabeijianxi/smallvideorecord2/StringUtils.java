// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; null-or-empty string check.
package com.mabeijianxi.smallvideorecord2;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
