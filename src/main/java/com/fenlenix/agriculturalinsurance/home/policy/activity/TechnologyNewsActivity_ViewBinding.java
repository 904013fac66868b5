/*
 * Binds the five view fields of TechnologyNewsActivity (title bar, search box, list, empty layout
 * and refresh layout) and clears them in unbind. The activity's initViews and loadNews use these
 * fields, and after unbind they are null, which the null checks in loadNews and showEmptyView
 * allow for.
 */
package com.fenlenix.agriculturalinsurance.home.policy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnologyNewsActivity_ViewBinding implements Unbinder {
    private TechnologyNewsActivity target;

    @UiThread
    public TechnologyNewsActivity_ViewBinding(TechnologyNewsActivity target) {
        // Uses the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechnologyNewsActivity_ViewBinding(TechnologyNewsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // hold all five ids.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_activity_technology_news, "field 'mTitle'", CustomTitleBar.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_activity_technology_news, "field 'mEdtSearch'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_technology_news, "field 'mRv'", RecyclerView.class);
        target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_technology_news, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechnologyNewsActivity target = this.target;
        // Unbind may run only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mEdtSearch = null;
        target.mRv = null;
        target.mLayoutLayoutEmpty = null;
        target.mRefresh = null;
    }
}
