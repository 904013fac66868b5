// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; the view a photo movie is drawn on (plain TextureView, no GL thread).
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
