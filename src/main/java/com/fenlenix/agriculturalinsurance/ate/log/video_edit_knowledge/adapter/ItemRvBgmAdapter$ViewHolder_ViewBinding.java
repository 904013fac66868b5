/*
 * Binds the title text and album image of an ItemRvBgmAdapter.ViewHolder and releases them again.
 * The constructor looks both views up in the row and assigns them to the holder's fields, and
 * unbind sets them to null. unbind works once; a second call throws because target is already
 * cleared.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvBgmAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemRvBgmAdapter.ViewHolder target;

    @UiThread
    public ItemRvBgmAdapter$ViewHolder_ViewBinding(ItemRvBgmAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with a message naming the field if the id is absent or the
        // view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_bgm, "field 'mTvTitle'", TextView.class);
        target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album_item_rv_bgm, "field 'mImgAlbum'", QMUIRadiusImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRvBgmAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mImgAlbum = null;
    }
}
