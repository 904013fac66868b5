// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; the automatic variable-bitrate compression mode (a marker only, the encoder is not rebuilt).
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {

    public AutoVBRMode() {
    }
}
