/*
 * Binds a LocalQuestionFragment to its inflated view tree by looking up each required view in
 * source and storing it in the fragment's fields. It also routes clicks from four views to the
 * fragment's single onViewClicked handler. The constructor does all binding at once, and
 * references to the clickable views are kept in this object. unbind uses them to clear the
 * fragment's fields and detach every listener, and it must be called at most once.
 */
package com.fenlenix.agriculturalinsurance.home.qa.fragment;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalQuestionFragment_ViewBinding implements Unbinder {
  private LocalQuestionFragment target;

  /**
   * Held only so unbind can remove the click listener from this exact view; the three fields below
   * serve the same purpose for the other clickable rows.
   */
  private View imageView;

  private View llAreaView;

  private View llTypeView;

  private View llVarietiesView;

  @UiThread
  public LocalQuestionFragment_ViewBinding(final LocalQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent from
    // source or the view has a different type, so a layout change surfaces here rather than as a
    // later null.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_local_question, "field 'mRv'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLLEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_local_question, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_fragment_local_question, "field 'mTvArea'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_fragment_local_question, "field 'mTvType'", TextView.class);
    target.mTvVarieties = Utils.findRequiredViewAsType(source, R.id.tv_varieties_fragment_local_question, "field 'mTvVarieties'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_fragment_local_question, "field 'mLl'", LinearLayout.class);
    // This view is both a bound field and a click target, so it is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_intelligent_q_a_fragment_local_question, "field 'mImgIntelligentQa' and method 'onViewClicked'");
    target.mImgIntelligentQa = Utils.castView(view, R.id.img_intelligent_q_a_fragment_local_question, "field 'mImgIntelligentQa'", ImageView.class);
    imageView = view;
    // A debouncing listener drops rapid repeat clicks. All four clickable views call the same
    // onViewClicked, so the fragment must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three rows are bound for clicks only and get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_area_fragment_local_question, "method 'onViewClicked'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_fragment_local_question, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_varieties_fragment_local_question, "method 'onViewClicked'");
    llVarietiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalQuestionFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLLEmpty = null;
    target.mRefresh = null;
    target.mTvArea = null;
    target.mTvType = null;
    target.mTvVarieties = null;
    target.mLl = null;
    target.mImgIntelligentQa = null;

    // Listeners are detached so the views no longer hold the fragment through the anonymous
    // classes that capture target.
    imageView.setOnClickListener(null);
    imageView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llVarietiesView.setOnClickListener(null);
    llVarietiesView = null;
  }
}
