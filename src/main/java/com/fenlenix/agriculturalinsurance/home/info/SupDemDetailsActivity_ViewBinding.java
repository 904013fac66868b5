/*
 * Binds each view field of SupDemDetailsActivity to its view by ID, checking the type, and routes
 * clicks on the call button to onViewClicked through a debouncing listener. unbind nulls every
 * field and detaches that listener, and may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.youth.banner.Banner;

public class SupDemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private SupDemDetailsActivity target;

  /**
   * Kept apart from the target's field because unbind nulls that field before it removes the
   * listener.
   */
  private View viewCallUp;

  @UiThread
  public SupDemDetailsActivity_ViewBinding(SupDemDetailsActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupDemDetailsActivity_ViewBinding(final SupDemDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the view is missing or of another type; the quoted text names the
    // field in that error.
    target.mTvTitlePage = Utils.findRequiredViewAsType(source, R.id.tv_title_page_activity_sup_dem_details, "field 'mTvTitlePage'", TextView.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_activity_sup_dem_details, "field 'mIvTitleBack'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_activity_sup_dem_details, "field 'mBanner'", Banner.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_sup_dem_details, "field 'mTvTitle'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_activity_sup_dem_details, "field 'mTvArea'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_sup_dem_details, "field 'mTvTime'", TextView.class);
    target.mTvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_description_title_activity_sup_dem_details, "field 'mTvDescriptionTitle'", TextView.class);
    target.mViewLineDescription = Utils.findRequiredView(source, R.id.view_line_description_activity_sup_dem_details, "field 'mViewLineDescription'");
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_activity_sup_dem_details, "field 'mTvDescription'", TextView.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_call_up_activity_sup_dem_details, "field 'mTvCallUp' and method 'onViewClicked'");
    target.mTvCallUp = Utils.castView(view, R.id.tv_call_up_activity_sup_dem_details, "field 'mTvCallUp'", TextView.class);
    viewCallUp = view;
    // Filters rapid repeated clicks so one tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom_activity_sup_dem_details, "field 'mClBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupDemDetailsActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitlePage = null;
    target.mIvTitleBack = null;
    target.mBanner = null;
    target.mTvTitle = null;
    target.mTvArea = null;
    target.mTvTime = null;
    target.mTvDescriptionTitle = null;
    target.mViewLineDescription = null;
    target.mTvDescription = null;
    target.mTvCallUp = null;
    target.mClBottom = null;

    // Removing the listener drops the button's reference to the activity.
    viewCallUp.setOnClickListener(null);
    viewCallUp = null;
  }
}
