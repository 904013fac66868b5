/*
 * Shows the plots saved in PlotHistoryDb as a vertical list. When an entry is tapped, its picture
 * is shown over the list until the picture itself is tapped. initViews stores the activity as
 * context and builds the views, and the refresh layout's listener calls loadPlots; the autoRefresh
 * call at the end of setup starts the first load. plots is shared by loadPlots and the item click
 * handler, which reads the entry at the clicked position.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.adapter.PlotListAdapter;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean.PlotListBean;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.PlotHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

public class MyPlotActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private View topView;
    private TextView titleView;
    private ImageView backView;
    private SmartRefreshLayout refreshLayout;
    private Context context;
    private PlotListAdapter adapter;
    private ImageView picView;
    /**
     * Last result of loadPlots, sorted; positions reported by the adapter index into this list.
     */
    private List<PlotListBean> plots;

    private void loadPlots() {
        if (refreshLayout != null) {
            // Ends the refresh animation at once, since the query below returns its rows directly
            // on this thread.
            refreshLayout.finishRefresh(0, true);
        }
        plots = PlotHistoryDb.getInstance().queryAll();
        // With no rows the method shows a toast and returns before touching the adapter, so any
        // list already shown stays on screen while plots now holds the empty or null result.
        if (plots == null || plots.size() == 0) {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses PlotListBean's natural order, so its compareTo decides the order of the list.
        Collections.sort(plots);
        if (adapter != null) {
            adapter.setPlots(plots, 0);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_activity_my_plot);
        topView = findViewById(R.id.view_top_activity_my_plot);
        titleView = findViewById(R.id.tv_ttile_activity_my_plot);
        backView = findViewById(R.id.iv_title_back_activity_my_plot);
        picView = findViewById(R.id.iv_pic_activity_my_plot);
        refreshLayout = findViewById(R.id.refresh_activity_my_plot);
        ViewGroup.LayoutParams topParams = topView.getLayoutParams();
        // Sizes the top spacer to the status bar height so the title sits below the status bar.
        topParams.height = StatusBarUtils.getStatusBarHeight(context);
        topView.setLayoutParams(topParams);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new PlotListAdapter(context);
        recyclerView.setAdapter(adapter);
        // onRefresh reloads every plot from storage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadPlots();
            }
        });

        adapter.setOnItemClickListener(new PlotListAdapter.OnPlotClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position beyond the current list, which can happen after a
                // reload returned fewer rows or none.
                if (plots != null && plots.size() > position) {
                    PlotListBean bean = plots.get(position);
                    Glide.with(context).load(bean.getPicPath()).into(picView);
                    picView.setVisibility(View.VISIBLE);
                }
            }
        });

        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picView.setVisibility(View.GONE);
            }
        });
        // Only pull-to-refresh is used; the whole list comes back from one query.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // context must be set before initView, which uses it for the status bar height, the layout
        // manager, the adapter and Glide.
        context = this;
        initView();
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_plot;
    }
}
