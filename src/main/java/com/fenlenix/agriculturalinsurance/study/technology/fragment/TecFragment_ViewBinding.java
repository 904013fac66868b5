/*
 * Finds the lv view in a fragment's root view and assigns it to TecFragment.listView; unbind sets
 * that field back to null and drops the fragment reference.
 */
package com.fenlenix.agriculturalinsurance.study.technology.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;

public class TecFragment_ViewBinding implements Unbinder {
    private TecFragment target;

    @UiThread
    public TecFragment_ViewBinding(TecFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TecFragment target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
