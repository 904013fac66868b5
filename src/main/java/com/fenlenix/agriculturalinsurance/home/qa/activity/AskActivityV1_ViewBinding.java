/*
 * Construction finds every id under the root and casts it into the activity's field. For each
 * tappable view it also saves the view here and attaches a debouncing listener that calls
 * onViewClicked. The question text, the list, the radio group and the radio buttons are only
 * bound, with no listener. unbind undoes both steps: it clears the activity fields, then uses the
 * saved views to detach the listeners.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

/**
 * Binds the ask views to AskActivityV1 and routes eight of them to its onViewClicked.
 * unbind may run only once per binding.
 */
public class AskActivityV1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null set there is how a repeated unbind is
   * detected.
   */
  private AskActivityV1 target;

  /**
   * This field and the seven after it keep the views that got listeners, so unbind can still reach
   * them after the activity's fields are nulled.
   */
  private View viewUnanswer;

  private View viewAskBig;

  private View viewSelectExpert;

  private View viewSelectPlant;

  private View viewSelectType;

  private View viewSelectAddress;

  private View viewBtnCommit;

  private View viewTvCommit;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run. Before
   * that, the required lookups find nothing and throw.
   */
  @UiThread
  public AskActivityV1_ViewBinding(AskActivityV1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that each listener below can call it later. Every lookup is required: a
   * missing id or a view of another class throws IllegalStateException at once, and fields bound
   * before that point stay set.
   */
  @UiThread
  public AskActivityV1_ViewBinding(final AskActivityV1 target, View source) {
    this.target = target;

    View view;
    // The view at this id must be a CustomTitleBar or a subclass of it, or the cast check throws.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.unanswer, "field 'unanswer' and method 'onViewClicked'");
    target.unanswer = Utils.castView(view, R.id.unanswer, "field 'unanswer'", ImageView.class);
    viewUnanswer = view;
    // All eight listeners call the same method with the tapped view, so onViewClicked has to
    // branch on its id. The debouncing base ignores repeat taps until its posted re-enable has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ask_big, "field 'ivAskBig' and method 'onViewClicked'");
    target.ivAskBig = Utils.castView(view, R.id.iv_ask_big, "field 'ivAskBig'", ImageView.class);
    viewAskBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectExpert = Utils.findRequiredViewAsType(source, R.id.tv_select_expert, "field 'tvSelectExpert'", TextView.class);
    // The whole row takes the tap here, while tvSelectExpert above only shows text. The plant and
    // type selections follow the same split.
    view = Utils.findRequiredView(source, R.id.ll_select_expert, "field 'llSelectExpert' and method 'onViewClicked'");
    target.llSelectExpert = Utils.castView(view, R.id.ll_select_expert, "field 'llSelectExpert'", LinearLayout.class);
    viewSelectExpert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_plant, "field 'llSelectPlant' and method 'onViewClicked'");
    target.llSelectPlant = Utils.castView(view, R.id.ll_select_plant, "field 'llSelectPlant'", LinearLayout.class);
    viewSelectPlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectPlant = Utils.findRequiredViewAsType(source, R.id.tv_select_plant, "field 'tvSelectPlant'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the address TextView itself takes the tap, not an enclosing row.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
    // btn_commit and tv_commit below both route to onViewClicked, so the handler sees two
    // different ids for these two views and must handle each one.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound with no listener, so any change of question type must be read from the
    // fields or watched by code in the activity.
    target.mRgQuestionTypeActivityAskNewer = Utils.findRequiredViewAsType(source, R.id.rg_question_type_activity_ask_newer, "field 'mRgQuestionTypeActivityAskNewer'", RadioGroup.class);
    target.mRbAgriculturalQuestionActivityAskNewer = Utils.findRequiredViewAsType(source, R.id.rb_agricultural_question_activity_ask_newer, "field 'mRbAgriculturalQuestionActivityAskNewer'", RadioButton.class);
    target.mRbExperienceActivityAskNewer = Utils.findRequiredViewAsType(source, R.id.rb_experience_activity_ask_newer, "field 'mRbExperienceActivityAskNewer'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskActivityV1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity sees null in every bound field, so any of its code that runs
    // after unbind must check before use.
    target.titleBar = null;
    target.unanswer = null;
    target.etQuestion = null;
    target.ivAskBig = null;
    target.recyclerView = null;
    target.tvSelectExpert = null;
    target.llSelectExpert = null;
    target.llSelectPlant = null;
    target.tvSelectPlant = null;
    target.tvSelectType = null;
    target.llSelectType = null;
    target.tvSelectAddress = null;
    target.llAsk = null;
    target.btnCommit = null;
    target.tvCommit = null;
    target.mRgQuestionTypeActivityAskNewer = null;
    target.mRbAgriculturalQuestionActivityAskNewer = null;
    target.mRbExperienceActivityAskNewer = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // saved view is dropped. Otherwise a view that is still alive would keep the activity
    // reachable.
    viewUnanswer.setOnClickListener(null);
    viewUnanswer = null;
    viewAskBig.setOnClickListener(null);
    viewAskBig = null;
    viewSelectExpert.setOnClickListener(null);
    viewSelectExpert = null;
    viewSelectPlant.setOnClickListener(null);
    viewSelectPlant = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
