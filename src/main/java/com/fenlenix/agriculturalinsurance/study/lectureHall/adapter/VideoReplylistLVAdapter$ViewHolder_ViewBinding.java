/*
 * Fills the eight view fields of VideoReplylistLVAdapter.ViewHolder from an inflated reply row and
 * clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type. findRequiredViewAsType fails if an id is missing from the row or has the wrong
 * type, so the layout must contain all eight views.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

public class VideoReplylistLVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoReplylistLVAdapter.ViewHolder target;

  @UiThread
  public VideoReplylistLVAdapter$ViewHolder_ViewBinding(VideoReplylistLVAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", CustomRoundAngleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.mCbCommentLike = Utils.findRequiredViewAsType(source, R.id.cb_item_video_reply_layout, "field 'mCbCommentLike'", CheckBox.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply_item_video_reply_layout, "field 'mTvReply'", TextView.class);
    target.mLvReply = Utils.findRequiredViewAsType(source, R.id.lv_reply_item_video_reply_layout, "field 'mLvReply'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoReplylistLVAdapter.ViewHolder target = this.target;
    // The target is set to null on the first unbind, so a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.txtHead = null;
    target.txtName = null;
    target.imgDelete = null;
    target.txtContent = null;
    target.txtTime = null;
    target.mCbCommentLike = null;
    target.mTvReply = null;
    target.mLvReply = null;
  }
}
