// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; recording settings built by Buidler (the library's own spelling) and handed to MediaRecorderActivity.
package com.mabeijianxi.smallvideorecord2.model;

public class MediaRecorderConfig {

    private final boolean fullScreen;
    private final int smallVideoWidth;
    private final int smallVideoHeight;
    private final int recordTimeMax;
    private final int recordTimeMin;
    private final int maxFrameRate;
    private final int videoBitrate;
    private final int captureThumbnailsTime;

    private MediaRecorderConfig(Buidler b) {
        fullScreen = b.fullScreen;
        smallVideoWidth = b.smallVideoWidth;
        smallVideoHeight = b.smallVideoHeight;
        recordTimeMax = b.recordTimeMax;
        recordTimeMin = b.recordTimeMin;
        maxFrameRate = b.maxFrameRate;
        videoBitrate = b.videoBitrate;
        captureThumbnailsTime = b.captureThumbnailsTime;
    }

    public static class Buidler {
        private boolean fullScreen;
        private int smallVideoWidth = 480;
        private int smallVideoHeight = 360;
        private int recordTimeMax = 10 * 1000;
        private int recordTimeMin = 1500;
        private int maxFrameRate = 20;
        private int videoBitrate = 580000;
        private int captureThumbnailsTime = 1;

        public Buidler fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Buidler smallVideoWidth(int smallVideoWidth) {
            this.smallVideoWidth = smallVideoWidth;
            return this;
        }

        public Buidler smallVideoHeight(int smallVideoHeight) {
            this.smallVideoHeight = smallVideoHeight;
            return this;
        }

        public Buidler recordTimeMax(int recordTimeMax) {
            this.recordTimeMax = recordTimeMax;
            return this;
        }

        public Buidler recordTimeMin(int recordTimeMin) {
            this.recordTimeMin = recordTimeMin;
            return this;
        }

        public Buidler maxFrameRate(int maxFrameRate) {
            this.maxFrameRate = maxFrameRate;
            return this;
        }

        public Buidler videoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
