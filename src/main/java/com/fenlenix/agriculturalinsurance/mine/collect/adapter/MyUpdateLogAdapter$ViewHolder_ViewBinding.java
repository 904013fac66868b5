/*
 * Binds the fifteen views of one log row to a MyUpdateLogAdapter.ViewHolder by view id. These are
 * the date, text, type and location labels, the picture grid, the voice controls, the video
 * controls and the delete icon. Each lookup fails with an error naming the field if the view is
 * missing or has the wrong type. unbind nulls every field and throws if called a second time.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.adapter;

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
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;

public class MyUpdateLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyUpdateLogAdapter.ViewHolder holder;

  @UiThread
  public MyUpdateLogAdapter$ViewHolder_ViewBinding(MyUpdateLogAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    holder.mounth = Utils.findRequiredViewAsType(source, R.id.mounth, "field 'mounth'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The picture grid must be the app's ATMyGridView, since the adapter calls setNumColumns and
    // setAdapter on it.
    holder.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ATMyGridView.class);
    // voicePlay is declared as a plain View, so no type cast is checked; the adapter only sets its
    // background.
    holder.voicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'voicePlay'");
    holder.rlUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_upload_log_voice_play, "field 'rlUploadLogVoicePlay'", RelativeLayout.class);
    holder.voiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'voiceLength'", TextView.class);
    holder.voiceLin = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'voiceLin'", LinearLayout.class);
    holder.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    holder.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    holder.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    holder.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    holder.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    holder.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    holder.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUpdateLogAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so any later unbind hits the exception above.
    this.holder = null;

    holder.day = null;
    holder.mounth = null;
    holder.content = null;
    holder.pic = null;
    holder.voicePlay = null;
    holder.rlUploadLogVoicePlay = null;
    holder.voiceLength = null;
    holder.voiceLin = null;
    holder.imgVideoBg = null;
    holder.imgVideoPlay = null;
    holder.txtVideoLength = null;
    holder.relVideoPlay = null;
    holder.type = null;
    holder.delete = null;
    holder.location = null;
  }
}
