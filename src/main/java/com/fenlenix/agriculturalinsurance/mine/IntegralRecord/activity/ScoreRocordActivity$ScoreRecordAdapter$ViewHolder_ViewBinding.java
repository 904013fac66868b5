/*
 * Fills the four TextViews of a score-list row holder from the row's inflated view, so getView can
 * set text and colours without repeating the lookups, and nulls them again on unbind.
 */
package com.fenlenix.agriculturalinsurance.mine.IntegralRecord.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ScoreRocordActivity$ScoreRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreRocordActivity.ScoreRecordAdapter.ViewHolder holder;

  /**
   * Reached through ButterKnife.bind(this, view) in the ViewHolder constructor, with source being
   * the freshly inflated item_score_record row.
   */
  @UiThread
  public ScoreRocordActivity$ScoreRecordAdapter$ViewHolder_ViewBinding(ScoreRocordActivity.ScoreRecordAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.operationRecord = Utils.findRequiredViewAsType(source, R.id.operation_record, "field 'operationRecord'", TextView.class);
    holder.numRecord = Utils.findRequiredViewAsType(source, R.id.num_record, "field 'numRecord'", TextView.class);
    holder.dateRecord = Utils.findRequiredViewAsType(source, R.id.date_record, "field 'dateRecord'", TextView.class);
    holder.mTvDetailItemScoreRecord = Utils.findRequiredViewAsType(source, R.id.tv_detail_item_score_record, "field 'mTvDetailItemScoreRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRocordActivity.ScoreRecordAdapter.ViewHolder holder = this.holder;
    // The holder reference is dropped before its fields are cleared, and a repeated unbind throws
    // instead of running twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.operationRecord = null;
    holder.numRecord = null;
    holder.dateRecord = null;
    holder.mTvDetailItemScoreRecord = null;
  }
}
