/*
 * Fills the single image view of an ItemRvPicAequilateAdapter.ViewHolder from its item view and
 * clears it on unbind. The holder's constructor triggers this through ButterKnife.bind, and a
 * missing image id fails at that point.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvPicAequilateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemRvPicAequilateAdapter.ViewHolder target;

    @UiThread
    public ItemRvPicAequilateAdapter$ViewHolder_ViewBinding(ItemRvPicAequilateAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_pic_aequilate, "field 'mIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a second unbind throw rather than silently succeed.
        ItemRvPicAequilateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
    }
}
