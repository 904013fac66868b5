// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; holds the small-video frame size that players use for their aspect ratio.
package com.mabeijianxi.smallvideorecord2;

public abstract class MediaRecorderBase {
    public static int SMALL_VIDEO_HEIGHT = 480;
    public static int SMALL_VIDEO_WIDTH = 360;
}
