package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

import com.dmcbig.mediapicker.f.a_2;
import com.dmcbig.mediapicker.f.b_2;

/**
 * Passes context and config unchanged to the b_2 constructor.
 */
public class MediaPickerAdapter extends b_2 {

    public MediaPickerAdapter(Context context, a_2 config) {
        super(context, config);
    }
}
