/*
 * Connects ExpertConsultationActivity to its layout: the constructor finds each view by id, casts
 * it to the type of the matching activity field and stores it there. It also attaches a debouncing
 * click listener to fourteen views, all forwarding to target.onClick. It keeps its own reference
 * to each clickable view so unbind can later remove those listeners. Construct it once the
 * activity's layout is in place, then call unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;

public class ExpertConsultationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as
   * released, which unbind uses to reject a second call.
   */
  private ExpertConsultationActivity target;

  /**
   * Each view* field keeps a view that was given a click listener, so unbind can detach that
   * listener even after the activity's own field is nulled.
   */
  private View viewIvTitleBack;

  private View viewLlSelectPlant;

  private View viewLlSelectType;

  private View viewImgAskExpertMore;

  private View viewBtnCommit;

  private View viewLlShangchuan;

  private View viewTvSelectAddress;

  private View viewImgUpdateLogPicture;

  private View viewImgUpdateLogVideo;

  private View viewImgUpdateLogVoice;

  private View viewImgUploadLogVoicePlay;

  private View viewImgUploadLogVoiceDelete;

  private View viewImgVideoDelete;

  private View viewImgVideoPlay;

  /**
   * Searches from the window's decor view, so every id must be present in the activity's content;
   * call this only after the layout is set, or the required-view lookups throw.
   */
  @UiThread
  public ExpertConsultationActivity_ViewBinding(ExpertConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view by id under source and assigns it to the activity's field; a missing id or
   * a view of the wrong class makes ButterKnife's Utils throw, naming the field from the
   * description string. Clickable views all route to target.onClick, which must tell them apart by
   * view id.
   */
  @UiThread
  public ExpertConsultationActivity_ViewBinding(final ExpertConsultationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used where the view also gets a listener, keeping the
    // untyped View for the listener field; fields without a click use findRequiredViewAsType in
    // one step.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    viewIvTitleBack = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without listeners are only looked up and cast; they cannot end up null here, because
    // findRequiredViewAsType throws instead of returning null.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.noexpert = Utils.findRequiredViewAsType(source, R.id.noexpert, "field 'noexpert'", TextView.class);
    target.tvSelectPlant = Utils.findRequiredViewAsType(source, R.id.tv_select_plant, "field 'tvSelectPlant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_plant, "field 'llSelectPlant' and method 'onClick'");
    target.llSelectPlant = Utils.castView(view, R.id.ll_select_plant, "field 'llSelectPlant'", LinearLayout.class);
    viewLlSelectPlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onClick'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtAskExpertYourSelector = Utils.findRequiredViewAsType(source, R.id.txt_ask_expert_your_selector, "field 'txtAskExpertYourSelector'", TextView.class);
    target.txtChoose = Utils.findRequiredViewAsType(source, R.id.txt_choose, "field 'txtChoose'", TextView.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", ATMyGridView.class);
    view = Utils.findRequiredView(source, R.id.img_ask_expert_more, "field 'imgAskExpertMore' and method 'onClick'");
    target.imgAskExpertMore = Utils.castView(view, R.id.img_ask_expert_more, "field 'imgAskExpertMore'", LinearLayout.class);
    viewImgAskExpertMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
    target.txtChooseed = Utils.findRequiredViewAsType(source, R.id.txt_chooseed, "field 'txtChooseed'", TextView.class);
    target.llChooseed = Utils.findRequiredViewAsType(source, R.id.ll_chooseed, "field 'llChooseed'", LinearLayout.class);
    target.rcyServiceReporting = Utils.findRequiredViewAsType(source, R.id.rcy_ServiceReporting, "field 'rcyServiceReporting'", RecyclerView.class);
    // The view with id image is cast to ImageView for llShangchuan, so it must be an ImageView in
    // the layout or castView throws.
    view = Utils.findRequiredView(source, R.id.image, "field 'llShangchuan' and method 'onClick'");
    target.llShangchuan = Utils.castView(view, R.id.image, "field 'llShangchuan'", ImageView.class);
    viewLlShangchuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name and the id differ here, so the layout change to watch for is the id
    // lin_choose_expert.
    target.llChooseExpert = Utils.findRequiredViewAsType(source, R.id.lin_choose_expert, "field 'llChooseExpert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    viewTvSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_picture, "field 'imgUpdateLogPicture' and method 'onClick'");
    target.imgUpdateLogPicture = Utils.castView(view, R.id.img_update_log_picture, "field 'imgUpdateLogPicture'", ImageView.class);
    viewImgUpdateLogPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_video, "field 'imgUpdateLogVideo' and method 'onClick'");
    target.imgUpdateLogVideo = Utils.castView(view, R.id.img_update_log_video, "field 'imgUpdateLogVideo'", ImageView.class);
    viewImgUpdateLogVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_voice, "field 'imgUpdateLogVoice' and method 'onClick'");
    target.imgUpdateLogVoice = Utils.castView(view, R.id.img_update_log_voice, "field 'imgUpdateLogVoice'", ImageView.class);
    viewImgUpdateLogVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linUpdateLogPicture = Utils.findRequiredViewAsType(source, R.id.lin_update_log_picture, "field 'linUpdateLogPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay' and method 'onClick'");
    target.imgUploadLogVoicePlay = Utils.castView(view, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay'", ImageView.class);
    viewImgUploadLogVoicePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.lin_upload_log_voice_play, "field 'linUploadLogVoicePlay'", LinearLayout.class);
    // imgUploadLogVoiceDelete is bound from id iv_delete, so layout edits must keep that id.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'imgUploadLogVoiceDelete' and method 'onClick'");
    target.imgUploadLogVoiceDelete = Utils.castView(view, R.id.iv_delete, "field 'imgUploadLogVoiceDelete'", ImageView.class);
    viewImgUploadLogVoiceDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtAudioLength = Utils.findRequiredViewAsType(source, R.id.txt_audiolength, "field 'txtAudioLength'", TextView.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    // txtTishi comes from id txt_1; changing that id in the layout breaks this lookup.
    target.txtTishi = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txtTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video_delete, "field 'imgVideoDelete' and method 'onClick'");
    target.imgVideoDelete = Utils.castView(view, R.id.img_video_delete, "field 'imgVideoDelete'", ImageView.class);
    viewImgVideoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_play, "field 'imgVideoPlay' and method 'onClick'");
    target.imgVideoPlay = Utils.castView(view, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    viewImgVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to LinearLayout, so the view with id rel_video_play must be a LinearLayout or a
    // subclass of it.
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
  }

  /**
   * Releases in a set order: it checks and clears target so a second call throws, nulls every
   * bound field on the activity so it no longer holds views, then detaches each click listener and
   * drops the stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpertConsultationActivity target = this.target;
    // A null target means unbind already ran; throwing here stops the stored listener views, which
    // were already nulled, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, with work done on the local copy, so a failure later still
    // leaves the binding marked released.
    this.target = null;

    // Every field set in the constructor is nulled here; a binding added above needs its reset
    // added here too, or the activity keeps a reference to a stale view.
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.noexpert = null;
    target.tvSelectPlant = null;
    target.llSelectPlant = null;
    target.tvSelectType = null;
    target.llSelectType = null;
    target.txtAskExpertYourSelector = null;
    target.txtChoose = null;
    target.mygridview = null;
    target.imgAskExpertMore = null;
    target.btnCommit = null;
    target.editTextContent = null;
    target.txtChooseed = null;
    target.llChooseed = null;
    target.rcyServiceReporting = null;
    target.llShangchuan = null;
    target.llChooseExpert = null;
    target.tvSelectAddress = null;
    target.imgUpdateLogPicture = null;
    target.imgUpdateLogVideo = null;
    target.imgUpdateLogVoice = null;
    target.linUpdateLogPicture = null;
    target.imgUploadLogVoicePlay = null;
    target.linUploadLogVoicePlay = null;
    target.imgUploadLogVoiceDelete = null;
    target.txtAudioLength = null;
    target.txtVideoLength = null;
    target.txtTishi = null;
    target.imgVideoDelete = null;
    target.imgVideoBg = null;
    target.imgVideoPlay = null;
    target.relVideoPlay = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through the view.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewLlSelectPlant.setOnClickListener(null);
    viewLlSelectPlant = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewImgAskExpertMore.setOnClickListener(null);
    viewImgAskExpertMore = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlShangchuan.setOnClickListener(null);
    viewLlShangchuan = null;
    viewTvSelectAddress.setOnClickListener(null);
    viewTvSelectAddress = null;
    viewImgUpdateLogPicture.setOnClickListener(null);
    viewImgUpdateLogPicture = null;
    viewImgUpdateLogVideo.setOnClickListener(null);
    viewImgUpdateLogVideo = null;
    viewImgUpdateLogVoice.setOnClickListener(null);
    viewImgUpdateLogVoice = null;
    viewImgUploadLogVoicePlay.setOnClickListener(null);
    viewImgUploadLogVoicePlay = null;
    viewImgUploadLogVoiceDelete.setOnClickListener(null);
    viewImgUploadLogVoiceDelete = null;
    viewImgVideoDelete.setOnClickListener(null);
    viewImgVideoDelete = null;
    viewImgVideoPlay.setOnClickListener(null);
    viewImgVideoPlay = null;
  }
}
