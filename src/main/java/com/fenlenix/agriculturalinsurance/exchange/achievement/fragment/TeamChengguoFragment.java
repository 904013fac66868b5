/*
 * Shows a paged, pull-to-refresh list of achievement entries for one industry. initView picks the
 * industry id from the arguments or saved preferences, attaches the adapter and starts the first
 * load. After that, the refresh layout calls loadData with refresh true on a pull-down, or with
 * false after raising pageNo on a load-more. Each response goes through parseResponse, which
 * either replaces or appends to listItems and hands that same list to the adapter. Every request
 * ends by stopping both refresh spinners.
 */
package com.fenlenix.agriculturalinsurance.exchange.achievement.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.exchange.achievement.adapter.TeanCGLVAdapter;
import com.fenlenix.agriculturalinsurance.exchange.achievement.bean.TeamChengguoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeamChengguoFragment extends BaseFragment {
    private static final String TAG2 = "TeamChengguoFragment";
    @BindView(R.id.lv_fragment_team_chengguo)
    ListView mLv;
    @BindView(R.id.refresh_fragment_team_chengguo)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.nulldata)
    LinearLayout nulldata;
    private int pageNo = 1;
    private int pageSize = 10;
    private TeanCGLVAdapter adapter;
    /**
     * After the first setItems the adapter holds this same list, so clearing or appending here
     * changes what the list shows once notifyDataSetChanged runs.
     */
    private List<TeamChengguoBean.ListBean> listItems = new ArrayList<>();
    private int industryType;
    private int accountId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new TeanCGLVAdapter(getActivity());
        mLv.setAdapter(adapter);
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("industryType", 0);
        }
        // A non-zero argument wins; otherwise the stored industry id is used, or 0 if none was
        // stored.
        if (type != 0) {
            industryType = type;
        } else {
            industryType = SpUtils.getInt("industyId", 0);
        }
        accountId = SpUtils.getInt("accountId", 0);
        // The id is sent as its absolute value, so a stored -5 becomes 5.
        if (industryType < 0) {
            industryType = -industryType;
        }
        pageNo = 1;
        loadData(true);
        initRefreshListener();
    }

    private void initRefreshListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadData(false);
            }

            // pull to refresh
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void finishRefreshing() {
        if (mRefresh != null) {
            // A delay of 0 stops the spinners at once. Both are stopped because the callback does
            // not track which gesture started the request.
            mRefresh.finishRefresh(0);
            mRefresh.finishLoadMore(0);
        }
    }

    private void loadData(final boolean refresh) {
        // A refresh always asks for page 1 without touching pageNo. parseResponse resets the
        // counter to 1 only when the refresh returns data, so until then a load-more continues
        // from the old counter.
        ServerApi.getAchiByIndustryId(getActivity(), industryType + "", pageSize, refresh ? 1 : pageNo, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG2, "onError: " + e);
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; for example, a failed page 3 leaves pageNo at 2.
                if (!refresh && pageNo > 1) {
                    pageNo--;
                }
                // These null checks cover views that unbind has already cleared by the time the
                // response arrives.
                if (nulldata != null) {
                    nulldata.setVisibility(View.VISIBLE);
                }
                finishRefreshing();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG2, "onResponse: " + response);
                parseResponse(response, refresh);
                finishRefreshing();
            }
        });
    }

    private void parseResponse(String response, boolean refresh) {
        if (nulldata != null) {
            nulldata.setVisibility(View.GONE);
        }
        TeamChengguoBean teamChengguoBean = JsonUtil.fromJson(response, TeamChengguoBean.class);
        if (teamChengguoBean == null) {
            if (!refresh && pageNo > 1) {
                pageNo--;
            }
            return;
        }
        // An empty page on refresh empties the list and shows the empty-data view. On a load-more
        // it only rolls the page counter back, so a later scroll retries that page.
        if (teamChengguoBean.getList() == null || teamChengguoBean.getList().size() == 0) {
            if (refresh) {
                listItems.clear();
                adapter.setItems(listItems);
            }
            if (refresh && nulldata != null) {
                nulldata.setVisibility(View.VISIBLE);
            }
            if (!refresh && pageNo > 1) {
                pageNo--;
            }
            return;
        }
        // Old rows are cleared only after a refresh returns data or an empty page, so a failed
        // refresh keeps the previous list and its page.
        if (refresh) {
            listItems.clear();
            pageNo = 1;
        }
        listItems.addAll(teamChengguoBean.getList());
        adapter.setItems(listItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_chengguo;
    }
}
