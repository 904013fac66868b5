// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; takes the app id (there is no engine to start with it).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
