/*
 * Connects the fragment's annotated view fields to the views found by id in the inflated layout,
 * and clears them again on unbind. The constructor looks up each required id once and stores the
 * view in the matching field. After unbind those fields are null, which the fragment's null checks
 * on mRefresh rely on.
 */
package com.fenlenix.agriculturalinsurance.home.log.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private LogListFragment target;

  @UiThread
  public LogListFragment_ViewBinding(LogListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given type.
    // The quoted field name is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_log_list, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_log_list, "field 'mRv'", RecyclerView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.searchlocation = Utils.findRequiredViewAsType(source, R.id.searchlocation, "field 'searchlocation'", LinearLayout.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txtServiceType'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", LinearLayout.class);
    target.txtLogType = Utils.findRequiredViewAsType(source, R.id.txt_log_type, "field 'txtLogType'", TextView.class);
    target.logType = Utils.findRequiredViewAsType(source, R.id.log_type, "field 'logType'", LinearLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search_fragment_updatelog, "field 'mLlSearch'", LinearLayout.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'img_search'", ImageView.class);
    target.txt_update = Utils.findRequiredViewAsType(source, R.id.tv_update_fragment_agricultural_log, "field 'txt_update'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the old views, so the fragment does not keep them after
    // its view is gone.
    target.title = null;
    target.mRefresh = null;
    target.mRv = null;
    target.all = null;
    target.location = null;
    target.searchlocation = null;
    target.txtServiceType = null;
    target.serviceType = null;
    target.txtLogType = null;
    target.logType = null;
    target.mLlSearch = null;
    target.imgAdd = null;
    target.img_search = null;
    target.txt_update = null;
  }
}
