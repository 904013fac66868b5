// Stand-in for the com.ralvira.camera module (absent types, no public artifact): plain container view of a camera preview; gives the activity it sits in and the callback for saved pictures.
package com.ralvira.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraContainer extends FrameLayout {

    private SavePicCallback savePicCallback;

    public CameraContainer(Context context) {
        super(context);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public SavePicCallback getSavePicCallback() {
        return savePicCallback;
    }

    public void setSavePicCallback(SavePicCallback savePicCallback) {
        this.savePicCallback = savePicCallback;
    }
}
