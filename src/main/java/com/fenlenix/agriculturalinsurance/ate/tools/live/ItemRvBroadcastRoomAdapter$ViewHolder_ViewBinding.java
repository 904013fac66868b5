/*
 * Holds the view lookups for one broadcast-room list row. The constructor finds each child of the
 * row view by its layout ID and stores it in the matching holder field, and unbind clears those
 * fields again. Unbind works once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvBroadcastRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvBroadcastRoomAdapter.ViewHolder target;

  @UiThread
  public ItemRvBroadcastRoomAdapter$ViewHolder_ViewBinding(
      ItemRvBroadcastRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an ID is missing or its view
    // has another type, so the row layout must contain all seven views with these types.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_broadcast_room, "field 'mImg'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_item_rv_broadcast_room, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_broadcast_room, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_broadcast_room, "field 'mTvTime'", TextView.class);
    target.mTvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor_item_rv_broadcast_room, "field 'mTvAnchor'", TextView.class);
    target.mTvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num_item_rv_broadcast_room, "field 'mTvWatchNum'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_item_rv_broadcast_room, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvBroadcastRoomAdapter.ViewHolder target = this.target;
    // The target reference also marks whether the bindings are live, and it is nulled before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvType = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAnchor = null;
    target.mTvWatchNum = null;
    target.mTvUnit = null;
  }
}
