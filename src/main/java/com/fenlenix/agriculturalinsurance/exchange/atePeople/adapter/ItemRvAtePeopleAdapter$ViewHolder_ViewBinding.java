/*
 * Binds the five views of one ItemRvAtePeopleAdapter.ViewHolder row to their layout ids, and
 * clears them again on unbind. The constructor fills the holder's fields from source. unbind then
 * nulls them and may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvAtePeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvAtePeopleAdapter.ViewHolder target;

  @UiThread
  public ItemRvAtePeopleAdapter$ViewHolder_ViewBinding(
      ItemRvAtePeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when source has no view with that id or
    // the view has a different type, so a layout missing any of the five ids fails here.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_ate_people, "field 'mImgHead'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_ate_people, "field 'mTvName'", TextView.class);
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org_item_rv_ate_people, "field 'mTvOrg'", TextView.class);
    target.mTvServeArea = Utils.findRequiredViewAsType(source, R.id.tv_serve_area_item_rv_ate_people, "field 'mTvServeArea'", TextView.class);
    target.mTvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask_item_rv_ate_people, "field 'mTvAsk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvAtePeopleAdapter.ViewHolder target = this.target;
    // target is nulled on the next line, so a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvOrg = null;
    target.mTvServeArea = null;
    target.mTvAsk = null;
  }
}
