/*
 * Fills the two fields of a plate-type row holder, the marker view and the name text, by id from
 * the row layout, and clears them on unbind. A missing view makes the constructor throw with the
 * field's description. A second unbind throws because the holder reference is nulled first.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class PlateTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlateTypeAdapter.ViewHolder holder;

    @UiThread
    public PlateTypeAdapter$ViewHolder_ViewBinding(PlateTypeAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // The marker is looked up as a plain View, so no type check is made for it.
        holder.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        holder.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlateTypeAdapter.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.view = null;
            target.type = null;
        }
    }
}
