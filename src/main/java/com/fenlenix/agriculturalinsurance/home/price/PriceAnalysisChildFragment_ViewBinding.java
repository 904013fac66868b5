/*
 * Connects the price analysis child fragment to the views in its inflated layout and later
 * disconnects them. The constructor looks up thirty views by resource id and writes each one into
 * a field of the target fragment, so those fields can be used only after this object has been
 * built over the fragment's root view. unbind() undoes this by dropping the stored target and
 * nulling the same fields, and it may succeed only once per instance.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.mapView.ChinaMapView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind() when the
 * view goes away.
 */
public class PriceAnalysisChildFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; it stays non-null from construction until the first
     * unbind() call, and that null is what marks the bindings as cleared.
     */
    private PriceAnalysisChildFragment target;

    /**
     * Must run on the UI thread. Source is the root of the fragment's layout, and every id below
     * is looked up inside that view tree.
     */
    @UiThread
    public PriceAnalysisChildFragment_ViewBinding(PriceAnalysisChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different class. The quoted field name only feeds that error message, so a renamed field
        // needs its string kept in step.
        target.mRbTrend = Utils.findRequiredViewAsType(source, R.id.rb_trend_fragment_price_analysis_child, "field 'mRbTrend'", RadioButton.class);
        target.mRbDistribute = Utils.findRequiredViewAsType(source, R.id.rb_distribute_fragment_price_analysis_child, "field 'mRbDistribute'", RadioButton.class);
        // The radio group and its two buttons are bound as separate fields, so the fragment can
        // reach the group and each button directly.
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg_fragment_price_analysis_child, "field 'mRg'", RadioGroup.class);
        target.mTvAverageTrend = Utils.findRequiredViewAsType(source, R.id.tv_average_trend_fragment_price_analysis_child, "field 'mTvAverageTrend'", TextView.class);
        target.mTvLowestTrend = Utils.findRequiredViewAsType(source, R.id.tv_lowest_trend_fragment_price_analysis_child, "field 'mTvLowestTrend'", TextView.class);
        target.mTvHighestTrend = Utils.findRequiredViewAsType(source, R.id.tv_highest_trend_fragment_price_analysis_child, "field 'mTvHighestTrend'", TextView.class);
        target.mTvLowestDateTrend = Utils.findRequiredViewAsType(source, R.id.tv_lowest_date_trend_fragment_price_analysis_child, "field 'mTvLowestDateTrend'", TextView.class);
        target.mTvHighestDateTrend = Utils.findRequiredViewAsType(source, R.id.tv_highest_date_trend_fragment_price_analysis_child, "field 'mTvHighestDateTrend'", TextView.class);
        target.mTvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_update_date_trend_fragment_price_analysis_child, "field 'mTvUpdateDate'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_trend_fragment_price_analysis_child, "field 'mTvUnit'", TextView.class);
        target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year_fragment_price_analysis_child, "field 'mTvYear'", TextView.class);
        // The chart view comes from the hellocharts library, so the layout element with this id
        // must be a LineChartView or binding fails here.
        target.mLcv = Utils.findRequiredViewAsType(source, R.id.lcv_fragment_price_analysis_child, "field 'mLcv'", LineChartView.class);
        target.mRb7 = Utils.findRequiredViewAsType(source, R.id.rb7_fragment_price_analysis_child, "field 'mRb7'", RadioButton.class);
        target.mRb30 = Utils.findRequiredViewAsType(source, R.id.rb30_fragment_price_analysis_child, "field 'mRb30'", RadioButton.class);
        target.mRbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month_fragment_price_analysis_child, "field 'mRbMonth'", RadioButton.class);
        // A second radio group, together with the three buttons bound just above it.
        target.mRgDate = Utils.findRequiredViewAsType(source, R.id.rg_date_fragment_price_analysis_child, "field 'mRgDate'", RadioGroup.class);
        // The trend views are bound before the distribution views; the order has no effect because
        // each lookup is independent.
        target.mCslTrend = Utils.findRequiredViewAsType(source, R.id.csl_trend_fragment_price_analysis_child, "field 'mCslTrend'", ConsecutiveScrollerLayout.class);
        target.mTvAverageDbt = Utils.findRequiredViewAsType(source, R.id.tv_average_distribution_fragment_price_analysis_child, "field 'mTvAverageDbt'", TextView.class);
        target.mTvLowestDbt = Utils.findRequiredViewAsType(source, R.id.tv_lowest_distribution_fragment_price_analysis_child, "field 'mTvLowestDbt'", TextView.class);
        target.mTvHighestDbt = Utils.findRequiredViewAsType(source, R.id.tv_highest_distribution_fragment_price_analysis_child, "field 'mTvHighestDbt'", TextView.class);
        target.mTvNationwideDbt = Utils.findRequiredViewAsType(source, R.id.tv_nationwide_distribution_fragment_price_analysis_child, "field 'mTvNationwideDbt'", TextView.class);
        target.mTvLowestDateDbt = Utils.findRequiredViewAsType(source, R.id.tv_lowest_date_distribution_fragment_price_analysis_child, "field 'mTvLowestDateDbt'", TextView.class);
        target.mTvHighestDateDbt = Utils.findRequiredViewAsType(source, R.id.tv_highest_date_distribution_fragment_price_analysis_child, "field 'mTvHighestDateDbt'", TextView.class);
        target.mTvUpdateDateDbt = Utils.findRequiredViewAsType(source, R.id.tv_update_date_distribution_fragment_price_analysis_child, "field 'mTvUpdateDateDbt'", TextView.class);
        target.mTvUnitDbt = Utils.findRequiredViewAsType(source, R.id.tv_unit_distribution_fragment_price_analysis_child, "field 'mTvUnitDbt'", TextView.class);
        // The map is a ChinaMapView from the app's own view package, so the layout must declare
        // that exact class for this id.
        target.mMap = Utils.findRequiredViewAsType(source, R.id.map_fragment_price_analysis_child, "field 'mMap'", ChinaMapView.class);
        target.mCslDbt = Utils.findRequiredViewAsType(source, R.id.csl_distribution_fragment_price_analysis_child, "field 'mCslDbt'", ConsecutiveScrollerLayout.class);
        // The three title labels come last, but like every other lookup they are required, and a
        // missing id fails the whole constructor.
        target.mTvAverageTitleTrend = Utils.findRequiredViewAsType(source, R.id.tv_average_title_trend_fragment_price_analysis_child, "field 'mTvAverageTitleTrend'", TextView.class);
        target.mTvLowestTitleTrend = Utils.findRequiredViewAsType(source, R.id.tv_lowest_title_trend_fragment_price_analysis_child, "field 'mTvLowestTitleTrend'", TextView.class);
        target.mTvHighestTitleTrend = Utils.findRequiredViewAsType(source, R.id.tv_highest_title_trend_fragment_price_analysis_child, "field 'mTvHighestTitleTrend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared before the fragment's views are released, while
        // the views are still reachable through target.
        PriceAnalysisChildFragment target = this.target;
        // A second unbind() on the same instance lands here and fails fast rather than silently
        // nulling fields of a fragment that may have been bound again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first means any later unbind() call takes the exception path above.
        this.target = null;

        // Nulling every field stops the fragment from holding views after its view is destroyed.
        // Code that touches these fields after unbind() will get a NullPointerException.
        target.mRbTrend = null;
        target.mRbDistribute = null;
        target.mRg = null;
        target.mTvAverageTrend = null;
        target.mTvLowestTrend = null;
        target.mTvHighestTrend = null;
        target.mTvLowestDateTrend = null;
        target.mTvHighestDateTrend = null;
        target.mTvUpdateDate = null;
        target.mTvUnit = null;
        target.mTvYear = null;
        target.mLcv = null;
        target.mRb7 = null;
        target.mRb30 = null;
        target.mRbMonth = null;
        target.mRgDate = null;
        target.mCslTrend = null;
        target.mTvAverageDbt = null;
        target.mTvLowestDbt = null;
        target.mTvHighestDbt = null;
        target.mTvNationwideDbt = null;
        target.mTvLowestDateDbt = null;
        target.mTvHighestDateDbt = null;
        target.mTvUpdateDateDbt = null;
        target.mTvUnitDbt = null;
        target.mMap = null;
        target.mCslDbt = null;
        target.mTvAverageTitleTrend = null;
        target.mTvLowestTitleTrend = null;
        target.mTvHighestTitleTrend = null;
    }
}
