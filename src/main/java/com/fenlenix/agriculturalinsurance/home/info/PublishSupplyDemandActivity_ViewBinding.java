/*
 * Connects the activity's views and click handlers. The two-argument constructor finds each
 * required view by id under the given root, casts it and stores it in the matching activity field.
 * For the four clickable views it also installs a debouncing listener that forwards to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root. unbind
 * undoes all of this by clearing the fields and removing the listeners, and it throws if called a
 * second time.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class PublishSupplyDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PublishSupplyDemandActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View typeView;

  private View addressView;

  private View commitView;

  private View addPicView;

  @UiThread
  public PublishSupplyDemandActivity_ViewBinding(PublishSupplyDemandActivity target) {
    // Uses the whole window as the root, so every id below must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSupplyDemandActivity_ViewBinding(final PublishSupplyDemandActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the view is missing or of the wrong type; the description string names the field in
    // that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_publish_supply_demand, "field 'mTitleView'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_type_activity_publish_supply_demand, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type_activity_publish_supply_demand, "field 'mTvType'", TextView.class);
    typeView = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_activity_publish_supply_demand, "field 'mTvTips'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content_activity_publish_supply_demand, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_activity_publish_supply_demand, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_publish_supply_demand, "field 'mTvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_activity_publish_supply_demand, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit_activity_publish_supply_demand, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title_activity_publish_supply_demand, "field 'mEdtTitle'", EditText.class);
    target.mTvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length_activity_publish_supply_demand, "field 'mTvTitleLength'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic_activity_publish_supply_demand, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_add_pic_activity_publish_supply_demand, "field 'mClAddPic' and method 'onViewClicked'");
    target.mClAddPic = Utils.castView(view, R.id.cl_add_pic_activity_publish_supply_demand, "field 'mClAddPic'", ConstraintLayout.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPicTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_pic_activity_publish_supply_demand, "field 'mTvPicTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSupplyDemandActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above fails on any later call.
    this.target = null;

    target.mTitleView = null;
    target.mTvType = null;
    target.mTvTips = null;
    target.mEdtContent = null;
    target.mTvAddress = null;
    target.mTvCommit = null;
    target.mEdtTitle = null;
    target.mTvTitleLength = null;
    target.mRvPic = null;
    target.mClAddPic = null;
    target.mTvPicTips = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    typeView.setOnClickListener(null);
    typeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
  }
}
