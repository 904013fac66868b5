/*
 * Fills the five view fields of one video list row's ViewHolder by looking each up by id under the
 * row's root view and casting it to the declared type, and empties them again in unbind. The
 * constructor binds everything at once. unbind can succeed only once per binding.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvMySmallVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvMySmallVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvMySmallVideoAdapter$ViewHolder_ViewBinding(ItemRvMySmallVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that exception's message.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_my_small_video, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_my_small_video, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_my_small_video, "field 'mTvTime'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_my_small_video, "field 'mTvPageView'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_rv_my_small_video, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMySmallVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above instead
    // of silently nulling fields again.
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvPageView = null;
    target.mIvDelete = null;
  }
}
