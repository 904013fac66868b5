/*
 * Binds the activity's title bar, list, empty view and refresh layout to its fields by looking
 * each one up by ID, and clears them on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRoomListActivity_ViewBinding implements Unbinder {
  private LiveRoomListActivity target;


  @UiThread
  public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or its view has
    // another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_live_room, "field 'mTitleView'",
        CustomTitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_live_room_list, "field 'mRv'",
        RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'",
            LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_live_room_list, "field 'mRefresh'",
            SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomListActivity target = this.target;
    // A second unbind throws because target was cleared on the first call. After unbind the
    // activity's view fields are null, which its network callbacks check before touching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRv = null;
    target.mLlEmpty = null;
    target.mRefresh = null;
  }
}
