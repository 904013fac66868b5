/*
 * Fills each view field of UpdateLogAdapter.ViewHolder from an inflated update-log row and
 * releases those fields again. The holder's constructor calls ButterKnife.bind, which finds this
 * class by the holder's class name plus the _ViewBinding suffix and runs its constructor; unbind
 * later clears every field. Each resource id here must match the @BindView annotations on the
 * holder and the ids in the row layout, or binding fails as soon as a row is inflated.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.log.view.LogStarACommentView;

/**
 * Keeps the bound holder so unbind knows which fields to clear; a null target marks the bindings
 * as already released.
 */
public class UpdateLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpdateLogAdapter.ViewHolder target;

  /**
   * Runs on the UI thread when a row is inflated. Each lookup searches the row for the id and
   * casts the view to the field's type. ButterKnife's required lookups throw an
   * IllegalStateException that names the field, using the quoted description, when the view is
   * missing or of another type, so a layout change fails at bind time rather than as a later null
   * dereference.
   */
  @UiThread
  public UpdateLogAdapter$ViewHolder_ViewBinding(UpdateLogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.civCenterphoto = Utils.findRequiredViewAsType(source, R.id.civ_centerphoto, "field 'civCenterphoto'", CustomRoundAngleImageView.class);
    target.accountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'accountRoleType'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", LinearLayout.class);
    target.accountRoleType2 = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'accountRoleType2'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.noticejob = Utils.findRequiredViewAsType(source, R.id.noticejob, "field 'noticejob'", TextView.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ATMyGridView.class);
    // The field name and the resource id differ here: location is bound to updatelocation.
    target.location = Utils.findRequiredViewAsType(source, R.id.updatelocation, "field 'location'", TextView.class);
    // likenum and pointnum are bound to the txt_item_mine_likenum and txt_item_mine_zujinum ids;
    // the adapter writes the like count and the visit count into them.
    target.likenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'likenum'", TextView.class);
    target.pointnum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_zujinum, "field 'pointnum'", TextView.class);
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'voiceLength'", TextView.class);
    target.txtitemminecomment = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_comment, "field 'txtitemminecomment'", TextView.class);
    // voicePlay is fetched as a plain View with no cast, so any view type with this id is
    // accepted; the adapter only changes its background.
    target.voicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'voicePlay'");
    target.voiceLin = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'voiceLin'", LinearLayout.class);
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LogStarACommentView.class);
    target.mTvTopItemUplog = Utils.findRequiredViewAsType(source, R.id.tv_top_item_uplog, "field 'mTvTopItemUplog'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_item_uplog, "field 'mTvSend'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1_item_uplog, "field 'mImg1'", ImageView.class);
    target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count_item_uplog, "field 'mTvImgCount'", TextView.class);
  }

  /**
   * May be called at most once: the target is cleared first, so a second call hits the null check
   * and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the row's views be collected even if the holder object outlives
    // them.
    target.civCenterphoto = null;
    target.accountRoleType = null;
    target.img_delete = null;
    target.accountRoleType2 = null;
    target.name = null;
    target.type = null;
    target.time = null;
    target.job = null;
    target.noticejob = null;
    target.servicearea = null;
    target.notice = null;
    target.content = null;
    target.pic = null;
    target.location = null;
    target.likenum = null;
    target.pointnum = null;
    target.voiceLength = null;
    target.txtitemminecomment = null;
    target.voicePlay = null;
    target.voiceLin = null;
    target.imgVideoBg = null;
    target.imgVideoPlay = null;
    target.relVideoPlay = null;
    target.txtVideoLength = null;
    target.comments = null;
    target.mTvTopItemUplog = null;
    target.mTvSend = null;
    target.mImg1 = null;
    target.mTvImgCount = null;
  }
}
