/*
 * Fills the three view fields of LectureHallActivity from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root.
 * Utils.findRequiredViewAsType fails with an exception that names the field when a view is missing
 * or of the wrong type. unbind may be called only once, because a second call finds target already
 * cleared.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class LectureHallActivity_ViewBinding implements Unbinder {
    private LectureHallActivity target;

    @UiThread
    public LectureHallActivity_ViewBinding(LectureHallActivity target) {
        // The decor view contains everything set by setContentView, so every id in the activity
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LectureHallActivity_ViewBinding(LectureHallActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_lecture_hall, "field 'mTitleView'", CustomTitleBar.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_activity_lecture_hall, "field 'mTl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_activity_lecture_hall, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureHallActivity target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.mTitleView = null;
        target.mTl = null;
        target.mVp = null;
    }
}
