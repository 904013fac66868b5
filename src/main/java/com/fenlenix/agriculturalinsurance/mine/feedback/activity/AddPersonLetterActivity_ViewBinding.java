/*
 * Connects AddPersonLetterActivity's annotated view fields to views in its layout and routes
 * clicks on the commit button, the type label and the photo icon to the activity's onClick, then
 * undoes all of it in unbind. Each required lookup fails with an exception when the id is missing
 * or the view has the wrong type, naming the field in the message. The three clickable views are
 * also kept here so unbind can detach their listeners.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class AddPersonLetterActivity_ViewBinding implements Unbinder {
    private AddPersonLetterActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View btnCommitView;
    private View servicetypeView;
    private View servicephotoView;

    @UiThread
    public AddPersonLetterActivity_ViewBinding(AddPersonLetterActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPersonLetterActivity_ViewBinding(final AddPersonLetterActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", CustomTitleBar.class);
        target.etOpionDes = Utils.findRequiredViewAsType(source, R.id.et_opion_letter, "field 'etOpionDes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onClick; the commit
        // button also guards itself by turning off clickable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same listener pattern repeats for the type label and the photo icon, all funnelled
        // into one onClick that switches on view id.
        view = Utils.findRequiredView(source, R.id.servicetype, "field 'servicetype' and method 'onClick'");
        target.servicetype = Utils.castView(view, R.id.servicetype, "field 'servicetype'", TextView.class);
        servicetypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.choicetype = Utils.findRequiredViewAsType(source, R.id.choicetype, "field 'choicetype'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.servicephoto, "field 'servicephoto' and method 'onClick'");
        target.servicephoto = Utils.castView(view, R.id.servicephoto, "field 'servicephoto'", ImageView.class);
        servicephotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcyServiceReporting = Utils.findRequiredViewAsType(source, R.id.rcy_ServiceReporting, "field 'rcyServiceReporting'", RecyclerView.class);
        target.choicephoto = Utils.findRequiredViewAsType(source, R.id.choicephoto, "field 'choicephoto'", LinearLayout.class);
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException. Nulling the fields
     * and removing the listeners keeps the views from holding the activity after unbinding.
     */
    @CallSuper
    @Override
    public void unbind() {
        AddPersonLetterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitle = null;
        target.etOpionDes = null;
        target.btnCommit = null;
        target.servicetype = null;
        target.choicetype = null;
        target.servicephoto = null;
        target.rcyServiceReporting = null;
        target.choicephoto = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        servicetypeView.setOnClickListener(null);
        servicetypeView = null;
        servicephotoView.setOnClickListener(null);
        servicephotoView = null;
    }
}
