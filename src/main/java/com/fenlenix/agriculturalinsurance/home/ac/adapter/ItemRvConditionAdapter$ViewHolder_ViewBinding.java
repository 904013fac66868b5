/*
 * Connects each view field of an ItemRvConditionAdapter.ViewHolder to the matching view inside one
 * inflated row layout, and later releases those references. The constructor runs once per holder,
 * when ButterKnife.bind is called from the ViewHolder constructor, and writes straight into the
 * holder's fields, so those fields cannot be private. unbind reverses the work field by field and
 * may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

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
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.log.view.LogStarACommentView;

/**
 * Holds the bound ViewHolder until unbind; a null value marks the binding as already released.
 */
public class ItemRvConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvConditionAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it looks up views in the row hierarchy; source is the row root
   * passed to the ViewHolder.
   */
  @UiThread
  public ItemRvConditionAdapter$ViewHolder_ViewBinding(ItemRvConditionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; ButterKnife
    // throws IllegalStateException naming the quoted field when the id is absent or the view has
    // another type, so a layout change that drops or retypes one of these ids fails when the row
    // is created rather than when the field is used.
    target.mCivCenterphoto = Utils.findRequiredViewAsType(source, R.id.civ_centerphoto, "field 'mCivCenterphoto'", ATCircleImageView.class);
    target.mAccountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'mAccountRoleType'", ImageView.class);
    target.mAccountRoleType2 = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'mAccountRoleType2'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top_item_nongqing, "field 'mTvTop'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", ImageView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mNoticejob = Utils.findRequiredViewAsType(source, R.id.noticejob, "field 'mNoticejob'", TextView.class);
    target.mServicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'mServicearea'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ExpandText.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1_item_nongqing, "field 'mImg1'", ImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ATMyGridView.class);
    target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count_item_nongqing, "field 'mTvImgCount'", TextView.class);
    // This field is declared as a plain View, so the lookup skips the type check and accepts
    // whatever widget carries this id.
    target.mImgUploadLogVoicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'mImgUploadLogVoicePlay'");
    target.mRlUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_upload_log_voice_play, "field 'mRlUploadLogVoicePlay'", RelativeLayout.class);
    target.mTxtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'mTxtVoiceLength'", TextView.class);
    target.mLinVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'mLinVoice'", LinearLayout.class);
    target.mImgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'mImgVideoBg'", ImageView.class);
    target.mImgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'mImgVideoPlay'", ImageView.class);
    target.mTxtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'mTxtVideoLength'", TextView.class);
    target.mRelVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'mRelVideoPlay'", LinearLayout.class);
    target.mUpdatelocation = Utils.findRequiredViewAsType(source, R.id.updatelocation, "field 'mUpdatelocation'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_item_nongqing, "field 'mTvSend'", TextView.class);
    target.mTxtItemMineLikenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'mTxtItemMineLikenum'", TextView.class);
    target.mTxtItemMineZujinum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_zujinum, "field 'mTxtItemMineZujinum'", TextView.class);
    target.mTxtItemMineComment = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_comment, "field 'mTxtItemMineComment'", TextView.class);
    // The holder fields are independent of each other, so the order of these lookups carries no
    // meaning.
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", LogStarACommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvConditionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, which exposes a double release instead
    // of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets this binding stop keeping the holder alive.
    this.target = null;

    // Every field set in the constructor is reset to null here, in the same order; a field added
    // to the ViewHolder and bound above needs a matching line here too.
    target.mCivCenterphoto = null;
    target.mAccountRoleType = null;
    target.mAccountRoleType2 = null;
    target.mName = null;
    target.mType = null;
    target.mTvTop = null;
    target.mDelete = null;
    target.mJob = null;
    target.mNoticejob = null;
    target.mServicearea = null;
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
    target.mTime = null;
    target.mTvSend = null;
    target.mTxtItemMineLikenum = null;
    target.mTxtItemMineZujinum = null;
    target.mTxtItemMineComment = null;
    target.mComments = null;
  }
}
