/*
 * Finds the activity's four view fields by id and assigns them, then clears them again on unbind.
 * The one-argument constructor searches from the window's decor view. Each findRequiredViewAsType
 * call throws if the id is missing or the view has a different type.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MySupplyDemandActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null to mark the bindings as
     * cleared.
     */
    private MySupplyDemandActivity target;

    @UiThread
    public MySupplyDemandActivity_ViewBinding(MySupplyDemandActivity target) {
        // Uses the whole window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySupplyDemandActivity_ViewBinding(MySupplyDemandActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_my_supply_demand, "field 'mTvTitle'", TextView.class);
        target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_activity_my_supply_demand, "field 'mIvTitleBack'", ImageView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_activity_my_supply_demand, "field 'mTab'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_activity_my_supply_demand, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySupplyDemandActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvTitleBack = null;
        target.mTab = null;
        target.mVp = null;
    }
}
