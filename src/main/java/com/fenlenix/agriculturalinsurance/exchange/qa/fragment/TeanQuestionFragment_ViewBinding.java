/*
 * Connects the fragment's three view fields to the views with those ids under the given root,
 * using ButterKnife's Utils.findRequiredViewAsType, which throws when a view is missing or of
 * another type. unbind nulls those fields and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeanQuestionFragment_ViewBinding implements Unbinder {
  private TeanQuestionFragment target;

  @UiThread
  public TeanQuestionFragment_ViewBinding(TeanQuestionFragment target, View source) {
    this.target = target;

    target.llEmptyFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'llEmptyFragmentCoursePrimary'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_team_q_a, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_team_q_a, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeanQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the fields are cleared, the fragment's null checks on mRv, mRefresh and the empty view
    // keep late network callbacks away from released views.
    this.target = null;

    target.llEmptyFragmentCoursePrimary = null;
    target.mRefresh = null;
    target.mRv = null;
  }
}
