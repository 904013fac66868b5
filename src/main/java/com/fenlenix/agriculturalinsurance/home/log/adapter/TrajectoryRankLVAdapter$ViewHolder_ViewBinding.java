/*
 * Attaches the nine views of a TrajectoryRankLVAdapter row holder by resource id when constructed,
 * and nulls them all on unbind. Each lookup throws if the view is missing or has another type, and
 * the quoted field name appears in that message. The ids are used exactly as they stand in the
 * layout.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;

public class TrajectoryRankLVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrajectoryRankLVAdapter.ViewHolder target;

  @UiThread
  public TrajectoryRankLVAdapter$ViewHolder_ViewBinding(TrajectoryRankLVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'imgNum'", ImageView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", ATCircleImageView.class);
    target.imgMan = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'imgMan'", ImageView.class);
    target.imgWoman = Utils.findRequiredViewAsType(source, R.id.imh_woman, "field 'imgWoman'", ImageView.class);
    target.relIcon = Utils.findRequiredViewAsType(source, R.id.rel_icon, "field 'relIcon'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLineNum = Utils.findRequiredViewAsType(source, R.id.txt_line_num, "field 'txtLineNum'", TextView.class);
    target.txtLikenum = Utils.findRequiredViewAsType(source, R.id.txt_likenum, "field 'txtLikenum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrajectoryRankLVAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as released even while the fields
    // below are being reset.
    this.target = null;

    target.imgNum = null;
    target.txtNum = null;
    target.civIcon = null;
    target.imgMan = null;
    target.imgWoman = null;
    target.relIcon = null;
    target.txtName = null;
    target.txtLineNum = null;
    target.txtLikenum = null;
  }
}
