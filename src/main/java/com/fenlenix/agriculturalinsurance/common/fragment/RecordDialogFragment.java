/*
 * Records a single AMR clip from the microphone into the app's external audio folder. One button
 * calls startRecording or stopRecording depending on whether recorder is non-null, so recorder
 * doubles as the recording-now flag. Save and cancel both stop first; save then stores the path
 * and elapsed time and reports success. Every exit goes through finish, which hands the result to
 * the listener if one is set and otherwise dismisses the dialog.
 */
package com.fenlenix.agriculturalinsurance.common.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.R;

import java.io.File;

/**
 * 录音对话框：点击开始录音，再点击停止；保存时把文件路径存入"audio_path"、时长（毫秒）存入"elpased"，
 * 并回调true；取消或录音失败回调false
 */
public class RecordDialogFragment extends DialogFragment {
    private MediaRecorder recorder;
    private Chronometer mChronometer;
    private TextView mTvRecord;
    private String filePath;
    private long startTime;
    private long elapsed;
    /**
     * When set, the listener receives every result and must dismiss the dialog itself, because
     * finish does not dismiss in that case.
     */
    private RecordResultListener recordResultListener;

    public static RecordDialogFragment newInstance() {
        return new RecordDialogFragment();
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record, container, false);
        mChronometer = view.findViewById(R.id.chronometer_dialog_record);
        mTvRecord = view.findViewById(R.id.tv_record_dialog_record);
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        view.findViewById(R.id.tv_cancel_dialog_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
                finish(false);
            }
        });
        view.findViewById(R.id.tv_save_dialog_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first fixes elapsed to the final length. If nothing is recording,
                // elapsed keeps the value from the last stop.
                stopRecording();
                // filePath is only non-null after a start that succeeded, so null means nothing
                // was recorded.
                if (filePath == null) {
                    ToastUtil.showShort(getContext(), "请先录音");
                    return;
                }
                SpUtils.put("audio_path", filePath);
                SpUtils.put("elpased", elapsed);
                finish(true);
            }
        });
        return view;
    }

    private void startRecording() {
        File dir = getContext().getExternalFilesDir("audio");
        // Each start uses a new timestamped file, so re-recording leaves the earlier file on disk
        // and replaces filePath.
        filePath = new File(dir, "record_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the half-built recorder is released and the fields are reset, so the
            // toggle returns to its start state; the dialog then reports failure.
            recorder.release();
            recorder = null;
            filePath = null;
            finish(false);
            return;
        }
        // The chronometer base and startTime come from one reading, so elapsed matches the shown
        // clock.
        startTime = SystemClock.elapsedRealtime();
        mChronometer.setBase(startTime);
        mChronometer.start();
        mTvRecord.setText("停止");
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws if it is called with no audio captured yet; the error is logged and
            // release still runs, so the microphone is freed.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        // For example, a start at 10000 ms and a stop at 15500 ms of elapsedRealtime give 5500 ms.
        elapsed = SystemClock.elapsedRealtime() - startTime;
        mChronometer.stop();
        mTvRecord.setText("重录");
    }

    private void finish(boolean saved) {
        if (recordResultListener != null) {
            recordResultListener.onRecordResult(saved);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases a recording that is still running when the dialog is torn down without stop,
        // save or cancel.
        stopRecording();
        super.onDestroyView();
    }

    public interface RecordResultListener {
        void onRecordResult(boolean ok);
    }
}
