/*
 * Binds the 13 view fields of BusinessDirectoryDetailsActivity by resource id and clears them
 * again. The constructor looks up each view in a source view, which is the window's decor view by
 * default, checks its type, and assigns it to the activity's package-private field. unbind sets
 * every one of those fields back to null and forgets the target, so a second call throws.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class BusinessDirectoryDetailsActivity_ViewBinding implements Unbinder {
  private BusinessDirectoryDetailsActivity target;

  @UiThread
  public BusinessDirectoryDetailsActivity_ViewBinding(BusinessDirectoryDetailsActivity target) {
    // Looking up views in the decor view only works after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDirectoryDetailsActivity_ViewBinding(BusinessDirectoryDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name is used in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_business_directory_details, "field 'mTitleView'", CustomTitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_business_directory_details, "field 'mTvName'", TextView.class);
    target.mTvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader_activity_business_directory_details, "field 'mTvLeader'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_activity_business_directory_details, "field 'mTvPhone'", TextView.class);
    target.mTvTerritory = Utils.findRequiredViewAsType(source, R.id.tv_territory_activity_business_directory_details, "field 'mTvTerritory'", TextView.class);
    target.mTvTerritoryGrade = Utils.findRequiredViewAsType(source, R.id.tv_territory_grade_activity_business_directory_details, "field 'mTvTerritoryGrade'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_business_directory_details, "field 'mTvAddress'", TextView.class);
    target.mTvMainIndustry = Utils.findRequiredViewAsType(source, R.id.tv_main_industry_activity_business_directory_details, "field 'mTvMainIndustry'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_activity_business_directory_details, "field 'mIv'", ImageView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map_activity_business_directory_details, "field 'mMap'", MapView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief_activity_business_directory_details, "field 'mTvBrief'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code_activity_business_directory_details, "field 'mIvCode'", ImageView.class);
    target.mTvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code_activity_business_directory_details, "field 'mTvShareCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDirectoryDetailsActivity target = this.target;
    // Clearing target makes unbind a one-time operation, so a second call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's own null checks on these fields are what keep late callbacks
    // from using released views.
    target.mTitleView = null;
    target.mTvName = null;
    target.mTvLeader = null;
    target.mTvPhone = null;
    target.mTvTerritory = null;
    target.mTvTerritoryGrade = null;
    target.mTvAddress = null;
    target.mTvMainIndustry = null;
    target.mIv = null;
    target.mMap = null;
    target.mTvBrief = null;
    target.mIvCode = null;
    target.mTvShareCode = null;
  }
}
