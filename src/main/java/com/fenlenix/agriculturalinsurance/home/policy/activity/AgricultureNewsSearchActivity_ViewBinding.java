/*
 * Binds and clears the title bar field of AgricultureNewsSearchActivity through ButterKnife's
 * Unbinder. It looks the view up in the decor view unless a source view is passed.
 */
package com.fenlenix.agriculturalinsurance.home.policy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class AgricultureNewsSearchActivity_ViewBinding implements Unbinder {
    private AgricultureNewsSearchActivity target;

    @UiThread
    public AgricultureNewsSearchActivity_ViewBinding(AgricultureNewsSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgricultureNewsSearchActivity_ViewBinding(AgricultureNewsSearchActivity target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent or the view is not a CustomTitleBar, naming
        // the field in the message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_agriculture_news_search, "field 'mTitleView'", CustomTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgricultureNewsSearchActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
    }
}
