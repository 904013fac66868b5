/*
 * Fills MyStartQusFragment's list, refresh layout, empty text and empty container fields from the
 * inflated layout by id, and sets them back to null in unbind. After unbind these fields are null,
 * which is the case the fragment's null checks on the refresh layout and the empty container
 * cover.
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

public class MyStartQusFragment_ViewBinding implements Unbinder {
    private MyStartQusFragment target;

    @UiThread
    public MyStartQusFragment_ViewBinding(MyStartQusFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type, so the layout ids and these fields must stay in step.
        target.nlvFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.nlv_fragment_course_primary, "field 'nlvFragmentCoursePrimary'", ListView.class);
        target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", SmartRefreshLayout.class);
        target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
        target.llEmptyFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'llEmptyFragmentCoursePrimary'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStartQusFragment target = this.target;
        // Clearing target before the fields makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, callbacks that still arrive for the fragment find these view fields null.
        target.nlvFragmentCoursePrimary = null;
        target.refreshFragmentCoursePrimary = null;
        target.nu = null;
        target.llEmptyFragmentCoursePrimary = null;
    }
}
