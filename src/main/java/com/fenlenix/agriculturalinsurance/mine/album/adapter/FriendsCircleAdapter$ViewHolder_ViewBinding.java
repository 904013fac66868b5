/*
 * Binds the views of one feed row to the fields of FriendsCircleAdapter.ViewHolder, and clears
 * them again. It is the binding that ButterKnife.bind(this, view) in the ViewHolder constructor
 * creates. The constructor looks up each view in the inflated row by resource id and casts it to
 * the field's type. unbind nulls every field and may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;

public class FriendsCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendsCircleAdapter.ViewHolder target;

  @UiThread
  public FriendsCircleAdapter$ViewHolder_ViewBinding(FriendsCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type. The quoted field name is only used in that error message.
    target.gridPic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'gridPic'", ATMyGridView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ATCircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.txtItemMineLikenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'txtItemMineLikenum'", TextView.class);
    target.txtItemMineHuifunum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_huifunum, "field 'txtItemMineHuifunum'", TextView.class);
    target.starpic = Utils.findRequiredViewAsType(source, R.id.starpic, "field 'starpic'", ImageView.class);
    target.starpeople = Utils.findRequiredViewAsType(source, R.id.starpeople, "field 'starpeople'", TextView.class);
    target.starpeopleSquare = Utils.findRequiredViewAsType(source, R.id.starpeopleSquare, "field 'starpeopleSquare'", LinearLayout.class);
    // divider is a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.pinlun = Utils.findRequiredViewAsType(source, R.id.pinlun, "field 'pinlun'", LinearLayout.class);
    target.commentSquare = Utils.findRequiredViewAsType(source, R.id.commentSquare, "field 'commentSquare'", LinearLayout.class);
    target.clickComment = Utils.findRequiredViewAsType(source, R.id.clickcomment, "field 'clickComment'", LinearLayout.class);
    target.clickLike = Utils.findRequiredViewAsType(source, R.id.clicklike, "field 'clickLike'", LinearLayout.class);
    target.linDelete = Utils.findRequiredViewAsType(source, R.id.lin_delete, "field 'linDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.gridPic = null;
    target.icon = null;
    target.name = null;
    target.type = null;
    target.time = null;
    target.content = null;
    target.location = null;
    target.txtItemMineLikenum = null;
    target.txtItemMineHuifunum = null;
    target.starpic = null;
    target.starpeople = null;
    target.starpeopleSquare = null;
    target.divider = null;
    target.pinlun = null;
    target.commentSquare = null;
    target.clickComment = null;
    target.clickLike = null;
    target.linDelete = null;
  }
}
