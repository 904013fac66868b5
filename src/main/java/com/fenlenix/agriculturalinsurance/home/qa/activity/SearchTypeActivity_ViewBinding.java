/*
 * Looks up eight views of a SearchTypeActivity by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor binds
 * against the window's decor view, so it must run after the activity's content view is set, or the
 * lookups find nothing. Each lookup is required: a missing id or a view of another class fails
 * with an exception at bind time rather than leaving a null field.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class SearchTypeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks these bindings as cleared.
     */
    private SearchTypeActivity target;

    @UiThread
    public SearchTypeActivity_ViewBinding(SearchTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTypeActivity_ViewBinding(SearchTypeActivity target, View source) {
        this.target = target;

        // The quoted description names the target field, so a failed lookup reports which field
        // could not be bound.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
        target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", LinearLayout.class);
        target.zhongzhi = Utils.findRequiredViewAsType(source, R.id.zhongzhi, "field 'zhongzhi'", TextView.class);
        target.yangzhi = Utils.findRequiredViewAsType(source, R.id.yangzhi, "field 'yangzhi'", TextView.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before clearing means a second unbind call hits
        // the check and throws instead of clearing twice.
        SearchTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewpager = null;
        target.title = null;
        target.scroll = null;
        target.types = null;
        target.zhongzhi = null;
        target.yangzhi = null;
        target.frame = null;
    }
}
