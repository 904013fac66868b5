/*
 * Shows the paged points exchange history of the account whose id is stored under accountId, with
 * pull-to-refresh and load-more. getLayoutId supplies the layout, and initView attaches the
 * adapter and a listener that sends refresh to loadData(true) and load-more to loadData(false).
 * The first load is started from loadData(). Each reply that brings rows is appended to records,
 * moves page forward and is handed to the adapter. A failed or empty reply shows the empty layout
 * on refresh and a toast on load-more.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvExchangeRecordAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ExchangeRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description :兑换记录
 */

public class ExchangeRecordFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_exchange_record)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_exchange_record)
    SmartRefreshLayout mRefresh;
    /**
     * page is the next page to request. A refresh asks for page 1, and each non-empty response
     * sets it one past the page it brought, so after two loaded pages it holds 3.
     */
    private int page;
    private int accountId;
    private ItemRvExchangeRecordAdapter adapter;
    /**
     * 所有数据
     */
    private List<ExchangeRecordBean.ListBean> records = new ArrayList<>();

    @Override
    protected void loadData() {
        super.loadData();
        // autoRefreshAnimationOnly only plays the header animation and does not fire onRefresh, so
        // the first page is requested explicitly by loadData(true) below, and the callback's
        // finishRefresh stops the animation.
        mRefresh.autoRefreshAnimationOnly();
        // When no value is stored this gives 0, and 0 is then sent as the account id.
        accountId = SpUtils.getInt("accountId", 0);
        loadData(true);
    }

    /**
     * true hides the list and shows the empty layout, and false does the reverse; the null checks
     * skip the switch once the views are unbound, for example when a reply arrives after the view
     * is gone.
     */
    private void showEmptyState(boolean flag) {
        if (mRv != null && mLayoutLayoutEmpty != null) {
            if (!flag) {
                mRv.setVisibility(View.VISIBLE);
                mLayoutLayoutEmpty.setVisibility(View.GONE);
            } else {
                mRv.setVisibility(View.GONE);
                mLayoutLayoutEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter survives view re-creation, so the same instance and its rows are reattached
        // to the new RecyclerView.
        if (adapter == null) {
            adapter = new ItemRvExchangeRecordAdapter(context);
        }
        mRv.setAdapter(adapter);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        // A refresh always asks for page 1, while a load-more asks for the stored page, which is
        // still 0 if nothing has loaded yet.
        final int requestPage = isRefresh ? 1 : page;
        ServerApi.getScoreOrderHistory(accountId, requestPage, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // One callback serves both gestures, so both finish calls run with no delay and
                // whichever indicator is active stops.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0);
                    mRefresh.finishLoadMore(0);
                }
                LogUtils.logErrorForObject(this, e.toString());
                // After a failed refresh the empty layout covers the list, but records and the
                // adapter keep their old rows; a failed load-more only shows a toast.
                if (isRefresh) {
                    showEmptyState(true);
                } else {
                    ToastUtil.showLong(context, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0);
                    mRefresh.finishLoadMore(0);
                }
                ExchangeRecordBean bean = JsonUtil.fromJson(response, ExchangeRecordBean.class);
                // A reply that does not parse, or whose status is not 200, is treated like an
                // empty page and leaves page unchanged, so the next load-more asks for the same
                // page again.
                if (bean == null || bean.getStatus() != 200) {
                    if (isRefresh) {
                        showEmptyState(true);
                    } else {
                        ToastUtil.showLong(context, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    }
                    return;
                }
                List<ExchangeRecordBean.ListBean> list = bean.getList();
                if (list == null || list.size() == 0) {
                    if (isRefresh) {
                        showEmptyState(true);
                    } else {
                        ToastUtil.showLong(context, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    }
                    return;
                }
                // records is cleared only here, after a refresh has brought rows, so an empty or
                // failed refresh keeps the earlier rows.
                if (isRefresh) {
                    records.clear();
                }
                showEmptyState(false);
                // This counts from the page actually requested: a load-more of page 3 that brings
                // rows sets page to 4.
                page = requestPage + 1;
                records.addAll(list);
                if (adapter != null) {
                    // The adapter gets the full list and, on load-more, just this page's rows; on
                    // refresh that second argument is null.
                    adapter.updateItems(records, isRefresh ? null : list);
                }
            }
        });
    }
}
