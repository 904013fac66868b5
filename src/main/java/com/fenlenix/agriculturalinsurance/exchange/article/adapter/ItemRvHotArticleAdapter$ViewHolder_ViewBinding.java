/*
 * Fills each view field of an article-list row holder from the row's inflated layout, and clears
 * those fields again on unbind. The constructor looks up every child by its id and checks it
 * against the field's declared class. If a view is missing or has the wrong type, the lookup
 * throws, and the description string names the field in the error. Unbind drops the holder
 * reference first and then nulls every field. Calling it a second time therefore throws instead of
 * doing nothing.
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

public class ItemRvHotArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. Null means unbind has already run, and the check
     * in unbind relies on that.
     */
    private ItemRvHotArticleAdapter.ViewHolder holder;

    @UiThread
    public ItemRvHotArticleAdapter$ViewHolder_ViewBinding(ItemRvHotArticleAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup searches under the row's root view. The custom avatar class and the layout
        // containers are checked the same way as the TextViews and ImageViews.
        holder.mImgHead = Utils.findRequiredViewAsType(view, R.id.img_head, "field 'mImgHead'", ATCircleImageView.class);
        holder.mTxtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'mTxtName'", TextView.class);
        holder.mTxtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'mTxtTime'", TextView.class);
        holder.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        holder.mImgBacground = Utils.findRequiredViewAsType(view, R.id.img_bacground, "field 'mImgBacground'", ImageView.class);
        holder.mImgVideoPlay = Utils.findRequiredViewAsType(view, R.id.img_video_play, "field 'mImgVideoPlay'", ImageView.class);
        holder.mRelPic = Utils.findRequiredViewAsType(view, R.id.rel_pic, "field 'mRelPic'", RelativeLayout.class);
        holder.mTxtContent = Utils.findRequiredViewAsType(view, R.id.txt_content, "field 'mTxtContent'", TextView.class);
        holder.mImgLike = Utils.findRequiredViewAsType(view, R.id.img_like, "field 'mImgLike'", ImageView.class);
        holder.mTxtLikenum = Utils.findRequiredViewAsType(view, R.id.txt_likenum, "field 'mTxtLikenum'", TextView.class);
        holder.mLinLike = Utils.findRequiredViewAsType(view, R.id.lin_like, "field 'mLinLike'", LinearLayout.class);
        holder.mTxtPinglun = Utils.findRequiredViewAsType(view, R.id.txt_pinglun, "field 'mTxtPinglun'", TextView.class);
        holder.mTxtReadcount = Utils.findRequiredViewAsType(view, R.id.txt_readcount, "field 'mTxtReadcount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRvHotArticleAdapter.ViewHolder target = this.holder;
        // This is reached on any unbind after the first, because the reference below is cleared
        // before the fields are.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the fields, so an unbind that fails partway still
            // counts as done for the check above.
            this.holder = null;
            target.mImgHead = null;
            target.mTxtName = null;
            target.mTxtTime = null;
            target.mTxtTitle = null;
            target.mImgBacground = null;
            target.mImgVideoPlay = null;
            target.mRelPic = null;
            target.mTxtContent = null;
            target.mImgLike = null;
            target.mTxtLikenum = null;
            target.mLinLike = null;
            target.mTxtPinglun = null;
            target.mTxtReadcount = null;
        }
    }
}
