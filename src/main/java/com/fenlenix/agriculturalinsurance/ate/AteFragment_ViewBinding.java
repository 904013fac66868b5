/*
 * Binds the views of an AteFragment's layout to the fragment's fields and later clears them. The
 * constructor looks up each view by id under the given root view and fails with an exception
 * naming the field if a view is missing or of another type. unbind nulls the same fields and
 * detaches the target, so it works once per binding. A second call throws.
 */
package com.fenlenix.agriculturalinsurance.ate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class AteFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private AteFragment target;

    @UiThread
    public AteFragment_ViewBinding(AteFragment target, View source) {
        this.target = target;

        // The status bar is fetched without a type check and kept as a plain View, unlike the
        // typed lookups below.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar_fragment_ate, "field 'mViewStatusBar'");
        // The quoted field name only appears in the error thrown when the id is absent or the
        // view's class does not match.
        target.mRbQA = Utils.findRequiredViewAsType(source, R.id.rb_q_a_fragment_ate, "field 'mRbQA'", RadioButton.class);
        target.mRbLog = Utils.findRequiredViewAsType(source, R.id.rb_log_fragment_ate, "field 'mRbLog'", RadioButton.class);
        target.mRbCondition = Utils.findRequiredViewAsType(source, R.id.rb_condition_fragment_ate, "field 'mRbCondition'", RadioButton.class);
        target.mRbTools = Utils.findRequiredViewAsType(source, R.id.rb_tools_fragment_ate, "field 'mRbTools'", RadioButton.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg_fragment_ate, "field 'mRg'", RadioGroup.class);
        target.mClTab = Utils.findRequiredViewAsType(source, R.id.cl_tab_fragment_ate, "field 'mClTab'", ConstraintLayout.class);
        target.mFl = Utils.findRequiredViewAsType(source, R.id.fl_fragment_ate, "field 'mFl'", FrameLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_ate, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mRvLog = Utils.findRequiredViewAsType(source, R.id.rv_log_fragment_ate, "field 'mRvLog'", RecyclerView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading_fragment_ate, "field 'mPbLoading'", ProgressBar.class);
        target.mIvUpLoadLog = Utils.findRequiredViewAsType(source, R.id.iv_upload_log_fragment_ate, "field 'mIvUpLoadLog'", ImageView.class);
        target.mClSwitch = Utils.findRequiredViewAsType(source, R.id.cl_switch_fragment_ate, "field 'mClSwitch'", ConstraintLayout.class);
    }

    /**
     * Subclasses that override unbind must call this method so the fragment's fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AteFragment target = this.target;
        // Guards against a double unbind, which would otherwise pass silently over already-null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above.
        this.target = null;

        // Dropping these references stops the fragment from holding its old views after its layout
        // is torn down. Each field set in the constructor must be nulled here too.
        target.mViewStatusBar = null;
        target.mRbQA = null;
        target.mRbLog = null;
        target.mRbCondition = null;
        target.mRbTools = null;
        target.mRg = null;
        target.mClTab = null;
        target.mFl = null;
        target.mRefresh = null;
        target.mRvLog = null;
        target.mPbLoading = null;
        target.mIvUpLoadLog = null;
        target.mClSwitch = null;
    }
}
