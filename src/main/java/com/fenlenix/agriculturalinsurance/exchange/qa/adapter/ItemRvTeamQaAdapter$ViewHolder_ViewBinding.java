/*
 * Looks up the six views of a team Q&A row by their item_rv_team_qa ids and stores each, cast to
 * its declared type, in the matching ItemRvTeamQaAdapter.ViewHolder field. unbind nulls them
 * again. ButterKnife.bind in the holder constructor reaches this class through the holder's binary
 * name, and it runs before onBindViewHolder reads any field.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;

public class ItemRvTeamQaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvTeamQaAdapter.ViewHolder target;

  @UiThread
  public ItemRvTeamQaAdapter$ViewHolder_ViewBinding(ItemRvTeamQaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the quoted field, so
    // the layout and the holder must change together.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_team_qa, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_team_qa, "field 'mTvContent'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_team_qa, "field 'mImgHead'", ATCircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_team_qa, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_team_qa, "field 'mTvAddress'", TextView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv_item_rv_team_qa, "field 'mGv'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvTeamQaAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvContent = null;
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mGv = null;
  }
}
