/*
 * Wires AskConversationActivity to its layout. The constructor finds thirteen views by id, stores
 * them in the activity's fields and gives seven of them click listeners that all call
 * target.onClick with the clicked view. Those seven views are also kept in this object's own
 * fields, so unbind can remove their listeners after it has cleared the activity's fields. Every
 * lookup is required, so binding throws if any of these views is absent from the source.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class AskConversationActivity_ViewBinding implements Unbinder {
  private AskConversationActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's field for the same
   * view is cleared separately.
   */
  private View viewIvTitleBack;

  private View viewImgAddPic;

  private View viewTxtSend;

  private View viewPingjia;

  private View viewImgUpdateLogPicture;

  private View viewImgUpdateLogVideo;

  private View viewImgUpdateLogVoice;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * are found.
   */
  @UiThread
  public AskConversationActivity_ViewBinding(AskConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskConversationActivity_ViewBinding(final AskConversationActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the untyped View is needed both for the typed field
    // and for attaching the listener below.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    viewIvTitleBack = view;
    // The debouncing listener drops a click that comes too soon after another; onClick receives
    // the clicked view, so it can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_add_pic, "field 'imgAddPic' and method 'onClick'");
    target.imgAddPic = Utils.castView(view, R.id.img_add_pic, "field 'imgAddPic'", ImageView.class);
    viewImgAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onClick'");
    target.txtSend = Utils.castView(view, R.id.txt_send, "field 'txtSend'", TextView.class);
    viewTxtSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onClick'");
    target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", Button.class);
    viewPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_update_log_picture, "field 'imgUpdateLogPicture' and method 'onClick'");
    target.imgUpdateLogPicture = Utils.castView(view, R.id.img_update_log_picture, "field 'imgUpdateLogPicture'", ImageView.class);
    viewImgUpdateLogPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_video, "field 'imgUpdateLogVideo' and method 'onClick'");
    target.imgUpdateLogVideo = Utils.castView(view, R.id.img_update_log_video, "field 'imgUpdateLogVideo'", ImageView.class);
    viewImgUpdateLogVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_voice, "field 'imgUpdateLogVoice' and method 'onClick'");
    target.imgUpdateLogVoice = Utils.castView(view, R.id.img_update_log_voice, "field 'imgUpdateLogVoice'", ImageView.class);
    viewImgUpdateLogVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.atsomeone = Utils.findRequiredViewAsType(source, R.id.atsomeone, "field 'atsomeone'", ImageView.class);
    target.linMedia = Utils.findRequiredViewAsType(source, R.id.lin_media, "field 'linMedia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskConversationActivity target = this.target;
    // A second unbind throws here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each kept view loses its listener, so it can no longer call into the activity, and the
    // reference is then dropped.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewImgAddPic.setOnClickListener(null);
    viewImgAddPic = null;
    viewTxtSend.setOnClickListener(null);
    viewTxtSend = null;
    viewPingjia.setOnClickListener(null);
    viewPingjia = null;
    viewImgUpdateLogPicture.setOnClickListener(null);
    viewImgUpdateLogPicture = null;
    viewImgUpdateLogVideo.setOnClickListener(null);
    viewImgUpdateLogVideo = null;
    viewImgUpdateLogVoice.setOnClickListener(null);
    viewImgUpdateLogVoice = null;
  }
}
