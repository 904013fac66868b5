/*
 * Lists, page by page, the farm products published by the account stored under accountId, with
 * pull-to-refresh and load-more. initView attaches the adapter and a listener that sends refresh
 * to loadData(true) and load-more to loadData(false). loadData() and onResume both start an
 * automatic refresh, which reaches the same path through that listener. Each reply that brings
 * rows is appended to records, advances page and is handed to the adapter. A failed or empty reply
 * shows the empty layout on refresh and a toast on load-more.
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
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvReleaseManageAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.FarmProductsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发布管理
 */
public class ReleaseManageFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_release_manage)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_release_manage)
    SmartRefreshLayout mRefresh;
    /**
     * page is the next page to request. A refresh asks for page 1 and sets it to 1 once its page
     * arrives with rows, and each non-empty response adds one, so after three pages it holds 4.
     */
    private int page;
    private int accountId;
    private ItemRvReleaseManageAdapter adapter;
    /**
     * 所有数据
     */
    private List<FarmProductsBean.ListBean> records = new ArrayList<>();

    /**
     * mRefresh.autoRefresh() also runs on every resume, not only in loadData().
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen therefore reloads from page 1 through onRefresh, and records
        // is replaced once rows arrive.
        mRefresh.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // accountId is read before mRefresh.autoRefresh(); it is 0 when no value is stored.
        accountId = SpUtils.getInt("accountId", 0);
        // autoRefresh plays the header animation and fires onRefresh, which calls loadData(true),
        // so the request goes out with the accountId set just above.
        mRefresh.autoRefresh();
    }

    /**
     * true shows the empty layout in place of the list, and false shows the list; nothing changes
     * once the views have been unbound.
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
        return R.layout.fragment_release_manage;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Keeping the adapter across view re-creation reattaches the same rows to the new
        // RecyclerView.
        if (adapter == null) {
            adapter = new ItemRvReleaseManageAdapter(context);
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

    /**
     * 获取发布记录列表
     *
     * @param isRefresh 是否为刷新数据
     */
    private void loadData(final boolean isRefresh) {
        // Refresh is fixed at page 1, and load-more uses the stored page, which is 0 before any
        // page has loaded.
        final int requestPage = isRefresh ? 1 : page;
        ServerApi.getScoreUploadList(accountId, requestPage, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    // The false flag marks the refresh as failed to the header; finishLoadMore
                    // also runs because this callback serves both gestures.
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
                LogUtils.logErrorForObject(this, e.toString());
                if (isRefresh) {
                    showEmptyState(true);
                } else {
                    ToastUtil.showLong(context, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    // Any reply that arrives is reported to the header as a successful refresh,
                    // even one rejected below for its status or an empty list.
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }
                FarmProductsBean bean = JsonUtil.fromJson(response, FarmProductsBean.class);
                // An unparsable reply or a status other than 200 leaves page and records
                // untouched, so a retried load-more asks for the same page.
                if (bean == null || bean.getStatus() != 200) {
                    if (isRefresh) {
                        showEmptyState(true);
                    } else {
                        ToastUtil.showLong(context, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    }
                    return;
                }
                List<FarmProductsBean.ListBean> list = bean.getList();
                if (list == null || list.size() == 0) {
                    if (isRefresh) {
                        showEmptyState(true);
                    } else {
                        ToastUtil.showLong(context, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    }
                    return;
                }
                // Old rows are dropped only after a refresh actually brings rows; an empty or
                // failed refresh leaves them in records.
                if (isRefresh) {
                    records.clear();
                }
                showEmptyState(false);
                // A refresh that brings rows leaves page at 2, and a later load-more of page 2
                // leaves it at 3.
                page = requestPage + 1;
                records.addAll(list);
                if (adapter != null) {
                    // setData gets the whole list plus, on load-more, only this page's rows; on
                    // refresh the second argument is null.
                    adapter.setData(records, isRefresh ? null : list);
                }
            }
        });
    }
}
