/*
 * Binds twenty-three view fields of NJPersonalSpaceActivity to their layout ids, searching either
 * a given root or the activity's decor view. unbind nulls the same fields so the activity no
 * longer holds the views.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class NJPersonalSpaceActivity_ViewBinding implements Unbinder {
  private NJPersonalSpaceActivity target;

  @UiThread
  public NJPersonalSpaceActivity_ViewBinding(NJPersonalSpaceActivity target) {
    // The decor view holds the whole window, so the lookups below succeed only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NJPersonalSpaceActivity_ViewBinding(NJPersonalSpaceActivity target, View source) {
    // Kept so unbind can find the fields to clear; unbind sets it back to null.
    this.target = target;

    // Field names and ids differ in several bindings, such as this one; the quoted field name, not
    // the id, appears in the exception when a view is missing, so look errors up by field.
    target.allLinearLayout = Utils.findRequiredViewAsType(source, R.id.lin_nj_space_list_ques, "field 'allLinearLayout'", LinearLayout.class);
    target.startques = Utils.findRequiredViewAsType(source, R.id.startques, "field 'startques'", LinearLayout.class);
    target.log = Utils.findRequiredViewAsType(source, R.id.log, "field 'log'", LinearLayout.class);
    target.logNum = Utils.findRequiredViewAsType(source, R.id.txt_log_num, "field 'logNum'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_name, "field 'nameTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_type, "field 'typeTextView'", TextView.class);
    target.answerNumTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_answer, "field 'answerNumTextView'", TextView.class);
    target.goodNumTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_good, "field 'goodNumTextView'", TextView.class);
    // Each view is checked against the class given here, so changing a view's type in the layout
    // needs the matching class here and a compatible field type in the activity.
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.addFollowTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_addfollow, "field 'addFollowTextView'", TextView.class);
    target.serGoodTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_ser_good, "field 'serGoodTextView'", TextView.class);
    target.serAdressTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_ser_adress, "field 'serAdressTextView'", TextView.class);
    target.serQuesTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_ser_question, "field 'serQuesTextView'", TextView.class);
    target.allQuesTextView = Utils.findRequiredViewAsType(source, R.id.txt_njspace_ser_allques, "field 'allQuesTextView'", TextView.class);
    // This id must be a QMUIRadiusImageView in the layout, not a plain ImageView, or the lookup
    // throws.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.img_njspace_head, "field 'circleImageView'", QMUIRadiusImageView.class);
    // Only the view is bound here; this class attaches no click listener to it.
    target.back = Utils.findRequiredViewAsType(source, R.id.img_njspace_back, "field 'back'", ImageView.class);
    target.txtNjspaceNongqing = Utils.findRequiredViewAsType(source, R.id.txt_njspace_nongqing, "field 'txtNjspaceNongqing'", TextView.class);
    target.mynongqing = Utils.findRequiredViewAsType(source, R.id.mynongqing, "field 'mynongqing'", LinearLayout.class);
    target.mTvAttentionActivityNjpersonalSpace = Utils.findRequiredViewAsType(source, R.id.tv_attention_activity_njpersonal_space, "field 'mTvAttentionActivityNjpersonalSpace'", TextView.class);
    target.mTvFansActivityNjpersonalSpace = Utils.findRequiredViewAsType(source, R.id.tv_fans_activity_njpersonal_space, "field 'mTvFansActivityNjpersonalSpace'", TextView.class);
    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'mNameTitle'", TextView.class);
    // Last of the 23 lookups; any miss throws and leaves the fields after it unset.
    target.mTvXcActivityNjpersonalSpace = Utils.findRequiredViewAsType(source, R.id.tv_xc_activity_njpersonal_space, "field 'mTvXcActivityNjpersonalSpace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NJPersonalSpaceActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a new binding needs a line in both
    // places.
    target.allLinearLayout = null;
    target.startques = null;
    target.log = null;
    target.logNum = null;
    target.question = null;
    target.nameTextView = null;
    target.typeTextView = null;
    target.answerNumTextView = null;
    target.goodNumTextView = null;
    target.jifen = null;
    target.addFollowTextView = null;
    target.serGoodTextView = null;
    target.serAdressTextView = null;
    target.serQuesTextView = null;
    target.allQuesTextView = null;
    target.circleImageView = null;
    target.back = null;
    target.txtNjspaceNongqing = null;
    target.mynongqing = null;
    target.mTvAttentionActivityNjpersonalSpace = null;
    target.mTvFansActivityNjpersonalSpace = null;
    target.mNameTitle = null;
    target.mTvXcActivityNjpersonalSpace = null;
  }
}
