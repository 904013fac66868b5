/*
 * Connects ItemRvQuestionVarietyParentAdapter.ViewHolder to its row layout: the constructor finds
 * the required text view and stores it in mTv, and unbind releases that reference.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvQuestionVarietyParentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemRvQuestionVarietyParentAdapter.ViewHolder target;

    @UiThread
    public ItemRvQuestionVarietyParentAdapter$ViewHolder_ViewBinding(ItemRvQuestionVarietyParentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or is not a TextView; the quoted field name is used in that
        // error.
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_item_rv_question_type, "field 'mTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRvQuestionVarietyParentAdapter.ViewHolder target = this.target;
        // unbind works once; a second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
    }
}
