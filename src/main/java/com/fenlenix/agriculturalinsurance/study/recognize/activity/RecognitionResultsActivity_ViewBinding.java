/*
 * Connects RecognitionResultsActivity's five annotated view fields to views in its layout and
 * clears them again. The one-argument constructor searches from the window's decor view, and the
 * two-argument one looks up each id with findRequiredViewAsType. unbind nulls the fields and the
 * stored activity.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class RecognitionResultsActivity_ViewBinding implements Unbinder {
    private RecognitionResultsActivity target;

    @UiThread
    public RecognitionResultsActivity_ViewBinding(RecognitionResultsActivity target) {
        // The decor view holds the layout only after setContentView, and onCreate calls
        // ButterKnife.bind right after setting it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecognitionResultsActivity_ViewBinding(RecognitionResultsActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout. The string names the field in
        // that error.
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgCarmera = Utils.findRequiredViewAsType(source, R.id.img_carmera, "field 'imgCarmera'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecognitionResultsActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBg = null;
        target.imgBack = null;
        target.imgCarmera = null;
        target.mViewPager = null;
        target.txtType = null;
    }
}
