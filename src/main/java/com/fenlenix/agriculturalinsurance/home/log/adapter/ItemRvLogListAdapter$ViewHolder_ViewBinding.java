/*
 * Fills each view field of an ItemRvLogListAdapter.ViewHolder by looking up its id in the row's
 * root view, and clears those fields again on unbind. The constructor does every lookup at once,
 * so the holder's fields are usable as soon as it returns. An instance keeps the holder only until
 * unbind, which drops that reference and throws if called a second time. ButterKnife.bind in the
 * ViewHolder constructor finds this class by the holder's type and creates one instance per
 * inflated row.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.log.view.LogStarACommentView;

public class ItemRvLogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set in the constructor and set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private ItemRvLogListAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call fails with an exception naming the field from its description
   * string when the id is missing from source or the view has another class. A layout change that
   * drops or retypes any of these ids therefore fails when the row is created, not later when the
   * field is used.
   */
  @UiThread
  public ItemRvLogListAdapter$ViewHolder_ViewBinding(ItemRvLogListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCivCenterphoto = Utils.findRequiredViewAsType(source, R.id.civ_centerphoto, "field 'mCivCenterphoto'", CustomRoundAngleImageView.class);
    target.mAccountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'mAccountRoleType'", ImageView.class);
    target.mAccountRoleType2 = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'mAccountRoleType2'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top_item_uplog, "field 'mTvTop'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mNoticejob = Utils.findRequiredViewAsType(source, R.id.noticejob, "field 'mNoticejob'", TextView.class);
    target.mServicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'mServicearea'", TextView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mImgDelete'", LinearLayout.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ExpandText.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1_item_uplog, "field 'mImg1'", ImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ATMyGridView.class);
    target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count_item_uplog, "field 'mTvImgCount'", TextView.class);
    // This is the only untyped lookup, matching the field's declared type View; the adapter only
    // swaps this view's background between a still frame and an animation.
    target.mImgUploadLogVoicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'mImgUploadLogVoicePlay'");
    target.mRlUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_upload_log_voice_play, "field 'mRlUploadLogVoicePlay'", RelativeLayout.class);
    target.mTxtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'mTxtVoiceLength'", TextView.class);
    target.mLinVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'mLinVoice'", LinearLayout.class);
    target.mImgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'mImgVideoBg'", ImageView.class);
    target.mImgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'mImgVideoPlay'", ImageView.class);
    target.mTxtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'mTxtVideoLength'", TextView.class);
    target.mRelVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'mRelVideoPlay'", LinearLayout.class);
    target.mUpdatelocation = Utils.findRequiredViewAsType(source, R.id.updatelocation, "field 'mUpdatelocation'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_item_uplog, "field 'mTvSend'", TextView.class);
    target.mTxtItemMineLikenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'mTxtItemMineLikenum'", TextView.class);
    target.mTxtItemMineZujinum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_zujinum, "field 'mTxtItemMineZujinum'", TextView.class);
    target.mTxtItemMineComment = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_comment, "field 'mTxtItemMineComment'", TextView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", LogStarACommentView.class);
  }

  /**
   * The target is cleared before the fields, so a second call throws instead of running again;
   * after this, every view field of the holder is null and code holding the holder must not touch
   * them.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemRvLogListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, one for one, so the holder no longer refers to
    // the row's views.
    target.mCivCenterphoto = null;
    target.mAccountRoleType = null;
    target.mAccountRoleType2 = null;
    target.mName = null;
    target.mType = null;
    target.mTvTop = null;
    target.mTime = null;
    target.mJob = null;
    target.mNoticejob = null;
    target.mServicearea = null;
    target.mImgDelete = null;
    target.mNotice = null;
    target.mContent = null;
    target.mImg1 = null;
    target.mGuideline = null;
    target.mPic = null;
    target.mTvImgCount = null;
    target.mImgUploadLogVoicePlay = null;
    target.mRlUploadLogVoicePlay = null;
    target.mTxtVoiceLength = null;
    target.mLinVoice = null;
    target.mImgVideoBg = null;
    target.mImgVideoPlay = null;
    target.mTxtVideoLength = null;
    target.mRelVideoPlay = null;
    target.mUpdatelocation = null;
    target.mTvSend = null;
    target.mTxtItemMineLikenum = null;
    target.mTxtItemMineZujinum = null;
    target.mTxtItemMineComment = null;
    target.mComments = null;
  }
}
