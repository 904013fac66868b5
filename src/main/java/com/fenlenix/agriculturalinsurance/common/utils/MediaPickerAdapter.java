package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

import com.dmcbig.mediapicker.data.DataCallback;
import com.dmcbig.mediapicker.data.ImageLoader;

/**
 * Passes context and config unchanged to the ImageLoader constructor.
 */
public class MediaPickerAdapter extends ImageLoader {

    public MediaPickerAdapter(Context context, DataCallback config) {
        super(context, config);
    }
}
