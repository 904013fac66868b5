/*
 * Looks up each view of an expert community list row by its resource id and stores it, cast to the
 * declared type, in the matching ExpertCommunityListAdapter.ViewHolder field. unbind later nulls
 * the same fields. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus the _ViewBinding suffix, so this class name must keep matching the holder. The
 * constructor must run before any holder field is read, and unbind may succeed only once.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;

public class ExpertCommunityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ExpertCommunityListAdapter.ViewHolder target;

  @UiThread
  public ExpertCommunityListAdapter$ViewHolder_ViewBinding(ExpertCommunityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException whose message includes the quoted
    // field description when the id is missing from the row layout or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ATCircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.prudect = Utils.findRequiredViewAsType(source, R.id.prudect, "field 'prudect'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", NoScrollGridView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.commentnum = Utils.findRequiredViewAsType(source, R.id.commentnum, "field 'commentnum'", TextView.class);
    target.expertinfo = Utils.findRequiredViewAsType(source, R.id.expertinfo, "field 'expertinfo'", LinearLayout.class);
    // The two expert views are bound to the generic ids iv_icon and tv_name, not to ids named
    // after their fields.
    target.experticon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'experticon'", ATCircleImageView.class);
    target.expertname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'expertname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCommunityListAdapter.ViewHolder target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.prudect = null;
    target.tvAddress = null;
    target.content = null;
    target.pic = null;
    target.time = null;
    target.commentnum = null;
    target.expertinfo = null;
    target.experticon = null;
    target.expertname = null;
  }
}
