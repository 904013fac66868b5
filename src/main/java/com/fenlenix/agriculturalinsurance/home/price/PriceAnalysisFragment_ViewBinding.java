/*
 * Looks up the tab strip and the pager in the price analysis fragment's layout and assigns them to
 * its fields. unbind() clears the stored target and both fields, and a second call throws.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PriceAnalysisFragment_ViewBinding implements Unbinder {
    private PriceAnalysisFragment target;

    @UiThread
    public PriceAnalysisFragment_ViewBinding(PriceAnalysisFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from source or the view there is of a different class.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_fragment_price_analysis, "field 'mTab'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_price_analysis, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable after this.target is nulled, so its two view
        // fields can still be cleared.
        PriceAnalysisFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTab = null;
        target.mVp = null;
    }
}
