/*
 * Connects a DiaryDetailActivity to its layout. The constructor writes fourteen view references
 * into the activity's fields. It also routes taps on the edit, delete, share, like and collect
 * views to the activity's single onViewClicked method, which tells them apart by the View it
 * receives. unbind() reverses that work exactly once; afterwards the activity's view fields are
 * null and the five views no longer call back into it. An instance is single-use: create it after
 * the layout exists, unbind it at most once, and make a new one to bind again.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.youth.banner.Banner;

/**
 * Looks up DiaryDetailActivity's views and click handlers by resource id and undoes both in
 * unbind(). The five clickable views are held here only so their listeners can be cleared later.
 */
public class DiaryDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind() sets this to null so that a second unbind() call can be
   * detected.
   */
  private DiaryDetailActivity target;

  private View deleteView;

  private View editView;

  private View shareView;

  private View likeView;

  private View collectView;

  /**
   * Binds against the whole window, so the activity's content view must already be set; otherwise
   * the required lookups below throw.
   */
  @UiThread
  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all the ids can serve as source. Each lookup is required, so a missing
   * id or a view of the wrong type stops the constructor with an exception that names the field. A
   * layout that drops one of these ids therefore fails when binding, not later.
   */
  @UiThread
  public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into the activity's field and
    // also kept in the matching listener field.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_activity_diary_detail, "field 'mBanner'", Banner.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_diary_detail, "field 'mTitleView'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.img_edit_activity_diary_detail, "field 'mImgEdit' and method 'onViewClicked'");
    target.mImgEdit = Utils.castView(view, R.id.img_edit_activity_diary_detail, "field 'mImgEdit'", ImageView.class);
    editView = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous one has been handled
    // and the main thread has run again, so a quick double tap reaches onViewClicked only once.
    // This throttle is shared by all such listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_activity_diary_detail, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete_activity_diary_detail, "field 'mImgDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_activity_diary_detail, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share_activity_diary_detail, "field 'mImgShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_diary_detail, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_activity_diary_detail, "field 'mTvContent'", TextView.class);
    target.mImgMood = Utils.findRequiredViewAsType(source, R.id.img_mood_activity_diary_detail, "field 'mImgMood'", ImageView.class);
    target.mImgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather_activity_diary_detail, "field 'mImgWeather'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_diary_detail, "field 'mTvTime'", TextView.class);
    target.mClBgWmt = Utils.findRequiredViewAsType(source, R.id.cl_bg_wmt_activity_diary_detail, "field 'mClBgWmt'", ConstraintLayout.class);
    target.mClRootImg = Utils.findRequiredViewAsType(source, R.id.cl_root_img_activity_diary_detail, "field 'mClRootImg'", ConstraintLayout.class);
    // For the like and collect CheckBoxes, the checked state toggles before the click listener
    // runs, so onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_like_activity_diary_detail, "field 'mCbLike' and method 'onViewClicked'");
    target.mCbLike = Utils.castView(view, R.id.cb_like_activity_diary_detail, "field 'mCbLike'", CheckBox.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collect_activity_diary_detail, "field 'mCbCollect' and method 'onViewClicked'");
    target.mCbCollect = Utils.castView(view, R.id.cb_collect_activity_diary_detail, "field 'mCbCollect'", CheckBox.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to a window being
    // torn down.
    target.mBanner = null;
    target.mTitleView = null;
    target.mImgEdit = null;
    target.mImgDelete = null;
    target.mImgShare = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mImgMood = null;
    target.mImgWeather = null;
    target.mTvTime = null;
    target.mClBgWmt = null;
    target.mClRootImg = null;
    target.mCbLike = null;
    target.mCbCollect = null;

    // Removing each listener cuts the path from the view back to the activity, which the anonymous
    // listener captures. All five fields are non-null here, because the constructor either set
    // every one of them or threw.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
