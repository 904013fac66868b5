/*
 * Finds the views of a NewKnowTecMoreActivity layout by resource id, stores them in the activity's
 * fields, and makes three filter rows forward their clicks to the activity's onClick. The
 * constructor does all the lookups and listener setup. unbind reverses this by nulling the
 * activity's fields and removing the listeners. The three clickable rows are also kept here so
 * unbind can still reach them after the activity's references are cleared.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class NewKnowTecMoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private NewKnowTecMoreActivity target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View layoutNjTypeKnowledgeView;

  private View layoutTimeTypeKnowledgeView;

  private View layoutSortTypeKnowledgeView;

  @UiThread
  public NewKnowTecMoreActivity_ViewBinding(NewKnowTecMoreActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewKnowTecMoreActivity_ViewBinding(final NewKnowTecMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view is of another type, naming
    // the quoted field in the message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", CustomTitleBar.class);
    target.videomoreList = Utils.findRequiredViewAsType(source, R.id.videomoreList, "field 'videomoreList'", PullToRefreshGridView.class);
    target.mTvNjTypeKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_nj_type_knowledge, "field 'mTvNjTypeKnowledge'", TextView.class);
    // Fetched as a plain View so the same reference can be cast into the field, kept for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_nj_type_knowledge, "field 'mSearchlocationKnowledge' and method 'onClick'");
    target.mSearchlocationKnowledge = Utils.castView(view, R.id.layout_nj_type_knowledge, "field 'mSearchlocationKnowledge'", LinearLayout.class);
    layoutNjTypeKnowledgeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows call the same onClick, which must tell them apart by the clicked view's
        // id.
        target.onClick(v);
      }
    });
    target.mTvTimeTypeKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_time_type_knowledge, "field 'mTvTimeTypeKnowledge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_type_knowledge, "field 'mServiceTypeKnowledge' and method 'onClick'");
    target.mServiceTypeKnowledge = Utils.castView(view, R.id.layout_time_type_knowledge, "field 'mServiceTypeKnowledge'", LinearLayout.class);
    layoutTimeTypeKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSortTypeKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_sort_type_knowledge, "field 'mTvSortTypeKnowledge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sort_type_knowledge, "field 'mLogTypeKnowledge' and method 'onClick'");
    target.mLogTypeKnowledge = Utils.castView(view, R.id.layout_sort_type_knowledge, "field 'mLogTypeKnowledge'", LinearLayout.class);
    layoutSortTypeKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectKnowledge = Utils.findRequiredViewAsType(source, R.id.select_knowledge, "field 'mSelectKnowledge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewKnowTecMoreActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.videomoreList = null;
    target.mTvNjTypeKnowledge = null;
    target.mSearchlocationKnowledge = null;
    target.mTvTimeTypeKnowledge = null;
    target.mServiceTypeKnowledge = null;
    target.mTvSortTypeKnowledge = null;
    target.mLogTypeKnowledge = null;
    target.mSelectKnowledge = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it alive.
    layoutNjTypeKnowledgeView.setOnClickListener(null);
    layoutNjTypeKnowledgeView = null;
    layoutTimeTypeKnowledgeView.setOnClickListener(null);
    layoutTimeTypeKnowledgeView = null;
    layoutSortTypeKnowledgeView.setOnClickListener(null);
    layoutSortTypeKnowledgeView = null;
  }
}
