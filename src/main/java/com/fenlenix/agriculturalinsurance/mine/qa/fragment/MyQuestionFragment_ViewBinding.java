/*
 * Fills MyQuestionFragment's listView, refreshLayout, nodata and nu fields from the inflated
 * layout by id, and sets them back to null in unbind. Between the constructor and unbind, the
 * fragment can use these views directly.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQuestionFragment_ViewBinding implements Unbinder {
    private MyQuestionFragment target;

    @UiThread
    public MyQuestionFragment_ViewBinding(MyQuestionFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.nlv_fragment_course_primary, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
        target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQuestionFragment target = this.target;
        // Nulling target before the fields makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment keeps no references to views of the destroyed layout.
        target.listView = null;
        target.refreshLayout = null;
        target.nodata = null;
        target.nu = null;
    }
}
