/*
 * Adds no behaviour of its own: both constructors pass straight to ATMyGridView, so every
 * measuring and drawing rule comes from that class.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 频道管理中未选频道的GridView，显示全部行
 */
public class OtherGridView extends ATMyGridView {

    public OtherGridView(Context context) {
        super(context);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
