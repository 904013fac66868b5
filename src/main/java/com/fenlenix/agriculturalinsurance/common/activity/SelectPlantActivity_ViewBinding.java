/*
 * Looks up the activity's title bar and list view by id, assigns them to its mTitleBar and
 * mListView fields, and sets them back to null on unbind. The one-argument constructor searches
 * from the window's decor view, so setContentView must already have run.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class SelectPlantActivity_ViewBinding implements Unbinder {
  private SelectPlantActivity target;

  @UiThread
  public SelectPlantActivity_ViewBinding(SelectPlantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlantActivity_ViewBinding(SelectPlantActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_community_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlantActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
  }
}
