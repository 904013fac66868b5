/*
 * Connects ItemRvNewsAdatper.ViewHolder to its row layout. The constructor looks up seven required
 * views by id, casts each to its declared widget type and stores it in the holder's field. Unbind
 * drops the holder reference first and then nulls each of those fields, so a binding can be
 * unbound only once.
 */
package com.fenlenix.agriculturalinsurance.home.policy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvNewsAdatper$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvNewsAdatper.ViewHolder holder;

  @UiThread
  public ItemRvNewsAdatper$ViewHolder_ViewBinding(ItemRvNewsAdatper.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the quoted field, when the id is absent from the inflated row.
    holder.mFarmmessagePic = Utils.findRequiredViewAsType(source, R.id.farmmessage_pic, "field 'mFarmmessagePic'", ImageView.class);
    holder.mFarmmessageTitle = Utils.findRequiredViewAsType(source, R.id.farmmessage_title, "field 'mFarmmessageTitle'", TextView.class);
    holder.mFarmmessageFrom = Utils.findRequiredViewAsType(source, R.id.farmmessage_from, "field 'mFarmmessageFrom'", TextView.class);
    holder.mFarmmessageTime = Utils.findRequiredViewAsType(source, R.id.farmmessage_time, "field 'mFarmmessageTime'", TextView.class);
    holder.mTvReadingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_reading_quantity_item_farmmessage, "field 'mTvReadingQuantity'", TextView.class);
    holder.mCommentnum = Utils.findRequiredViewAsType(source, R.id.commentnum, "field 'mCommentnum'", TextView.class);
    holder.mFarmessageComment = Utils.findRequiredViewAsType(source, R.id.farmessage_comment, "field 'mFarmessageComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvNewsAdatper.ViewHolder holder = this.holder;
    // A repeated unbind sees the cleared reference and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields makes the holder let go of the row's views.
    holder.mFarmmessagePic = null;
    holder.mFarmmessageTitle = null;
    holder.mFarmmessageFrom = null;
    holder.mFarmmessageTime = null;
    holder.mTvReadingQuantity = null;
    holder.mCommentnum = null;
    holder.mFarmessageComment = null;
  }
}
