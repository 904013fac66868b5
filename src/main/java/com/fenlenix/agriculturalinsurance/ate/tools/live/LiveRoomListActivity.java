/*
 * Shows a paged, pull-to-refresh list of live rooms, ten per request. initViews wires the list,
 * its adapter and the refresh layout, then starts the first load. loadList requests the current
 * page, ends the refresh or load-more animation, and passes the body to handleResponse.
 * handleResponse parses it, advances the page only when rows arrive, and either replaces or
 * extends the shared beans list before telling the adapter which rows changed. An empty or failed
 * refresh shows the empty view in place of the list.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.live.bean.LiveListBean;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveRoomListActivity extends BaseActivity {




    @BindView(R.id.title_view_activity_live_room)
    CustomTitleBar mTitleView;
    @BindView(R.id.rv_activity_live_room_list)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.refresh_activity_live_room_list)
    SmartRefreshLayout mRefresh;


    private ItemRvBroadcastRoomAdapter adapter;
    /**
     * The next page to request. It is reset to 1 on refresh and incremented only after a non-empty
     * result, so a failed or empty load-more asks for the same page again.
     */
    private int page;
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    /**
     * The adapter keeps this same list object after updateItems, so it is cleared and appended in
     * place rather than replaced.
     */
    private List<LiveListBean.ResultBean> beans = new ArrayList<>();
    private Context context;
    private int accountId;

    private void loadList(final boolean refresh) {
        if (refresh) {
            page = 1;
        }

        // The callback arrives later, and by then unbind may have set the bound views to null.
        // That is why mRefresh is null-checked before use.
        ServerApi.getLiveByState(page, 10, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("LiveRoomListActivity").e(e.toString());
                if (mRefresh != null) {
                    if (refresh) {
                        // Passing false marks the refresh as failed, and a delay of 0 stops the
                        // animation at once.
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
                // Only a failed refresh switches to the empty view. A failed load-more keeps the
                // rows already shown.
                if (refresh) {
                    toggleEmptyView(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }

                handleResponse(response, refresh);
            }
        });
    }

    private void toggleEmptyView(boolean isEmpty) {
        // Nothing changes if either view has been cleared by unbind.
        if (mLlEmpty != null && mRv != null) {
            if (isEmpty) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);

            } else {
                mLlEmpty.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();


        context = this;
        accountId = SpUtils.getInt("accountId", -1);

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));

        // The adapter is created only once and reused if initViews runs again.
        if (adapter == null) {
            adapter = new ItemRvBroadcastRoomAdapter(context);
        }
        mRv.setAdapter(adapter);
        // onLoadMore requests the next page, and onRefresh reloads from page 1.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadList(true);
            }
        });

        // The first load is a refresh, so it starts at page 1.
        loadList(true);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;

    }

    private void handleResponse(String response, boolean isRefresh) {
        LiveListBean bean = JsonUtil.fromJson(response, LiveListBean.class);
        // A missing, unparsable or empty result is treated the same way: a refresh shows the empty
        // view, while a load-more shows a toast saying there is no more data.
        if (bean == null || bean.getResult() == null || bean.getResult().size() == 0) {
            if (isRefresh) {
                toggleEmptyView(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        } else {
            List<LiveListBean.ResultBean> result = bean.getResult();
            // A refresh drops the old rows first, so the new page replaces them instead of
            // following them.
            if (isRefresh) {
                beans.clear();
                toggleEmptyView(false);
            }
            page++;
            beans.addAll(result);
            if (adapter != null) {
                // Example: with 10 rows held, a load-more that returns 10 rows brings beans to 20.
                // The start is then 20 - 10 = 10, so rows 10 to 19 are announced as inserted. A
                // refresh passes 0 for a full redraw.
                adapter.updateItems(beans, isRefresh ? 0 : beans.size() - result.size());
            }

        }
    }


}
