/*
 * Links the activity's title bar and list fields to their views in the layout, and sets both
 * fields back to null on unbind.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class SelectPlantTypeActivity_ViewBinding implements Unbinder {
  private SelectPlantTypeActivity target;

  @UiThread
  public SelectPlantTypeActivity_ViewBinding(SelectPlantTypeActivity target) {
    // Without an explicit root view, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlantTypeActivity_ViewBinding(SelectPlantTypeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_community_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlantTypeActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
  }
}
