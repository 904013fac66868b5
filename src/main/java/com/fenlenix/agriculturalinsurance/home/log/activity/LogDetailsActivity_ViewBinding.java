/*
 * Connects the views of the log details screen to LogDetailsActivity's fields, wires two of them
 * to its click handler, and later undoes that. The constructor looks up each view by id under a
 * source view, which by default is the activity window's decor view, casts it to the field's type
 * and stores it on the activity. The like-count text and the more image also get a debouncing
 * click listener that forwards to onViewClicked. unbind may run only once after construction: it
 * nulls every bound field and removes both listeners.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class LogDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LogDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the like-count view after the activity
   * field has been cleared.
   */
  private View viewTvLikeCount;

  /**
   * Kept only so unbind can remove the click listener from the more image after the activity field
   * has been cleared.
   */
  private View viewImgMore;

  @UiThread
  public LogDetailsActivity_ViewBinding(LogDetailsActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogDetailsActivity_ViewBinding(final LogDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent under
    // the source or the view is not of the given type, so a layout change fails here rather than
    // as a later null.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_log_details, "field 'mTitleView'", CustomTitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_log_details, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_log_details, "field 'mTvTime'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_activity_log_details, "field 'mImgHead'", CustomRoundAngleImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_activity_log_details, "field 'mBanner'", Banner.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_activity_log_details, "field 'mTvContent'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_log_details, "field 'mTvAddress'", TextView.class);
    target.mRvLikePeople = Utils.findRequiredViewAsType(source, R.id.rv_like_people_activity_log_details, "field 'mRvLikePeople'", RecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_activity_log_details, "field 'mTvCommentCount'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment_activity_log_details, "field 'mRvComment'", RecyclerView.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment_activity_log_details, "field 'mEdtComment'", EditText.class);
    // Found as a plain View first because it serves both as the cast field and as the listener
    // holder; the description names the method too, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_like_count_activity_log_details, "field 'mTvLikeCount' and method 'onViewClicked'");
    target.mTvLikeCount = Utils.castView(view, R.id.tv_like_count_activity_log_details, "field 'mTvLikeCount'", TextView.class);
    viewTvLikeCount = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled;
    // both clickable views call the same onViewClicked and pass the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_activity_log_details, "field 'mTvType'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_activity_log_details, "field 'mLlComment'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_log_details, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mImgGuiji = Utils.findRequiredViewAsType(source, R.id.img_guiji_activity_log_details, "field 'mImgGuiji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more_activity_log_details, "field 'mImgMore' and method 'onViewClicked'");
    target.mImgMore = Utils.castView(view, R.id.more_activity_log_details, "field 'mImgMore'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_activity_log_details, "field 'mVideo'", JzvdStd.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video_activity_log_details, "field 'mLlVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogDetailsActivity target = this.target;
    // Clearing target before the field resets means a second call throws here instead of writing
    // to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mImgHead = null;
    target.mBanner = null;
    target.mTvContent = null;
    target.mTvAddress = null;
    target.mRvLikePeople = null;
    target.mTvCommentCount = null;
    target.mRvComment = null;
    target.mEdtComment = null;
    target.mTvLikeCount = null;
    target.mTvType = null;
    target.mLlComment = null;
    target.mRefresh = null;
    target.mImgGuiji = null;
    target.mImgMore = null;
    target.mVideo = null;
    target.mLlVideo = null;

    // Listeners are detached through the saved views because the activity fields were already
    // nulled above.
    viewTvLikeCount.setOnClickListener(null);
    viewTvLikeCount = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
