/*
 * Fills the nine view fields of MyPersonLetterAdapter's row holder from ids under the given row
 * view, and sets them back to null on unbind. Each lookup throws if the view is missing or has
 * another type, so item_mypersonletter_adapter must contain all nine ids. The binding can be
 * undone once; a second unbind throws because its target reference is cleared first.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;

public class MyPersonLetterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPersonLetterAdapter.ViewHolder target;

  @UiThread
  public MyPersonLetterAdapter$ViewHolder_ViewBinding(MyPersonLetterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every field is looked up under source, the inflated row view, not under the activity window.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", NoScrollGridView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMsgMane = Utils.findRequiredViewAsType(source, R.id.tv_msg_mane, "field 'tvMsgMane'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvSystemDate = Utils.findRequiredViewAsType(source, R.id.tv_system_date, "field 'tvSystemDate'", TextView.class);
    target.llTimeHuifu = Utils.findRequiredViewAsType(source, R.id.ll_time_huifu, "field 'llTimeHuifu'", LinearLayout.class);
    target.tvStateHuifu = Utils.findRequiredViewAsType(source, R.id.tv_state_huifu, "field 'tvStateHuifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPersonLetterAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call fails here rather
    // than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pic = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvMsgMane = null;
    target.tvMessage = null;
    target.tvSystemDate = null;
    target.llTimeHuifu = null;
    target.tvStateHuifu = null;
  }
}
