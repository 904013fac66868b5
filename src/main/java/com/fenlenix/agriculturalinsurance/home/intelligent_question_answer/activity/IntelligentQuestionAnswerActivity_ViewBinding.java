/*
 * Wires the intelligent Q&A screen's views into the target activity's fields and routes the switch
 * and send image clicks to its onViewClicked. Construction does all lookups and listener setup at
 * once. unbind clears those fields and detaches both listeners, and it may be called only once per
 * binding.
 */
package com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class IntelligentQuestionAnswerActivity_ViewBinding implements Unbinder {
  private IntelligentQuestionAnswerActivity target;

  private View switchView;

  private View sendView;

  @UiThread
  public IntelligentQuestionAnswerActivity_ViewBinding(
      IntelligentQuestionAnswerActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentQuestionAnswerActivity_ViewBinding(
      final IntelligentQuestionAnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or has the wrong type, and the
    // quoted field name appears in the error.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back_activity_intelligent_question_answer, "field 'mImgBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_intelligent_question_answer, "field 'mRv'", RecyclerView.class);
    target.mBtTalk = Utils.findRequiredViewAsType(source, R.id.bt_talk_activity_intelligent_question_answer, "field 'mBtTalk'", Button.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt_activity_intelligent_question_answer, "field 'mEdt'", EditText.class);
    // The raw view is kept in switchView so unbind can later remove the click listener it gets
    // here.
    view = Utils.findRequiredView(source, R.id.img_switch_activity_intelligent_question_answer, "field 'mImgSwitch' and method 'onViewClicked'");
    target.mImgSwitch = Utils.castView(view, R.id.img_switch_activity_intelligent_question_answer, "field 'mImgSwitch'", ImageView.class);
    switchView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Switch and send share one handler, so the activity must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_activity_intelligent_question_answer, "field 'mImgSend' and method 'onViewClicked'");
    target.mImgSend = Utils.castView(view, R.id.img_send_activity_intelligent_question_answer, "field 'mImgSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_activity_intelligent_question_answer, "field 'mTitle'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentQuestionAnswerActivity target = this.target;
    // A second unbind hits the null target and throws, which is why target is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mRv = null;
    target.mBtTalk = null;
    target.mEdt = null;
    target.mImgSwitch = null;
    target.mImgSend = null;
    target.mTitle = null;

    // Detaching the listeners drops their references to the activity captured through the final
    // target parameter.
    switchView.setOnClickListener(null);
    switchView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
