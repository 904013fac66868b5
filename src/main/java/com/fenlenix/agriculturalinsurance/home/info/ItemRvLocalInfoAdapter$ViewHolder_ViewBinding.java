/*
 * Looks up the thirteen views of one ItemRvLocalInfoAdapter row by id and stores each in the
 * matching ViewHolder field, cast to that field's type. unbind later sets the same fields back to
 * null and drops the holder. ButterKnife.bind in the holder's constructor creates this object, so
 * a row's fields are ready as soon as the holder exists. The ids used here must stay in step with
 * the @BindView ids on the holder.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvLocalInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind is
   * caught.
   */
  private ItemRvLocalInfoAdapter.ViewHolder target;

  @UiThread
  public ItemRvLocalInfoAdapter$ViewHolder_ViewBinding(ItemRvLocalInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. The
    // quoted field name goes into that error message.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_item_rv_local_info, "field 'mIvHead'", QMUIRadiusImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_local_info, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_local_info, "field 'mTvName'", TextView.class);
    target.mTvCallUp = Utils.findRequiredViewAsType(source, R.id.tv_call_up_item_rv_local_info, "field 'mTvCallUp'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_local_info, "field 'mTvContent'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count_item_rv_local_info, "field 'mTvLikeCount'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_local_info, "field 'mTvPageView'", TextView.class);
    target.mTvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count_item_rv_local_info, "field 'mTvReplyCount'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_local_info, "field 'mTvAddress'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_item_rv_local_info, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_local_info, "field 'mTvTime'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_rv_local_info, "field 'mIvDelete'", ImageView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief_item_rv_local_info, "field 'mTvBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvLocalInfoAdapter.ViewHolder target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvCallUp = null;
    target.mTvContent = null;
    target.mTvLikeCount = null;
    target.mTvPageView = null;
    target.mTvReplyCount = null;
    target.mTvAddress = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mIvDelete = null;
    target.mTvBrief = null;
  }
}
