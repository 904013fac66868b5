/*
 * Looks up the fragment's list, empty layout and refresh layout by id and assigns them to its
 * fields. unbind sets those fields back to null, which is why the fragment null-checks them in
 * late callbacks. findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.fenlenix.agriculturalinsurance.home.info.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalInfoFragment_ViewBinding implements Unbinder {
    private LocalInfoFragment target;

    @UiThread
    public LocalInfoFragment_ViewBinding(LocalInfoFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_local_info, "field 'mRv'", RecyclerView.class);
        target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_local_info, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalInfoFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mLayoutLayoutEmpty = null;
        target.mRefresh = null;
    }
}
