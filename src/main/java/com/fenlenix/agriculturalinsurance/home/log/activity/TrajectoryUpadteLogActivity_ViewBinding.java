/*
 * Binds TrajectoryUpadteLogActivity's annotated fields to views in its layout and sends clicks on
 * three of those views to the activity's onClick, which picks the action by view id. unbind clears
 * both the fields and those click listeners.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class TrajectoryUpadteLogActivity_ViewBinding implements Unbinder {
    private TrajectoryUpadteLogActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners even after the
     * activity's fields have been cleared.
     */
    private View servicetypeView;
    private View linFuwuchanyeView;
    private View messageComitView;

    @UiThread
    public TrajectoryUpadteLogActivity_ViewBinding(TrajectoryUpadteLogActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrajectoryUpadteLogActivity_ViewBinding(final TrajectoryUpadteLogActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
        View view;
        // Finds the view first, then casts it, so the same instance can have its listener set and
        // be stored for unbind.
        view = Utils.findRequiredView(source, R.id.servicetype, "field 'servicetypeTxt' and method 'onClick'");
        target.servicetypeTxt = Utils.castView(view, R.id.servicetype, "field 'servicetypeTxt'", TextView.class);
        servicetypeView = view;
        // The debouncing listener drops repeated clicks that arrive too close together, so a quick
        // double tap on submit runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.choicetype = Utils.findRequiredViewAsType(source, R.id.choicetype, "field 'choicetype'", LinearLayout.class);
        target.txtFuwuchanye = Utils.findRequiredViewAsType(source, R.id.txt_fuwuchanye, "field 'txtFuwuchanye'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_fuwuchanye, "field 'linFuwuchanye' and method 'onClick'");
        target.linFuwuchanye = Utils.castView(view, R.id.lin_fuwuchanye, "field 'linFuwuchanye'", LinearLayout.class);
        linFuwuchanyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editUser'", EditText.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.message_comit, "field 'messageComit' and method 'onClick'");
        target.messageComit = Utils.castView(view, R.id.message_comit, "field 'messageComit'", Button.class);
        messageComitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrajectoryUpadteLogActivity target = this.target;
        // A second unbind throws instead of quietly running again on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.servicetypeTxt = null;
        target.choicetype = null;
        target.txtFuwuchanye = null;
        target.linFuwuchanye = null;
        target.editUser = null;
        target.contentEdit = null;
        target.messageComit = null;

        // Removing the listeners stops them from keeping a reference to the activity through the
        // views.
        servicetypeView.setOnClickListener(null);
        servicetypeView = null;
        linFuwuchanyeView.setOnClickListener(null);
        linFuwuchanyeView = null;
        messageComitView.setOnClickListener(null);
        messageComitView = null;
    }
}
