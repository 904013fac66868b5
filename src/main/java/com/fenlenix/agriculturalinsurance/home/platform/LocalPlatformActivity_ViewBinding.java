/*
 * Binds LocalPlatformActivity's title bar field to its view and clears it again through
 * ButterKnife's Unbinder. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given view tree.
 */
package com.fenlenix.agriculturalinsurance.home.platform;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class LocalPlatformActivity_ViewBinding implements Unbinder {
    private LocalPlatformActivity target;

    @UiThread
    public LocalPlatformActivity_ViewBinding(LocalPlatformActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalPlatformActivity_ViewBinding(LocalPlatformActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a CustomTitleBar; the field text is used
        // in that error message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_local_platform, "field 'mTitleView'", CustomTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalPlatformActivity target = this.target;
        // Unbind works only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
    }
}
