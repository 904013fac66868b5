/*
 * Connects an OldUpdateLogActivity to the widgets in its layout. The constructor looks up each
 * required view by resource id under a root view, casts it to the field's widget type and stores
 * it on the activity. For thirteen of those views it also installs a debouncing click listener
 * that forwards to the activity's onClick. It keeps its own references to those thirteen views so
 * that unbind can later detach their listeners. unbind clears every activity field set here and
 * every listener, and it throws if it is called a second time.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class OldUpdateLogActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind runs, and unbind uses the null value
   * as its "already cleared" marker.
   */
  private OldUpdateLogActivity target;

  /**
   * Each of these View fields holds the same object as the matching clickable field on the
   * activity, typed as a plain View. They let unbind remove the listeners after it has already
   * nulled the activity's own fields.
   */
  private View viewChoicetype;

  private View viewLocation;

  private View viewServiceReportingAddPic;

  private View viewImage;

  private View viewMessageComit;

  private View viewUpdateLogPicture;

  private View viewUpdateLogVideo;

  private View viewUpdateLogVoice;

  private View viewUploadLogVoicePlay;

  private View viewUploadLogVoiceDelete;

  private View viewVideoDelete;

  private View viewVideoPlay;

  private View viewUnanswer;

  /**
   * Uses the window's decor view as the search root. It must run after the activity has set its
   * content view, or the required lookups below find nothing and throw.
   */
  @UiThread
  public OldUpdateLogActivity_ViewBinding(OldUpdateLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldUpdateLogActivity_ViewBinding(final OldUpdateLogActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the uncast View just long enough
    // to cast it, remember it and attach its listener.
    View view;
    // Plain fields are found and cast in one call. If the id is missing or the widget has a
    // different class, the call throws, and the quoted description names the field in the message.
    target.tbServiceReporting = Utils.findRequiredViewAsType(source, R.id.tb_ServiceReporting, "field 'tbServiceReporting'", CustomTitleBar.class);
    target.servicetype = Utils.findRequiredViewAsType(source, R.id.servicetype, "field 'servicetype'", TextView.class);
    // Clickable views take two steps, a lookup and then a cast, because the raw View is also
    // needed for the listener and for the field that unbind uses. The description names both the
    // field and onClick, so a failure shows what depends on the view.
    view = Utils.findRequiredView(source, R.id.choicetype, "field 'choicetype' and method 'onClick'");
    target.choicetype = Utils.castView(view, R.id.choicetype, "field 'choicetype'", LinearLayout.class);
    viewChoicetype = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first click's
    // re-enable has been posted. The flag is shared by every such listener, so quick taps on two
    // different views also yield one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same onClick with the tapped view. The activity must
        // tell the sources apart by the view's id.
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switch gets no listener here, so the activity has to read its checked state itself.
    target.isshowLocation = Utils.findRequiredViewAsType(source, R.id.isshowLocation, "field 'isshowLocation'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_ServiceReporting_AddPic, "field 'ivServiceReportingAddPic' and method 'onClick'");
    target.ivServiceReportingAddPic = Utils.castView(view, R.id.iv_ServiceReporting_AddPic, "field 'ivServiceReportingAddPic'", RelativeLayout.class);
    viewServiceReportingAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageup = Utils.findRequiredViewAsType(source, R.id.imageup, "field 'imageup'", LinearLayout.class);
    // The RecyclerView is only looked up. Setting its adapter and layout manager is left to the
    // activity.
    target.rcyServiceReporting = Utils.findRequiredViewAsType(source, R.id.rcy_ServiceReporting, "field 'rcyServiceReporting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message_comit, "field 'messageComit' and method 'onClick'");
    target.messageComit = Utils.castView(view, R.id.message_comit, "field 'messageComit'", TextView.class);
    viewMessageComit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_picture, "field 'imgUpdateLogPicture' and method 'onClick'");
    target.imgUpdateLogPicture = Utils.castView(view, R.id.img_update_log_picture, "field 'imgUpdateLogPicture'", ImageView.class);
    viewUpdateLogPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_video, "field 'imgUpdateLogVideo' and method 'onClick'");
    target.imgUpdateLogVideo = Utils.castView(view, R.id.img_update_log_video, "field 'imgUpdateLogVideo'", ImageView.class);
    viewUpdateLogVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_log_voice, "field 'imgUpdateLogVoice' and method 'onClick'");
    target.imgUpdateLogVoice = Utils.castView(view, R.id.img_update_log_voice, "field 'imgUpdateLogVoice'", ImageView.class);
    viewUpdateLogVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linUpdateLogPicture = Utils.findRequiredViewAsType(source, R.id.lin_update_log_picture, "field 'linUpdateLogPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay' and method 'onClick'");
    target.imgUploadLogVoicePlay = Utils.castView(view, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay'", ImageView.class);
    viewUploadLogVoicePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.lin_upload_log_voice_play, "field 'linUploadLogVoicePlay'", LinearLayout.class);
    // The layout id and the field name differ here. Renaming the id in the layout means changing
    // both the lookup and the cast on the next line.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'imgUploadLogVoiceDelete' and method 'onClick'");
    target.imgUploadLogVoiceDelete = Utils.castView(view, R.id.iv_delete, "field 'imgUploadLogVoiceDelete'", ImageView.class);
    viewUploadLogVoiceDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtAudioLength = Utils.findRequiredViewAsType(source, R.id.txt_audiolength, "field 'txtAudioLength'", TextView.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    // Here the field is bound to the id txt_1, so this line must follow that id if the layout
    // changes.
    target.txtTishi = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txtTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video_delete, "field 'imgVideoDelete' and method 'onClick'");
    target.imgVideoDelete = Utils.castView(view, R.id.img_video_delete, "field 'imgVideoDelete'", ImageView.class);
    viewVideoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_play, "field 'imgVideoPlay' and method 'onClick'");
    target.imgVideoPlay = Utils.castView(view, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    viewVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view is cast as a LinearLayout. The element with this id in the layout must stay a
    // LinearLayout, or the cast throws at startup.
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.unanswer, "field 'unanswer' and method 'onClick'");
    target.unanswer = Utils.castView(view, R.id.unanswer, "field 'unanswer'", ImageView.class);
    viewUnanswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the annotation requires, so the activity's
   * fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled before any other work. A repeated
    // call then fails fast with the exception instead of clearing twice.
    OldUpdateLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer refers to these views after it is
    // torn down. Any code that reads these fields after unbind gets null.
    target.tbServiceReporting = null;
    target.servicetype = null;
    target.choicetype = null;
    target.title = null;
    target.content = null;
    target.location = null;
    target.isshowLocation = null;
    target.ivServiceReportingAddPic = null;
    target.image = null;
    target.imageup = null;
    target.rcyServiceReporting = null;
    target.messageComit = null;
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
    target.unanswer = null;

    // Listeners are removed through this object's own references, because the activity fields were
    // just nulled. Each anonymous listener captures the activity, so setting the listener to null
    // also breaks the path from the view back to the activity.
    viewChoicetype.setOnClickListener(null);
    // Clearing the saved reference as well leaves this binding object holding nothing once unbind
    // returns.
    viewChoicetype = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewServiceReportingAddPic.setOnClickListener(null);
    viewServiceReportingAddPic = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewMessageComit.setOnClickListener(null);
    viewMessageComit = null;
    viewUpdateLogPicture.setOnClickListener(null);
    viewUpdateLogPicture = null;
    viewUpdateLogVideo.setOnClickListener(null);
    viewUpdateLogVideo = null;
    viewUpdateLogVoice.setOnClickListener(null);
    viewUpdateLogVoice = null;
    viewUploadLogVoicePlay.setOnClickListener(null);
    viewUploadLogVoicePlay = null;
    viewUploadLogVoiceDelete.setOnClickListener(null);
    viewUploadLogVoiceDelete = null;
    viewVideoDelete.setOnClickListener(null);
    viewVideoDelete = null;
    viewVideoPlay.setOnClickListener(null);
    viewVideoPlay = null;
    viewUnanswer.setOnClickListener(null);
    viewUnanswer = null;
  }
}
