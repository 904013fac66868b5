/*
 * Binds the six views of one hot-video list row into an ItemRvHotVideoAdapter.ViewHolder and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates one instance for
 * each inflated row.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.RotateTextView;

public class ItemRvHotVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvHotVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvHotVideoAdapter$ViewHolder_ViewBinding(ItemRvHotVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Ids are searched under the row's own view rather than the activity, so each row gets its own
    // views; a missing or mistyped id throws with the quoted field name.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_tec_video, "field 'mIv'", QMUIRadiusImageView.class);
    target.mRotate = Utils.findRequiredViewAsType(source, R.id.tv_status_item_rv_tec_video, "field 'mRotate'", RotateTextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length_item_rv_tec_video, "field 'mTvLength'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_tec_video, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_item_rv_tec_video, "field 'mTvDate'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_tec_video, "field 'mTvPageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvHotVideoAdapter.ViewHolder target = this.target;
    // Throws if unbind is called twice for the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mRotate = null;
    target.mTvLength = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvPageView = null;
  }
}
