/*
 * Shows a paged list from ServerApi.getQylist in a RecyclerView inside a SmartRefreshLayout, and
 * swaps to an empty layout when there is nothing to show. initView sets up the adapter and the
 * refresh/load-more listener, then starts a refresh, so the first page arrives through the same
 * loadData path as later pages. Each response callback first closes its matching indicator, then
 * hands the body to handleResponse. handleResponse replaces or extends dataList, moves pageIndex
 * and pushes the list to the adapter.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.adapter.ItemRvAtePeopleAdapter;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.bean.AtePeopleListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AtePeopleFragment extends BaseFragment {
    @BindView(R.id.rv_activity_ate_people)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_activity_ate_people)
    SmartRefreshLayout mRefresh;


    private static final String TAG4 = "AtePeopleFragment";
    /**
     * Passed to the adapter on every update; a non-empty refresh empties it before appending,
     * while load more only appends.
     */
    private List<AtePeopleListBean.SyslistBean> dataList = new ArrayList<>();
    private ItemRvAtePeopleAdapter adapter;
    /**
     * Starts at 0 and becomes 1 only when a refresh's page arrives with items. It advances only
     * after a non-empty page arrives, so an empty or failed page is requested again next time.
     */
    private int pageIndex;



    /**
     * The views are null once the binding's unbind clears them, so a callback that lands after
     * that changes nothing.
     */
    private void showEmptyView(boolean isShow) {
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(isShow ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        mRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        if (adapter == null) {
            adapter = new ItemRvAtePeopleAdapter(context);
        }
        mRv.setAdapter(adapter);

        // a: load more, b: refresh
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Fires onRefresh, which calls loadData(true), so the first page loads without a pull
        // gesture.
        mRefresh.autoRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ate_people;
    }



    /**
     * A refresh asks for page 1 and leaves pageIndex as it is until that page arrives. Load more
     * reuses the current pageIndex without changing it here.
     */
    private void loadData(final boolean isRefresh) {
        ServerApi.getQylist(isRefresh ? 1 : pageIndex, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    if (isRefresh) {
                        // Zero delay; the boolean tells the header whether the refresh succeeded,
                        // and the error path passes false.
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                handleResponse(response, isRefresh);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG4, "onError() called with: call = [ e = [" + e + "]");
                if (mRefresh != null) {
                    if (isRefresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                // A failed refresh shows the empty layout; a failed load more leaves the rows
                // already shown.
                if (isRefresh) {
                    showEmptyView(true);
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }
        });
    }

    private void handleResponse(String response, boolean isRefresh) {
        AtePeopleListBean bean = JsonUtil.fromJson(response, AtePeopleListBean.class);
        // A body that does not parse, or has no items, counts as empty: refresh shows the empty
        // layout, load more only toasts, and pageIndex stays put.
        if (bean == null || bean.getSyslist() == null || bean.getSyslist().size() == 0) {
            if (isRefresh) {
                showEmptyView(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
            return;
        }
        List<AtePeopleListBean.SyslistBean> syslist = bean.getSyslist();
        if (isRefresh) {
            if (dataList != null) {
                dataList.clear();
            }
            // Reset, then incremented just below, so after a non-empty refresh pageIndex is 2 and
            // the next load more requests page 2; a non-empty page 2 then moves it to 3.
            pageIndex = 1;
            showEmptyView(false);
        }

        pageIndex++;
        dataList.addAll(syslist);
        if (adapter != null) {
            // The second argument is 0 for a refresh and otherwise the count just appended, e.g. a
            // load more bringing 10 items passes 10.
            adapter.updateList(dataList, isRefresh ? 0 : syslist.size());
        }

    }


}
