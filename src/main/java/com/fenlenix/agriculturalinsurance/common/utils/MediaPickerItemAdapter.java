package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

import com.dmcbig.mediapicker.data.DataCallback;
import com.dmcbig.mediapicker.data.ImageLoader;

public class MediaPickerItemAdapter extends ImageLoader {
    private int count;
    /**
     * Passes context and config unchanged to the ImageLoader constructor.
     */
    public MediaPickerItemAdapter(Context context, DataCallback config) {
        super(context, config);
    }

}
