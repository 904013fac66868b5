/*
 * Binds and releases the title and content text views of the diary row holder that has no picture.
 * The constructor looks up each view by id in the row's view and stores it on the holder. unbind
 * clears those fields and drops the holder reference, so it can run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvMineDiaryAdapter$ViewHolder0Img_ViewBinding implements Unbinder {
  private ItemRvMineDiaryAdapter.ViewHolder0Img target;

  @UiThread
  public ItemRvMineDiaryAdapter$ViewHolder0Img_ViewBinding(ItemRvMineDiaryAdapter.ViewHolder0Img target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_mine_diary_0img, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_mine_diary_0img, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMineDiaryAdapter.ViewHolder0Img target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
