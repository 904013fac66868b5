// Stand-in for MediaPicker (com.dmcbig:mediapicker, dmcbig): not served by Maven Central; receives the media files an ImageLoader found.
package com.dmcbig.mediapicker.data;

import com.dmcbig.mediapicker.entity.Media;

import java.util.ArrayList;

public interface DataCallback {
    void onData(ArrayList<Media> list);
}
