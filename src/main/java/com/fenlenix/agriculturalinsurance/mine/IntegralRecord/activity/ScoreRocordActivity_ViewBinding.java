/*
 * Connects the score-record activity's view fields to views in its layout, and clears them again
 * when it is unbound. The one-argument constructor uses the window's decor view as the search root
 * and passes it to the two-argument constructor. That constructor finds each view by id and casts
 * it with ButterKnife's Utils. unbind() may run only once: it drops the activity reference and
 * sets every bound field back to null.
 */
package com.fenlenix.agriculturalinsurance.mine.IntegralRecord.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;

public class ScoreRocordActivity_ViewBinding implements Unbinder {
  private ScoreRocordActivity target;

  @UiThread
  public ScoreRocordActivity_ViewBinding(ScoreRocordActivity target) {
    // The views are looked up under the decor view, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreRocordActivity_ViewBinding(ScoreRocordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the tree or the
    // view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_score_rocord, "field 'mTitleBar'", CustomTitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'mListView'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.currentJifen = Utils.findRequiredViewAsType(source, R.id.current_jifen, "field 'currentJifen'", TextView.class);
    target.jifenRule = Utils.findRequiredViewAsType(source, R.id.jifen_rule, "field 'jifenRule'", TextView.class);
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
    target.mTvFiltrateActivityScoreRecord = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_activity_score_record, "field 'mTvFiltrateActivityScoreRecord'", TextView.class);
    target.mTvHistoryScore = Utils.findRequiredViewAsType(source, R.id.tv_history_score_activity_score_record, "field 'mTvHistoryScore'", TextView.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title_activity_score_record, "field 'mClTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRocordActivity target = this.target;
    // A second unbind() call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.emptyView = null;
    target.currentJifen = null;
    target.jifenRule = null;
    target.refreshFragmentCoursePrimary = null;
    target.mTvFiltrateActivityScoreRecord = null;
    target.mTvHistoryScore = null;
    target.mClTitle = null;
  }
}
