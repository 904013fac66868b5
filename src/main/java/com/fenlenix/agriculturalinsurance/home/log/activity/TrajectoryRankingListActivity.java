/*
 * Shows the signed-in account's trajectory ranking: the account's own rank, distance, name and
 * photo on top, and a paged list of ranked rows below. onCreate binds the views, sets up the list
 * and listeners, then loads page 1. A swipe from the top reloads page 1, and a pull from the
 * bottom of the list asks for the next page. Both paths share pageIndex, rankList and the adapter,
 * and every reply ends in handleRankResponse. Each failure or empty page on a load-more steps
 * pageIndex back, so the next pull asks for the same page again.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SwipeRefreshScrollListener;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.HttpClient;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.adapter.TrajectoryRankLVAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.TrajectoryRankBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TrajectoryRankingListActivity extends AppCompatActivity {

    private static final String TAG = "TrajectoryRankingListAc";
    @BindView(R.id.tb_at_ask)
    CustomTitleBar titleBar;
    @BindView(R.id.civ_icon)
    ATCircleImageView civIcon;
    @BindView(R.id.img_man)
    ImageView imgMan;
    @BindView(R.id.imh_woman)
    ImageView imgWoman;
    @BindView(R.id.rel_icon)
    RelativeLayout relIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_line_num)
    TextView txtLineNum;
    @BindView(R.id.txt_rank_num)
    TextView txtRankNum;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lin_paiming)
    LinearLayout linPaiming;
    @BindView(R.id.txt_zanwupaiming)
    TextView txtZanwupaiming;
    private TrajectoryRankLVAdapter adapter;
    /**
     * Number of the last page requested, starting at 1. It goes up before a load-more request and
     * goes back down if that request brings no rows.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private int accountId;
    /**
     * Rows from every page loaded so far, in order. A refresh clears it and a load-more appends to
     * it.
     */
    private List<TrajectoryRankBean.ListBean> rankList = new ArrayList<>();

    private void initView() {
        //只允许上拉加载更多
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        SwipeRefreshScrollListener scrollListener = new SwipeRefreshScrollListener(refreshLayout);
        listview.setOnScrollListener(scrollListener);
        // Falls back to -1 when no account id has been stored, and that value is still sent with
        // the request.
        accountId = SpUtils.getInt("accountId", -1);
        adapter = new TrajectoryRankLVAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trajectory_ranking_list);
        ButterKnife.bind(this);
        initView();
        setListeners();
        loadRankList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer after the screen is gone would load the photo into a destroyed activity.
        HttpClient.cancel(this);
    }

    /**
     * Stops both spinners, because either the swipe layout or the pull-up list may have started
     * the load. The null checks cover fields that unbind has cleared. Calling it twice does no
     * harm, since each spinner is only stopped while it is still running.
     */
    private void finishRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (listview != null && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
    }

    private void setListeners() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList(true);
            }
        });

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Left empty because the list's mode only allows pulling from the end. A pull from the
            // top is handled by refreshLayout instead.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            // Increments first, so loadRankList sends the new page. For example, with pageIndex 2
            // a pull asks for page 3, and if page 3 comes back empty the index drops back to 2.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                pageIndex++;
                loadRankList(false);
            }
        });

    }

    /**
     * Parses the reply, fills the header with the account's own rank, then merges the page rows
     * into rankList. Each failure path steps pageIndex back, but only for load-more requests past
     * page 1.
     */
    private void handleRankResponse(String response, boolean isRefresh) {
        TrajectoryRankBean bean = JsonUtil.fromJson(response, TrajectoryRankBean.class);
        if (bean == null) {
            Toast.makeText(TrajectoryRankingListActivity.this, "获取排名失败", Toast.LENGTH_SHORT).show();
            if (!isRefresh && pageIndex > 1) {
                pageIndex--;
            }
            finishRefresh();
            return;
        }

        // A missing own-rank entry hides the rank block and shows the no-ranking text in its
        // place.
        if (bean.getMylist() == null) {
            linPaiming.setVisibility(View.GONE);
            txtZanwupaiming.setVisibility(View.VISIBLE);
        } else {
            txtZanwupaiming.setVisibility(View.GONE);
            linPaiming.setVisibility(View.VISIBLE);
            // Divides the distance by 1000 and always prints two decimals with at least one
            // integer digit. For example, 12340 becomes "12.34" and 500 becomes "0.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            String st = df.format(bean.getMylist().getDistance() / 1000.0);
            txtLineNum.setText(st);
            txtRankNum.setText(String.valueOf(bean.getMylist().getRank()));
            if (bean.getMylist().getName() != null) {
                txtName.setText(String.valueOf(bean.getMylist().getName()));
            } else {
                txtName.setText("");
            }
            // The photo field is a path relative to the server. It is joined to ApiConfig.baseUrl
            // plus "mobile/", with a placeholder shown while loading. An empty path skips the
            // load.
            if (!TextUtils.isEmpty(bean.getMylist().getPhoto())) {
                Glide.with(TrajectoryRankingListActivity.this).load(ApiConfig.baseUrl
                        + "mobile/" + bean.getMylist().getPhoto())
                        .apply(new RequestOptions().centerCrop().
                                placeholder(R.drawable.nongjirenyuan_tx_icon)).into(civIcon);
            }
        }

        // A missing or empty list shows the server message and returns before rankList is touched,
        // so rows already shown stay in place. The spinner is stopped by the caller's final
        // finishRefresh.
        if (bean.getList() == null) {
            Toast.makeText(TrajectoryRankingListActivity.this, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (!isRefresh && pageIndex > 1) {
                pageIndex--;
            }
            return;
        } else if (bean.getList().size() == 0) {
            Toast.makeText(TrajectoryRankingListActivity.this, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (!isRefresh && pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        List<TrajectoryRankBean.ListBean> list = bean.getList();

        // Only a successful refresh drops the old rows and sets paging back to page 1. A refresh
        // that fails leaves both as they were.
        if (isRefresh) {
            rankList.clear();
            pageIndex = 1;
        }
        rankList.addAll(list);
        // Gives the adapter the whole accumulated list, not only the page that just arrived.
        adapter.setBeans(rankList);
    }

    /*
     * loadRankList
     * param isRefresh 刷新或者加载更多
     */
    public void loadRankList(final boolean isRefresh) {
        // A refresh always asks for page 1, whatever page load-more had reached.
        ServerApi.getTrackRanking(this, accountId, isRefresh ? 1 : pageIndex, pageSize, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                // Undoes the increment made by onPullUpToRefresh. A failed refresh leaves
                // pageIndex unchanged.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    handleRankResponse(response, isRefresh);
                } else {
                    if (!isRefresh && pageIndex > 1) {
                        pageIndex--;
                    }
                    finishRefresh();
                    Toast.makeText(TrajectoryRankingListActivity.this, "获取排名失败", Toast.LENGTH_SHORT).show();
                }
                // Runs on every reply, including the handleRankResponse paths that return early
                // without stopping the spinners.
                finishRefresh();
            }
        });
    }
}
