/*
 * Binds the four view fields of HotArticleFragment by id from a source view, using ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind clears
 * the same four fields and drops the target, and it throws if it is called a second time.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotArticleFragment_ViewBinding implements Unbinder {
    private HotArticleFragment target;

    @UiThread
    public HotArticleFragment_ViewBinding(HotArticleFragment target, View source) {
        this.target = target;

        target.llEmptyFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'llEmptyFragmentCoursePrimary'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_hot_article, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_hot_article, "field 'mRv'", RecyclerView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_fragment_hot_article, "field 'mTvUpload'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotArticleFragment target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's view fields are null, which is why showEmpty and
        // the request callbacks check them before use.
        target.llEmptyFragmentCoursePrimary = null;
        target.mRefresh = null;
        target.mRv = null;
        target.mTvUpload = null;
    }
}
