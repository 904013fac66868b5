/*
 * Connects the single image view of the mood and weather choice row to its holder by id, and
 * clears it in unbind. After the first unbind the stored holder is null, and a second call throws
 * IllegalStateException rather than clearing twice.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvMoodWeatherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvMoodWeatherAdapter.ViewHolder target;

  @UiThread
  public ItemRvMoodWeatherAdapter$ViewHolder_ViewBinding(ItemRvMoodWeatherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This is the image field on which the adapter sets each choice's drawable.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_mood_weather, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMoodWeatherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
