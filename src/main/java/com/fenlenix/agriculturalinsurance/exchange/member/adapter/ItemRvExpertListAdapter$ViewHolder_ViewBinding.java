/*
 * Connects the five view fields of the recycler expert row holder to the row's child views, and
 * clears them on unbind. Each lookup is required and type-checked, so a missing id or wrong view
 * type fails at bind time, naming the field. unbind nulls target first, so only one call succeeds
 * and any later one throws.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvExpertListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvExpertListAdapter.ViewHolder target;

  @UiThread
  public ItemRvExpertListAdapter$ViewHolder_ViewBinding(ItemRvExpertListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids match the holder's BindView annotations. The fields are written directly, so they
    // must not be private.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_local_expert, "field 'mImgHead'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_local_expert, "field 'mTvName'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_item_rv_local_expert, "field 'mTvUnit'", TextView.class);
    target.mTvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type_item_rv_local_expert, "field 'mTvJobType'", TextView.class);
    target.mTvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask_item_rv_local_expert, "field 'mTvAsk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvExpertListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvUnit = null;
    target.mTvJobType = null;
    target.mTvAsk = null;
  }
}
