// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; the FFmpeg compressor is not rebuilt, so startCompress logs and answers with a failed OnlyCompressOverBean (null paths).
package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

public class LocalMediaCompress {

    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        android.util.Log.w("LocalMediaCompress", "video compression is not available in this build; "
                + "not compressed: " + (config == null ? null : config.getVideoPath()));
        return new OnlyCompressOverBean();
    }
}
