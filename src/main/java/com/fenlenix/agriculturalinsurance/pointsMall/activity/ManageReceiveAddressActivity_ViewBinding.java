/*
 * Binds a ManageReceiveAddressActivity to its layout. The title bar, the list and the refresh
 * layout go into the activity's fields. The add-address view has no field; it only forwards
 * debounced clicks to onViewClicked. unbind clears those fields and that listener, and throws if
 * called a second time.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageReceiveAddressActivity_ViewBinding implements Unbinder {
  private ManageReceiveAddressActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the add-address view.
   */
  private View viewAddAddress;

  @UiThread
  public ManageReceiveAddressActivity_ViewBinding(ManageReceiveAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageReceiveAddressActivity_ViewBinding(final ManageReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_manage_receive_address, "field 'mTitleView'", CustomTitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_manage_receive_address, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_manage_receive_address, "field 'mRefresh'", SmartRefreshLayout.class);
    // Looked up with findRequiredView because only its click is needed, not a field. The quoted
    // text names the method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_address_activity_manage_receive_address, "method 'onViewClicked'");
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageReceiveAddressActivity target = this.target;
    // The first call sets target to null, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRv = null;
    target.mRefresh = null;

    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
