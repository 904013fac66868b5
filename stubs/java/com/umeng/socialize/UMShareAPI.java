// Stand-in for Umeng Share (com.umeng.umsdk:share-core): not served by Maven Central; third-party sign-in is not rebuilt, so getPlatformInfo answers the listener on the main thread with onStart and onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code passed to UMAuthListener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("登录不可用：未接入" + platform + "客户端"));
            }
        });
    }

    /**
     * This does nothing in this stub. In Umeng, the activity's onActivityResult must forward to it
     * so that the platform client's result reaches the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
