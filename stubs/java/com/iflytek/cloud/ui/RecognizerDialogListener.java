// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; the dialog's recognition callbacks the app implements.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
