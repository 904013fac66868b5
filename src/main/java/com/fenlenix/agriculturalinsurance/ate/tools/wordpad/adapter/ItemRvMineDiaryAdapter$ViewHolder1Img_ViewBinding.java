/*
 * Attaches the title text, the image view and the content text of the single-picture diary row to
 * its holder, looking each up by id in the row's view. findRequiredViewAsType fails when an id is
 * absent or the view has another type, so the layout and the holder fields must match. unbind
 * nulls all three fields and the stored holder, and calling it twice throws.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvMineDiaryAdapter$ViewHolder1Img_ViewBinding implements Unbinder {
  private ItemRvMineDiaryAdapter.ViewHolder1Img target;

  @UiThread
  public ItemRvMineDiaryAdapter$ViewHolder1Img_ViewBinding(ItemRvMineDiaryAdapter.ViewHolder1Img target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_mine_diary_1img, "field 'mTvTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_mine_diary_1img, "field 'mImg'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_mine_diary_1img, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMineDiaryAdapter.ViewHolder1Img target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references once it is unbound.
    target.mTvTitle = null;
    target.mImg = null;
    target.mTvContent = null;
  }
}
