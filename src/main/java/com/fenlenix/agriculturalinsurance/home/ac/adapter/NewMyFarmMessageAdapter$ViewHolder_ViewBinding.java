/*
 * Finds each view of one inflated list row and stores it in the matching field of
 * NewMyFarmMessageAdapter.ViewHolder, and clears those fields again in unbind. ButterKnife.bind,
 * called from the ViewHolder constructor, locates this class by the holder's class name and calls
 * the constructor. So every @BindView field on ViewHolder has a lookup here and a matching null
 * assignment in unbind, and the three must change together. Each lookup casts the found view to
 * the field's declared type.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.log.view.LogStarACommentView;

public class NewMyFarmMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and reset to null by unbind, and that
   * null is how a second unbind call is detected.
   */
  private NewMyFarmMessageAdapter.ViewHolder target;

  @UiThread
  public NewMyFarmMessageAdapter$ViewHolder_ViewBinding(NewMyFarmMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field order follows ViewHolder's declaration order. Fields with no lookup here stay unset
    // after binding.
    target.civCenterphoto = Utils.findRequiredViewAsType(source, R.id.civ_centerphoto, "field 'civCenterphoto'", ATCircleImageView.class);
    target.accountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'accountRoleType'", ImageView.class);
    target.accountRoleType2 = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'accountRoleType2'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.noticejob = Utils.findRequiredViewAsType(source, R.id.noticejob, "field 'noticejob'", TextView.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ATMyGridView.class);
    // This is the only untyped lookup, because the holder declares imgUploadLogVoicePlay as a
    // plain View, so no cast is needed.
    target.imgUploadLogVoicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay'");
    target.rlUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_upload_log_voice_play, "field 'rlUploadLogVoicePlay'", RelativeLayout.class);
    target.txtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'txtVoiceLength'", TextView.class);
    target.linVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    target.updatelocation = Utils.findRequiredViewAsType(source, R.id.updatelocation, "field 'updatelocation'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txtItemMineLikenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'txtItemMineLikenum'", TextView.class);
    target.txtItemMineZujinum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_zujinum, "field 'txtItemMineZujinum'", TextView.class);
    target.txtItemMineComment = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_comment, "field 'txtItemMineComment'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LogStarACommentView.class);
    // The ids ending in _item_nongqing feed the m-prefixed fields that the adapter uses for the
    // send, single-image, image-count and top views.
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_item_nongqing, "field 'mTvSend'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1_item_nongqing, "field 'mImg1'", ImageView.class);
    target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count_item_nongqing, "field 'mTvImgCount'", TextView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top_item_nongqing, "field 'mTvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyFarmMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference the constructor set is dropped, so the holder no longer keeps the row's
    // views reachable.
    target.civCenterphoto = null;
    target.accountRoleType = null;
    target.accountRoleType2 = null;
    target.name = null;
    target.type = null;
    target.delete = null;
    target.job = null;
    target.noticejob = null;
    target.servicearea = null;
    target.notice = null;
    target.content = null;
    target.pic = null;
    target.imgUploadLogVoicePlay = null;
    target.rlUploadLogVoicePlay = null;
    target.txtVoiceLength = null;
    target.linVoice = null;
    target.imgVideoBg = null;
    target.imgVideoPlay = null;
    target.txtVideoLength = null;
    target.relVideoPlay = null;
    target.updatelocation = null;
    target.time = null;
    target.txtItemMineLikenum = null;
    target.txtItemMineZujinum = null;
    target.txtItemMineComment = null;
    target.comments = null;
    target.mTvSend = null;
    target.mImg1 = null;
    target.mTvImgCount = null;
    target.mTvTop = null;
  }
}
