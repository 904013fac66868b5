/*
 * Binds a HistoryLineLVadapter.ViewHolder: the constructor looks up seven views in the row (one
 * ImageView and six TextViews) and assigns them to the holder's fields, and unbind sets all seven
 * back to null. Each binder serves a single holder, since unbind also drops its own reference to
 * it.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class HistoryLineLVadapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryLineLVadapter.ViewHolder target;

  @UiThread
  public HistoryLineLVadapter$ViewHolder_ViewBinding(HistoryLineLVadapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so the
    // layout must contain all seven ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtData = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'txtData'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtLikenum = Utils.findRequiredViewAsType(source, R.id.txt_likenum, "field 'txtLikenum'", TextView.class);
    target.txtZujinum = Utils.findRequiredViewAsType(source, R.id.txt_zujinum, "field 'txtZujinum'", TextView.class);
    target.txtHuifunum = Utils.findRequiredViewAsType(source, R.id.txt_huifunum, "field 'txtHuifunum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLineLVadapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtData = null;
    target.txtDistance = null;
    target.txtTitle = null;
    target.txtLikenum = null;
    target.txtZujinum = null;
    target.txtHuifunum = null;
  }
}
