/*
 * Binds DiseaseListFragment's grid, empty view and refresh layout from a layout root, and releases
 * them again. The constructor finds each view by id and type and stores it in the fragment's
 * field. unbind nulls those fields, which is what the fragment's null checks on mRefresh and
 * mLlEmpty rely on once the view is gone.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiseaseListFragment_ViewBinding implements Unbinder {
    private DiseaseListFragment target;

    @UiThread
    public DiseaseListFragment_ViewBinding(DiseaseListFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted field
        // name is used in that error.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_nationwide_question, "field 'mRv'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_nationwide_question, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DiseaseListFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mLlEmpty = null;
        target.mRefresh = null;
    }
}
