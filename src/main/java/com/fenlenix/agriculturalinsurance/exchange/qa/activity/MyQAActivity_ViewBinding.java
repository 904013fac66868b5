/*
 * Connects MyQAActivity's annotated fields to views in its layout and wires the back icon to
 * onViewClicked. The constructor looks each view up by id and casts it, and it fails if any of
 * them is missing. unbind reverses this and may run only once.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyQAActivity_ViewBinding implements Unbinder {
    private MyQAActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's own field has been
     * cleared.
     */
    private View backView;

    @UiThread
    public MyQAActivity_ViewBinding(MyQAActivity target) {
        // With only an activity given, lookups start from its window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQAActivity_ViewBinding(final MyQAActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_my_q_a, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the field and the click method, so the description names both in
        // case the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_title_back_activity_my_q_a, "field 'mIvTitleBack' and method 'onViewClicked'");
        target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back_activity_my_q_a, "field 'mIvTitleBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a double tap cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_activity_my_q_a, "field 'mTab'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_activity_my_q_a, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQAActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvTitleBack = null;
        target.mTab = null;
        target.mVp = null;

        // Removing the listener stops it from holding the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;

    }
}
