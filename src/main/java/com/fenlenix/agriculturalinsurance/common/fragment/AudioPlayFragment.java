/*
 * Dialog that plays one recording passed in as a Serializable argument. The play button drives a
 * three-state toggle over the shared AudioPlayer: if it is playing it pauses, if it is paused it
 * resumes, and otherwise playback starts from the file. The started flag is what tells paused
 * apart from not yet started. The completion callback clears that flag so the next tap plays
 * again, and onDestroyView releases the player.
 */
package com.fenlenix.agriculturalinsurance.common.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.AudioPlayer;
import com.fenlenix.agriculturalinsurance.home.log.bean.RecordingItem;

/**
 * 录音播放对话框：显示录音时长，点击播放、暂停、继续，关闭时停止播放
 */
public class AudioPlayFragment extends DialogFragment {
    private static final String ARG_ITEM = "recording_item";

    private TextView mTvPlay;
    private boolean started;

    /**
     * Use this factory rather than the constructor so the item travels in the arguments Bundle and
     * survives fragment recreation.
     */
    public static AudioPlayFragment newInstance(RecordingItem item) {
        AudioPlayFragment fragment = new AudioPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RecordingItem item = (RecordingItem) getArguments().getSerializable(ARG_ITEM);
        View view = inflater.inflate(R.layout.dialog_audio_play, container, false);
        TextView mTvLength = view.findViewById(R.id.tv_length_dialog_audio_play);
        // 时长按毫秒显示为 分:秒
        int seconds = item.getLength() / 1000;
        mTvLength.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        mTvPlay = view.findViewById(R.id.tv_play_dialog_audio_play);
        mTvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioPlayer.isPlaying()) {
                    AudioPlayer.pause();
                    mTvPlay.setText("播放");
                } else if (started) {
                    AudioPlayer.resume();
                    mTvPlay.setText("暂停");
                } else {
                    started = true;
                    AudioPlayer.play(item.getFilePath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            started = false;
                            if (mTvPlay != null) {
                                mTvPlay.setText("播放");
                            }
                        }
                    });
                    mTvPlay.setText("暂停");
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The shared player is released before the view goes, and mTvPlay is dropped so the
        // completion listener's null check skips UI updates.
        AudioPlayer.release();
        mTvPlay = null;
        super.onDestroyView();
    }
}
