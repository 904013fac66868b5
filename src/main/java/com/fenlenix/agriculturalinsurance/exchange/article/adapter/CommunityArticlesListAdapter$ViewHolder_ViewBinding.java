/*
 * Connects each view field of the article list row holder to the child view with the matching id
 * in an inflated row, and disconnects them again. The constructor looks up every id under source
 * and casts it to the field's type. unbind nulls the same thirteen fields and forgets the holder,
 * so the pair must be called in that order, once each.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;

public class CommunityArticlesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CommunityArticlesListAdapter.ViewHolder target;

  @UiThread
  public CommunityArticlesListAdapter$ViewHolder_ViewBinding(CommunityArticlesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from source or the view is of another type, so the row layout must contain every id below.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ATCircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgBacground = Utils.findRequiredViewAsType(source, R.id.img_bacground, "field 'imgBacground'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.relPic = Utils.findRequiredViewAsType(source, R.id.rel_pic, "field 'relPic'", RelativeLayout.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.txtLikenum = Utils.findRequiredViewAsType(source, R.id.txt_likenum, "field 'txtLikenum'", TextView.class);
    target.linLike = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'linLike'", LinearLayout.class);
    target.txtPinglun = Utils.findRequiredViewAsType(source, R.id.txt_pinglun, "field 'txtPinglun'", TextView.class);
    target.txtReadcount = Utils.findRequiredViewAsType(source, R.id.txt_readcount, "field 'txtReadcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityArticlesListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder once
    // unbind has run.
    this.target = null;

    // Nulling the fields lets the row views be released even while the holder object itself stays
    // reachable.
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtTitle = null;
    target.imgBacground = null;
    target.imgVideoPlay = null;
    target.relPic = null;
    target.txtContent = null;
    target.imgLike = null;
    target.txtLikenum = null;
    target.linLike = null;
    target.txtPinglun = null;
    target.txtReadcount = null;
  }
}
