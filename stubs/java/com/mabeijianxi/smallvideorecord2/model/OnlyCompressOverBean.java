// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; the outcome of LocalMediaCompress.startCompress (here always a failure: no paths, isSucceed() false).
package com.mabeijianxi.smallvideorecord2.model;

public class OnlyCompressOverBean {

    private boolean succeed;
    private String videoPath;
    private String picPath;

    public boolean isSucceed() {
        return succeed;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
