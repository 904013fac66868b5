/*
 * Connects each view field of the expert library row holder to its child view in the row, and
 * later clears those fields. The constructor looks up seven views by id in source and writes them
 * straight into the holder's fields. Each lookup is required and type-checked, so a layout that
 * lacks one of these ids, or holds another view type under it, fails at bind time with the quoted
 * field name in the message. unbind nulls every field again.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;

public class CommunityExpertLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityExpertLibraryAdapter.ViewHolder target;

  @UiThread
  public CommunityExpertLibraryAdapter$ViewHolder_ViewBinding(CommunityExpertLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The holder's fields are assigned directly from this class, so they must stay non-private and
    // keep the names and types used here.
    target.experticon = Utils.findRequiredViewAsType(source, R.id.experticon, "field 'experticon'", ATCircleImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zhicheng = Utils.findRequiredViewAsType(source, R.id.zhicheng, "field 'zhicheng'", TextView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.experttype = Utils.findRequiredViewAsType(source, R.id.experttype, "field 'experttype'", TextView.class);
    target.txtGangweileibie = Utils.findRequiredViewAsType(source, R.id.txt_gangweileibie, "field 'txtGangweileibie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityExpertLibraryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures the check above trips on any later call.
    this.target = null;

    target.experticon = null;
    target.txtType = null;
    target.name = null;
    target.zhicheng = null;
    target.organization = null;
    target.experttype = null;
    target.txtGangweileibie = null;
  }
}
