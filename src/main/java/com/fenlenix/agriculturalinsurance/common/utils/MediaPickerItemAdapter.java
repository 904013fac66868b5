package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

import com.dmcbig.mediapicker.f.a_2;
import com.dmcbig.mediapicker.f.b_2;

public class MediaPickerItemAdapter extends b_2 {
    private int count;
    /**
     * Passes context and config unchanged to the b_2 constructor.
     */
    public MediaPickerItemAdapter(Context context, a_2 config) {
        super(context, config);
    }

}
