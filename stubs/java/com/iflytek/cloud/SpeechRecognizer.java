// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; there is no speech engine here, so init and every startListening answer on the main thread with "component not installed".
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer(final InitListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** Accepted: there is no engine for the parameters to tune. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, "没有语音识别引擎"));
                }
            });
        }
        return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
    }

    /**
     * Does nothing here, while the library stops recording and waits for the final result.
     */
    public void stopListening() {
    }
}
