/*
 * Binds TrajectoryRankingListActivity's annotated view fields to views in its layout, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given root view.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class TrajectoryRankingListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. It is null after unbind, and a second unbind uses that to
     * detect the repeat call.
     */
    private TrajectoryRankingListActivity target;

    @UiThread
    public TrajectoryRankingListActivity_ViewBinding(TrajectoryRankingListActivity target) {
        // Uses the window's decor view as the root, so any view in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrajectoryRankingListActivity_ViewBinding(TrajectoryRankingListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // Every one of these ids must therefore exist in the layout with a matching class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_at_ask, "field 'titleBar'", CustomTitleBar.class);
        target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", ATCircleImageView.class);
        target.imgMan = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'imgMan'", ImageView.class);
        target.imgWoman = Utils.findRequiredViewAsType(source, R.id.imh_woman, "field 'imgWoman'", ImageView.class);
        target.relIcon = Utils.findRequiredViewAsType(source, R.id.rel_icon, "field 'relIcon'", RelativeLayout.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtLineNum = Utils.findRequiredViewAsType(source, R.id.txt_line_num, "field 'txtLineNum'", TextView.class);
        target.txtRankNum = Utils.findRequiredViewAsType(source, R.id.txt_rank_num, "field 'txtRankNum'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.linPaiming = Utils.findRequiredViewAsType(source, R.id.lin_paiming, "field 'linPaiming'", LinearLayout.class);
        target.txtZanwupaiming = Utils.findRequiredViewAsType(source, R.id.txt_zanwupaiming, "field 'txtZanwupaiming'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrajectoryRankingListActivity target = this.target;
        // A second unbind throws instead of quietly nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field on the activity is null, which is why finishRefresh
        // checks refreshLayout and listview for null before using them.
        target.titleBar = null;
        target.civIcon = null;
        target.imgMan = null;
        target.imgWoman = null;
        target.relIcon = null;
        target.txtName = null;
        target.txtLineNum = null;
        target.txtRankNum = null;
        target.listview = null;
        target.refreshLayout = null;
        target.linPaiming = null;
        target.txtZanwupaiming = null;
    }
}
