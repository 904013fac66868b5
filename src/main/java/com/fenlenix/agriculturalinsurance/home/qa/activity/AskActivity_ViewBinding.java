/*
 * Looks up the question form's views under a root view, stores them into the given AskActivity's
 * fields, and gives six of them debounced click listeners that all pass the clicked view to the
 * activity's single onViewClicked, which has to tell them apart by the view it receives. The six
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * after clearing the activity's fields. Every lookup is required, so construction has to wait
 * until the layout holding all these ids is in place.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

/**
 * Binds the ask views to AskActivity and routes six of them to its onViewClicked.
 * unbind may run only once per binding.
 */
public class AskActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is what marks the binding as
   * already cleared.
   */
  private AskActivity target;

  /**
   * This and the five fields below hold the clickable views only so unbind can remove their
   * listeners; views without a handler are not kept here.
   */
  private View viewTitleBack;

  private View viewVarietyType;

  private View viewTypeQ;

  private View viewAddPic;

  private View viewAddress;

  private View viewCommit;

  @UiThread
  public AskActivity_ViewBinding(AskActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskActivity_ViewBinding(final AskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy, and the description text
    // names the field and handler for that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back_activity_ask, "field 'mIvTitleBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of this view's
    // type fails here rather than later.
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back_activity_ask, "field 'mIvTitleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked can switch on its id for all six views.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_variety_type_activity_ask, "field 'mTvVarietyType' and method 'onViewClicked'");
    target.mTvVarietyType = Utils.castView(view, R.id.tv_variety_type_activity_ask, "field 'mTvVarietyType'", TextView.class);
    viewVarietyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_q_activity_ask, "field 'mTvTypeQ' and method 'onViewClicked'");
    target.mTvTypeQ = Utils.castView(view, R.id.tv_type_q_activity_ask, "field 'mTvTypeQ'", TextView.class);
    viewTypeQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and need no cleanup beyond
    // nulling the field.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_activity_ask, "field 'mTvTips'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content_activity_ask, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cl_add_pic_activity_ask, "field 'mClAddPic' and method 'onViewClicked'");
    target.mClAddPic = Utils.castView(view, R.id.cl_add_pic_activity_ask, "field 'mClAddPic'", ConstraintLayout.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTipsPic = Utils.findRequiredViewAsType(source, R.id.tv_tips_pic_activity_ask, "field 'mTvTipsPic'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic_activity_ask, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_activity_ask, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_ask, "field 'mTvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_activity_ask, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit_activity_ask, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskActivity target = this.target;
    // A second unbind on the same binding hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvVarietyType = null;
    target.mTvTypeQ = null;
    target.mTvTips = null;
    target.mEdtContent = null;
    target.mClAddPic = null;
    target.mTvTipsPic = null;
    target.mRvPic = null;
    target.mTvAddress = null;
    target.mTvCommit = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewVarietyType.setOnClickListener(null);
    viewVarietyType = null;
    viewTypeQ.setOnClickListener(null);
    viewTypeQ = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
