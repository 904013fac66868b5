/*
 * Binds the activity's views and click handlers by resource id. The constructor looks up each view
 * in source (the window's decor view by default), casts it into the matching activity field, and
 * attaches debounced click listeners to the cancel and clear views, each forwarding to
 * onViewClicked. Those two views are kept in fields so unbind can detach their listeners. unbind
 * then nulls every bound field and can run only once.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessDirectoryActivity_ViewBinding implements Unbinder {
  private BusinessDirectoryActivity target;

  private View viewTvCancel;

  private View viewImgClear;

  @UiThread
  public BusinessDirectoryActivity_ViewBinding(BusinessDirectoryActivity target) {
    // Uses the activity's window decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDirectoryActivity_ViewBinding(final BusinessDirectoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_business_directory, "field 'mTitleView'", CustomTitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_business_directory, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_business_directory, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    // This view feeds both a field and a click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel_activity_business_directory, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_activity_business_directory, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_activity_business_directory, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_edt_content_activity_business_directory, "field 'mImgClearEdtContent' and method 'onViewClicked'");
    target.mImgClearEdtContent = Utils.castView(view, R.id.img_clear_edt_content_activity_business_directory, "field 'mImgClearEdtContent'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDirectoryActivity target = this.target;
    // target is cleared right after this check, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRv = null;
    target.mRefresh = null;
    target.mLayoutLayoutEmpty = null;
    target.mTvCancel = null;
    target.mEdtSearch = null;
    target.mImgClearEdtContent = null;

    // Detaching the listeners ends their references to the activity through target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
  }
}
