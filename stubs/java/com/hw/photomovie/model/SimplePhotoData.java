// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; a photo given by path or uri (plain: nothing is decoded).
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {

    public SimplePhotoData(Context context, String uri, int state) {
        super(uri);
    }
}
