/*
 * Connects ExpertListLibraryFragment to its layout. The constructor finds the empty view, the
 * refresh layout and the RecyclerView by id under the given root and stores them in the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertListLibraryFragment_ViewBinding implements Unbinder {
  private ExpertListLibraryFragment target;

  @UiThread
  public ExpertListLibraryFragment_ViewBinding(ExpertListLibraryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has a
    // different type.
    target.llEmptyFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'llEmptyFragmentCoursePrimary'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_expertlistlibrary, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_expertlistlibrary, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertListLibraryFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmptyFragmentCoursePrimary = null;
    target.mRefresh = null;
    target.mRv = null;
  }
}
