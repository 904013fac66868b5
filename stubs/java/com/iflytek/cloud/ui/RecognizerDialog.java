// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; there is no speech engine here, so init and show() answer on the main thread with "component not installed" and no dialog appears.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED);
                }
            });
        }
    }

    /** Accepted: there is no engine for the parameters to tune. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener callback = listener;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new SpeechError(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, "没有语音识别引擎"));
                }
            });
        }
    }
}
