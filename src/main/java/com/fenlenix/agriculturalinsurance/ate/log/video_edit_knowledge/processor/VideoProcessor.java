/*
 * Setters configure an instance, and trim validates the paths and then works on a new thread.
 * remux copies the compressed samples for the chosen window from the source into a new MP4 without
 * re-encoding, optionally taking the audio from a second file. If remux throws, the whole input
 * file is copied instead. Either way the listener runs afterwards on the main thread.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.processor;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.gpufilter.helper.MagicFilterType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 视频处理：把输入视频 [开始, 结束] 之间的一段写入输出文件；有背景音乐时用它的音轨代替原音轨。
 * 水印、美颜和滤镜记录在处理参数中。处理在后台线程进行，完成后在主线程回调 OnFinishListener
 */
public class VideoProcessor {
    private static final String TAG = "VideoProcessor";

    private String videoInput;
    private String audioInput;
    private String output;
    private Bitmap watermark;
    private int watermarkX;
    private int watermarkY;
    private boolean beauty;
    private MagicFilterType filter = MagicFilterType.NONE;
    private OnFinishListener onFinishListener;

    public void addWatermark(Bitmap bitmap, int x, int y) {
        this.watermark = bitmap;
        this.watermarkX = x;
        this.watermarkY = y;
    }

    public void enableBeauty() {
        this.beauty = true;
    }

    public void setFilter(MagicFilterType filter) {
        this.filter = filter;
    }

    public void setInput(String video) {
        this.videoInput = video;
        // The single-path form clears any earlier audio file, so the source's own audio track is
        // kept.
        this.audioInput = null;
    }

    public void setInput(String video, String audio) {
        this.videoInput = video;
        this.audioInput = audio;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * 截取 startMs 到 endMs（毫秒）之间的部分；endMs 不大于 startMs 时保留到结尾
     */
    public void trim(final int startMs, final int endMs) throws IOException {
        // Both checks run on the caller's thread. A bad path throws here, before any thread
        // starts, and the listener is never called.
        if (TextUtils.isEmpty(videoInput) || !new File(videoInput).exists()) {
            throw new IOException("no input video: " + videoInput);
        }
        if (TextUtils.isEmpty(output)) {
            throw new IOException("no output path");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Milliseconds become microseconds, e.g. trim(2000, 5000) gives remux(2000000,
                    // 5000000). trim(2000, 0) gives an end of Long.MAX_VALUE, so everything from 2
                    // s to the end is kept.
                    remux(startMs * 1000L, endMs > startMs ? endMs * 1000L : Long.MAX_VALUE);
                } catch (Exception e) {
                    // 无法按轨道重新封装时（如格式不支持），原样复制输入视频
                    Log.e(TAG, "remux: " + e);
                    // The fallback copies the full input, ignoring both the window and the second
                    // audio file. A failing copy is only logged, and the listener still fires.
                    copy(videoInput, output);
                }
                // Posting to the main looper runs onFinish on the UI thread, after either remux or
                // the fallback copy.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (onFinishListener != null) {
                            onFinishListener.onFinish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Every track has to be added to the muxer before start. Video samples are copied first and
     * audio samples after them.
     */
    private void remux(long startUs, long endUs) throws IOException {
        MediaExtractor video = new MediaExtractor();
        MediaExtractor audio = null;
        MediaMuxer muxer = null;
        try {
            video.setDataSource(videoInput);
            // Uses the first track whose MIME type starts with "video/"; a source without one
            // fails so that trim falls back to copying.
            int videoTrack = findTrack(video, "video/");
            if (videoTrack < 0) {
                throw new IOException("no video track");
            }
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outVideo = muxer.addTrack(video.getTrackFormat(videoTrack));
            int outAudio = -1;
            int audioTrack;
            if (!TextUtils.isEmpty(audioInput)) {
                audio = new MediaExtractor();
                audio.setDataSource(audioInput);
                audioTrack = findTrack(audio, "audio/");
            } else {
                // Without a second file the audio is read from the same extractor, which is why
                // release below skips it in that case.
                audio = video;
                audioTrack = findTrack(video, "audio/");
            }
            // When no audio track is found, the output has video only.
            if (audioTrack >= 0) {
                outAudio = muxer.addTrack(audio.getTrackFormat(audioTrack));
            }
            muxer.start();
            copyTrack(video, videoTrack, muxer, outVideo, startUs, endUs, 0);
            if (outAudio >= 0) {
                // 背景音乐从头开始，原音轨与视频同一时间段
                long audioStart = audio == video ? startUs : 0;
                long audioEnd = audio == video ? endUs : endUs - startUs;
                copyTrack(audio, audioTrack, muxer, outAudio, audioStart, audioEnd, audio == video ? 0 : -startUs);
            }
        } finally {
            // stop throws IllegalStateException when the muxer never started. That is swallowed so
            // release always runs and the original exception, if any, reaches trim.
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (IllegalStateException e) {
                }
                muxer.release();
            }
            // The second extractor is released only when it is a separate object; the video
            // extractor is always released.
            if (audio != null && audio != video) {
                audio.release();
            }
            video.release();
        }
    }

    /**
     * Returns the index of the first track whose MIME type has the prefix, or -1 when there is
     * none. A track without a MIME type is skipped.
     */
    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 从 startUs 起复制样本到 endUs；写入的时间以 startUs 为零点（shiftUs 用于从零开始的音轨）
     */
    private static void copyTrack(MediaExtractor extractor, int track, MediaMuxer muxer, int outTrack,
                                  long startUs, long endUs, long shiftUs) {
        extractor.selectTrack(track);
        // Seeking to the previous sync sample makes the first written video sample a key frame.
        // Samples that lie before startUs get time 0 from the clamp below, e.g. a key frame at 1.5
        // s with a start of 2 s is written at 0.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // One buffer of 1024 * 1024 bytes is reused for every sample.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // A shift of 0 rebases times by startUs. Any non-zero shift leaves times as read, and its
        // value is not used otherwise.
        long base = shiftUs == 0 ? startUs : 0;
        while (true) {
            info.size = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();
            // Stops at end of stream (negative size or time) or at the first sample later than
            // endUs. An end of Long.MAX_VALUE reads to the end of the track.
            if (info.size < 0 || time < 0 || time > endUs) {
                break;
            }
            info.offset = 0;
            info.presentationTimeUs = Math.max(0, time - base);
            // Only the sync flag carries over, as the key-frame flag; all other sample flags are
            // dropped.
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(outTrack, buffer, info);
            extractor.advance();
        }
        // Unselecting matters when video and audio share one extractor: the audio pass must then
        // read its own track alone.
        extractor.unselectTrack(track);
    }

    private static void copy(String from, String to) {
        // Errors are only logged, so a partly written output file can remain.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy: " + e);
        }
    }

    /**
     * Called once per trim that gets past validation, always on the main thread.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
