/*
 * Connects CompleteInfoActivity's four @BindView fields to their views and clears them again,
 * using ButterKnife's Unbinder contract.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private CompleteInfoActivity target;

    @UiThread
    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
        // Without an explicit root, the views are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has a different type, so the layout must contain all four ids.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_phone, "field 'phoneEditText'", TextView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.button_oneregister_next, "field 'btNext'", Button.class);
        target.feedbackinfo = Utils.findRequiredViewAsType(source, R.id.feedbackinfo, "field 'feedbackinfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteInfoActivity target = this.target;
        // A second unbind call throws instead of clearing things silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected even if the activity object
        // lives on.
        target.titleBar = null;
        target.phoneEditText = null;
        target.btNext = null;
        target.feedbackinfo = null;
    }
}
