// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; the GL/MediaCodec encoder is not rebuilt, so startRecord writes nothing and answers onRecordFinish(false) on the main thread.
package com.hw.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.GLSurfaceMovieRenderer;

public class GLMovieRecorder {

    public interface OnRecordListener {
        void onRecordFinish(boolean success);

        void onRecordProgress(int recordedDuration, int totalDuration);
    }

    private String outputPath;

    public GLMovieRecorder(Context context) {
    }

    /**
     * Only the path is kept here; the library also configures its encoder with the size, bit rate
     * and frame rates.
     */
    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.outputPath = outputPath;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
    }

    public void startRecord(final OnRecordListener listener) {
        android.util.Log.w("GLMovieRecorder", "photo movie encoding is not available in this build; nothing written to "
                + outputPath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordFinish(false);
                }
            }
        });
    }
}
