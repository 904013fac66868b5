/*
 * Shows a paged, pull-to-refresh list of courseware articles fetched from the server. initView
 * reads the fragment arguments and the saved account id, sets up the RecyclerView with its
 * adapter, registers the refresh and load-more handlers, and starts a refresh. Each gesture calls
 * loadData. Its callback closes the matching indicator and passes the body to handleResponse,
 * which parses it, appends the items to courseList, advances page and tells the adapter where the
 * new items start. setEmptyState switches between the empty layout and the list.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.ItemRvLcCoursewareAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.LcArticleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 讲课大厅--- 课件
 */
public class LcCoursewareFragment extends BaseFragment {

    /**
     * These three views are assigned by LcCoursewareFragment_ViewBinding and set back to null by
     * its unbind, which is why the network callbacks check them for null.
     */
    @BindView(R.id.rv_fragment_lc_courseware)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_lc_courseware)
    SmartRefreshLayout mRefresh;

    private ItemRvLcCoursewareAdapter adapter;
    /**
     * Holds every item loaded so far, across pages, and is the list handed to the adapter; it is
     * cleared only when a refresh returns items, so a failed refresh keeps the old items.
     */
    private List<LcArticleBean.ListBean> courseList = new ArrayList<>();
    private String regionCode;
    private int industryId, typeId, accountId;
    /**
     * Next page to request. A refresh asks for page 1 and sets it back to 1 only once that page
     * arrives with items. It advances only after a successful, non-empty response, so a failed or
     * empty load-more asks for the same page again.
     */
    private int page;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lc_courseware;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            regionCode = bundle.getString("xzqhCode");
            industryId = bundle.getInt("industryId", 0);
            typeId = bundle.getInt("typeId", 0);
        }

        // Read with a default of 0 when nothing is stored, and sent with every request.
        accountId = SpUtils.getInt("accountId", 0);

        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        // The null check keeps the existing adapter if initView runs again on the same fragment
        // instance.
        if (adapter == null) {
            adapter = new ItemRvLcCoursewareAdapter(context);
        }
        mRv.setAdapter(adapter);

        // a: load more, b: refresh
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

        // Calls onRefresh through the listener above, so the first page loads without a user
        // gesture.
        mRefresh.autoRefresh();
    }

    private void loadData(boolean refresh) {
        // A refresh always asks for page 1, whatever page currently holds; a load-more asks for
        // page, e.g. 2 after the first successful refresh.
        ServerApi.getIndustryResources(refresh ? 1 : page, "44", accountId, 7, 0, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // mRefresh is null once the bindings are cleared, so a late response skips the
                // indicator but is still handled.
                if (mRefresh != null) {
                    if (refresh) {
                        // The first argument is the delay before closing; true marks the refresh
                        // as successful, while onError passes false.
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
                handleResponse(response, refresh);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // A failed load-more only shows the toast and leaves the list on screen; only a
                // failed refresh swaps in the empty layout.
                if (refresh) {
                    setEmptyState(true); // 显示空状态
                }
            }
        });
    }

    private void handleResponse(String response, boolean refresh) {
        LcArticleBean bean = JsonUtil.fromJson(response, LcArticleBean.class);
        // A body that fails to parse, a status other than 200, and a missing or empty list are all
        // treated as "no data", and page is left unchanged.
        if (bean == null || bean.getStatus() != 200 || bean.getList() == null || bean.getList().size() == 0) {
            if (refresh) {
                setEmptyState(true); // 无数据，显示空状态
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
            return;
        }
        List<LcArticleBean.ListBean> courseArticleList = bean.getList();
        if (refresh) {
            setEmptyState(false); // 刷新时隐藏空状态
            courseList.clear();
            // Reset to 1 and then incremented just below, so after a refresh page is 2 and the
            // next load-more asks for page 2.
            page = 1;
        }
        page++;
        courseList.addAll(courseArticleList);
        if (adapter != null) {
            // The second argument is the index where the new items begin: 0 after a refresh; after
            // a load-more that adds 10 to 10 existing items it is 20 - 10 = 10.
            adapter.setData(courseList, refresh ? 0 : courseList.size() - courseArticleList.size());
        }
    }

    private void setEmptyState(boolean showEmpty) {
        // Does nothing while the views are unbound; otherwise it always shows exactly one of the
        // empty layout and the list.
        if (mLayoutLayoutEmpty != null && mRv != null) {
            if (showEmpty) {
                mLayoutLayoutEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                mLayoutLayoutEmpty.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
    }
}
