/*
 * Connects ExpertConversationActivity's view fields to its layout and sends clicks on eight of
 * those views to the activity's onClick. Each clickable view is found with findRequiredView, cast
 * to its field type, kept in a private field here and given a DebouncingOnClickListener. The other
 * views are only found and cast. unbind nulls the activity's fields, then removes the listeners
 * from the kept views so they no longer call the activity.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.RichEditor;

public class ExpertConversationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private ExpertConversationActivity target;

  /**
   * These eight views are kept only so that unbind can remove their click listeners after the
   * activity's fields are nulled.
   */
  private View ivTitleBackView;

  private View imgAddPicView;

  private View txtSendView;

  private View pingjiaView;

  private View imgUpdateLogPictureView;

  private View imgUpdateLogVideoView;

  private View imgUpdateLogVoiceView;

  private View atsomeoneView;

  @UiThread
  public ExpertConversationActivity_ViewBinding(ExpertConversationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertConversationActivity_ViewBinding(final ExpertConversationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the onClick method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight views share this single onClick, so the activity must tell them apart by v's
        // id.
        target.onClick(v);
      }
    });
    // Views without click handling are only found and cast, and nothing of theirs is kept for
    // unbind.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_add_pic, "field 'imgAddPic' and method 'onClick'");
    target.imgAddPic = Utils.castView(view, R.id.img_add_pic, "field 'imgAddPic'", ImageView.class);
    imgAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onClick'");
    target.txtSend = Utils.castView(view, R.id.txt_send, "field 'txtSend'", TextView.class);
    txtSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onClick'");
    target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", Button.class);
    pingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_update_log_picture, "field 'imgUpdateLogPicture' and method 'onClick'");
    target.imgUpdateLogPicture = Utils.castView(view, R.id.img_update_log_picture, "field 'imgUpdateLogPicture'", ImageView.class);
    imgUpdateLogPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_video, "field 'imgUpdateLogVideo' and method 'onClick'");
    target.imgUpdateLogVideo = Utils.castView(view, R.id.img_update_log_video, "field 'imgUpdateLogVideo'", ImageView.class);
    imgUpdateLogVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_voice, "field 'imgUpdateLogVoice' and method 'onClick'");
    target.imgUpdateLogVoice = Utils.castView(view, R.id.img_update_log_voice, "field 'imgUpdateLogVoice'", ImageView.class);
    imgUpdateLogVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.atsomeone, "field 'atsomeone' and method 'onClick'");
    target.atsomeone = Utils.castView(view, R.id.atsomeone, "field 'atsomeone'", ImageView.class);
    atsomeoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linMedia = Utils.findRequiredViewAsType(source, R.id.lin_media, "field 'linMedia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the kept views below still hold their listeners
    // until the next block.
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.listview = null;
    target.imgAddPic = null;
    target.edittext = null;
    target.txtSend = null;
    target.pingjia = null;
    target.lin = null;
    target.imgUpdateLogPicture = null;
    target.imgUpdateLogVideo = null;
    target.imgUpdateLogVoice = null;
    target.atsomeone = null;
    target.linMedia = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives the
    // binding no longer calls the cleared target.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    imgAddPicView.setOnClickListener(null);
    imgAddPicView = null;
    txtSendView.setOnClickListener(null);
    txtSendView = null;
    pingjiaView.setOnClickListener(null);
    pingjiaView = null;
    imgUpdateLogPictureView.setOnClickListener(null);
    imgUpdateLogPictureView = null;
    imgUpdateLogVideoView.setOnClickListener(null);
    imgUpdateLogVideoView = null;
    imgUpdateLogVoiceView.setOnClickListener(null);
    imgUpdateLogVoiceView = null;
    atsomeoneView.setOnClickListener(null);
    atsomeoneView = null;
  }
}
