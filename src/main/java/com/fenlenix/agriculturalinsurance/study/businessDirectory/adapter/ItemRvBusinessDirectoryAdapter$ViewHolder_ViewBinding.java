/*
 * Binds the adapter's row holder to the five views of an inflated row and clears them again later.
 * The constructor looks up each view by id in source, casts it to the field's type and stores it
 * straight into the holder's package-visible fields. unbind drops both the holder reference and
 * those fields, and it can run only once.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvBusinessDirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvBusinessDirectoryAdapter.ViewHolder target;

  @UiThread
  public ItemRvBusinessDirectoryAdapter$ViewHolder_ViewBinding(ItemRvBusinessDirectoryAdapter.ViewHolder target,
                                                               View source) {
    this.target = target;

    // Butter Knife's required lookup fails when the id is missing or the view has another type;
    // the quoted field name only labels that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_business_directory, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_business_directory, "field 'mTvName'", TextView.class);
    target.mTvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader_item_rv_business_directory, "field 'mTvLeader'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_item_rv_business_directory, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_business_directory, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvBusinessDirectoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvLeader = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
  }
}
