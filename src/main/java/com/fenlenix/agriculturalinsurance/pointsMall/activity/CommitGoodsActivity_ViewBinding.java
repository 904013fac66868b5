/*
 * Binds CommitGoodsActivity's fourteen form fields, from the title bar through the name, phone and
 * description inputs to the picture area, to views under a root, and routes taps on the type,
 * unit, address, image and commit views to the activity's single onViewClicked. Each of those five
 * views is also kept in this object's own field, so unbind can remove its
 * DebouncingOnClickListener after the activity's fields are cleared. A lookup that finds no view
 * with the id, or one of another type, throws with the field named in the message.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class CommitGoodsActivity_ViewBinding implements Unbinder {

    private CommitGoodsActivity target;

    private View viewTvAddress;
    private View viewTvCommit;
    private View viewTvType;
    private View viewImg;
    private View viewTvUnit;

    @UiThread
    public CommitGoodsActivity_ViewBinding(CommitGoodsActivity target) {
        // Uses the window's decor view as the root, so it only works after the activity has set
        // its content view; before that the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommitGoodsActivity_ViewBinding(final CommitGoodsActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_commit_goods, "field 'mTitleView'", CustomTitleBar.class);
        target.mEdtProductName = Utils.findRequiredViewAsType(source, R.id.edt_product_name_activity_commit_goods, "field 'mEdtProductName'", EditText.class);
        // Clickable views are found first and cast second, because the same view object is needed
        // for the activity field, the listener and the viewTvType field.
        View view = Utils.findRequiredView(source, R.id.tv_type_activity_commit_goods, "field 'mTvType' and method 'onViewClicked'");
        target.mTvType = Utils.castView(view, R.id.tv_type_activity_commit_goods, "field 'mTvType'", TextView.class);
        viewTvType = view;
        // Debouncing means a second tap arriving right after the first, on any of these views, is
        // ignored, so one double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price_activity_commit_goods, "field 'mEdtPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_unit_activity_commit_goods, "field 'mTvUnit' and method 'onViewClicked'");
        target.mTvUnit = Utils.castView(view, R.id.tv_unit_activity_commit_goods, "field 'mTvUnit'", TextView.class);
        viewTvUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_activity_commit_goods, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_commit_goods, "field 'mTvAddress'", TextView.class);
        viewTvAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPicTips = Utils.findRequiredViewAsType(source, R.id.tv_pic_tips_activity_commit_goods, "field 'mTvPicTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_activity_commit_goods, "field 'mImg' and method 'onViewClicked'");
        target.mImg = Utils.castView(view, R.id.img_activity_commit_goods, "field 'mImg'", ImageView.class);
        viewImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic_activity_commit_goods, "field 'mRvPic'", RecyclerView.class);
        target.mClPic = Utils.findRequiredViewAsType(source, R.id.cl_pic_activity_commit_goods, "field 'mClPic'", ConstraintLayout.class);
        target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description_activity_commit_goods, "field 'mEdtDescription'", EditText.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name_activity_commit_goods, "field 'mEdtName'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_activity_commit_goods, "field 'mEdtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit_activity_commit_goods, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit_activity_commit_goods, "field 'mTvCommit'", TextView.class);
        viewTvCommit = view;
        // Like the other four, this listener hands v to the same onViewClicked, which can only
        // tell the sources apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitGoodsActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields go back to null so the activity no longer points at views after unbinding; any
        // later use of them in the activity throws a NullPointerException.
        target.mTitleView = null;
        target.mEdtProductName = null;
        target.mTvType = null;
        target.mEdtPrice = null;
        target.mTvUnit = null;
        target.mTvAddress = null;
        target.mTvPicTips = null;
        target.mImg = null;
        target.mRvPic = null;
        target.mClPic = null;
        target.mEdtDescription = null;
        target.mEdtName = null;
        target.mEdtPhone = null;
        target.mTvCommit = null;

        // Removing listeners drops the views' hold on the anonymous listeners, and through target
        // on the activity; each viewXxx is non-null here because the constructor set all five and
        // a repeat call stops at the check above.
        viewTvType.setOnClickListener(null);
        viewTvType = null;
        viewTvUnit.setOnClickListener(null);
        viewTvUnit = null;
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewImg.setOnClickListener(null);
        viewImg = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
