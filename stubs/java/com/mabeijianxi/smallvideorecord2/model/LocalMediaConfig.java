// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; settings for compressing a local video, built by Buidler (the library's own spelling) and handed to LocalMediaCompress.
package com.mabeijianxi.smallvideorecord2.model;

public class LocalMediaConfig {

    private final String videoPath;
    private final int captureThumbnailsTime;
    private final AutoVBRMode compressMode;
    private final int frameRate;
    private final float scale;

    private LocalMediaConfig(Buidler b) {
        videoPath = b.videoPath;
        captureThumbnailsTime = b.captureThumbnailsTime;
        compressMode = b.compressMode;
        frameRate = b.frameRate;
        scale = b.scale;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public static class Buidler {
        private String videoPath;
        private int captureThumbnailsTime = 1;
        private AutoVBRMode compressMode;
        private int frameRate;
        private float scale;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode compressMode) {
            this.compressMode = compressMode;
            return this;
        }

        public Buidler setFramerate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Buidler setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
