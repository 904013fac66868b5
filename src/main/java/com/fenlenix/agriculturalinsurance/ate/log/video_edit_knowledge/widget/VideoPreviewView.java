/*
 * Playback follows the surface's lifecycle. A new surface plays the current segment, setVideoPath
 * plays at once only when a surface already exists, and destroying the surface releases both
 * player and surface. Every playVideo builds a fresh MediaPlayer, and the prepared flag gates
 * play, pause and duration until onPrepared arrives. The filter and beauty settings are only
 * stored and read back through getters; filter changes also go to the filter listener.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.filter.VideoFilterCallbacks;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.gpufilter.helper.MagicFilterType;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.media.VideoEvent;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.media.VideoPlayerCallbacks;
import com.hw.photomovie.render.GLTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频编辑的预览：在 GLTextureView 上用 MediaPlayer 播放视频列表中的一段，记录所选滤镜与美颜开关，
 * 并把播放与滤镜的变化告诉回调
 */
public class VideoPreviewView extends GLTextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "VideoPreviewView";

    private List<String> videoPaths = new ArrayList<>();
    /**
     * Index into videoPaths of the segment last chosen; a surface that becomes available again
     * replays this segment.
     */
    private int currentIndex;
    private MediaPlayer mediaPlayer;
    /**
     * Null until the texture is available and again after release; playVideo does nothing while it
     * is null.
     */
    private Surface surface;
    /**
     * True only between onPrepared and the next releasePlayer. MediaPlayer calls made before
     * preparation completes are invalid, which is why the methods below check it.
     */
    private boolean prepared;
    private VideoPlayerCallbacks.VideoPlayerListener mediaCallback;
    private VideoFilterCallbacks.VideoFilterListener filterListener;
    private MagicFilterType curFilter = MagicFilterType.NONE;
    private boolean beautyEnabled;

    public VideoPreviewView(Context context) {
        super(context);
        // Registering itself makes surface availability and destruction drive playback.
        setSurfaceTextureListener(this);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(ArrayList<String> paths) {
        // Null becomes an empty list. The caller's list is kept by reference, and playback resets
        // to the first segment.
        videoPaths = paths != null ? paths : new ArrayList<String>();
        currentIndex = 0;
        if (surface != null) {
            playVideo(0);
        }
    }

    public void setIMediaCallback(VideoPlayerCallbacks.VideoPlayerListener callback) {
        this.mediaCallback = callback;
    }

    public void setOnFilterChangeListener(VideoFilterCallbacks.VideoFilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * position 为滤镜名称列表中的位置
     */
    public void setCurFilter(int position) {
        // The position indexes MagicFilterType.values(), e.g. 1 selects WARM. Out-of-range
        // positions are ignored without notifying anyone; selecting the same filter again still
        // notifies the listener.
        MagicFilterType[] types = MagicFilterType.values();
        if (position < 0 || position >= types.length) {
            return;
        }
        curFilter = types[position];
        if (filterListener != null) {
            filterListener.onFilterChanged(curFilter);
        }
    }

    public MagicFilterType getCurFilter() {
        return curFilter;
    }

    public void toggleBeauty() {
        // Only flips the flag; no listener is told.
        beautyEnabled = !beautyEnabled;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    /**
     * 播放列表中第 index 段视频
     */
    public void playVideo(int index) {
        // An invalid index, or no surface, is ignored and leaves currentIndex unchanged.
        if (index < 0 || index >= videoPaths.size() || surface == null) {
            return;
        }
        currentIndex = index;
        // The old player is released first, which also clears prepared until the new one is ready.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(videoPaths.get(index));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "playVideo: " + e);
            releasePlayer();
        }
    }

    public void play() {
        // The isPlaying check means the start callback fires only when playback actually changes
        // state.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (mediaCallback != null) {
                mediaCallback.onVideoStart();
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (mediaCallback != null) {
                mediaCallback.onVideoPause();
            }
        }
    }

    /**
     * 当前视频的时长（秒）；还没准备好时从文件读取，读不到为 0
     */
    public int getVideoDuration() {
        if (mediaPlayer != null && prepared) {
            // Milliseconds are truncated to whole seconds, e.g. 59900 gives 59.
            return mediaPlayer.getDuration() / 1000;
        }
        // Before preparation the length is read from the file's metadata. A missing value, an
        // unparsable value or a failing read all give 0.
        if (currentIndex < videoPaths.size() && !TextUtils.isEmpty(videoPaths.get(currentIndex))) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPaths.get(currentIndex));
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return duration != null ? (int) (Long.parseLong(duration) / 1000) : 0;
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    // A failure while releasing is ignored so the value already chosen is still
                    // returned.
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }

    /**
     * After this, playVideo does nothing until a new surface arrives.
     */
    public void release() {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (mediaCallback != null) {
            mediaCallback.onVideoReady();
        }
        // Playback starts automatically once preparation completes; the listener always sees ready
        // before start.
        mp.start();
        if (mediaCallback != null) {
            mediaCallback.onVideoStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback does not move on to the next segment by itself; what happens next is left to
        // the listener.
        if (mediaCallback != null) {
            mediaCallback.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mediaCallback != null) {
            mediaCallback.onVideoEvent(new VideoEvent(VideoEvent.EVENT_ERROR, 0));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is wrapped around each texture, and the segment last chosen plays again
        // from its start.
        surface = new Surface(surfaceTexture);
        playVideo(currentIndex);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player and surface are released before returning true, which tells TextureView that
        // it may release the SurfaceTexture itself.
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
