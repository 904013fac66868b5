/*
 * Shows a paged, pull-to-refresh list of lecture videos fetched from the server. initView reads
 * the fragment arguments, sets up the RecyclerView with its adapter, registers the refresh and
 * load-more handlers, and starts a refresh. Each gesture calls loadData. Its callback closes the
 * matching indicator and passes the body to handleResponse, which sorts the reply into three
 * cases: a 200 status, another status, or a body that cannot be parsed. On success with items it
 * appends them to videoList, advances page and tells the adapter where the new items start.
 * setEmptyState switches between the empty layout and the list.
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
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.ItemRvLcVideoAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.LcVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 讲课大厅 视频
 */
public class LcVideoFragment extends BaseFragment {

    /**
     * These three views are assigned by LcVideoFragment_ViewBinding and set back to null by its
     * unbind, which is why the network callbacks check them for null.
     */
    @BindView(R.id.rv_fragment_lc_video)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_lc_video)
    SmartRefreshLayout mRefresh;

    private ItemRvLcVideoAdapter adapter;
    /**
     * Holds every video loaded so far, across pages, and is the list handed to the adapter; it is
     * cleared only when a refresh returns items.
     */
    private List<LcVideoBean.ResultBean> videoList = new ArrayList<>();
    private String regionCode;
    private int industryId, typeId;
    /**
     * Next page to request. A refresh asks for page 1 and sets it back to 1 only once that page
     * arrives with items. It advances only after a 200 response with items, so a failed or empty
     * load-more asks for the same page again.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lc_video;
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

        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        // The null check keeps the existing adapter if initView runs again on the same fragment
        // instance.
        if (adapter == null) {
            adapter = new ItemRvLcVideoAdapter(context);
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
        // A refresh always asks for page 1; a load-more asks for page, e.g. 2 after the first
        // successful refresh.
        ServerApi.getTransgenicList(refresh ? 1 : page, "44", 7, 0, new StringCallback() {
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
        LcVideoBean bean = JsonUtil.fromJson(response, LcVideoBean.class);
        // page changes only in this branch, and only when result has items; every other case
        // leaves it as it was.
        if (bean != null && bean.getStatus() == 200) {
            List<LcVideoBean.ResultBean> result = bean.getResult();
            // A 200 reply with no items ends the list: after a refresh the empty layout is shown,
            // and after a load-more a toast is shown.
            if (result == null || result.size() == 0) {
                if (refresh) {
                    setEmptyState(true); // 无数据，显示空状态
                } else {
                    ToastUtil.showLong(context, "没有更多数据了");
                }
                return;
            }
            if (refresh) {
                videoList.clear();
                // Reset to 1 and then incremented just below, so after a refresh page is 2 and the
                // next load-more asks for page 2.
                page = 1;
                setEmptyState(false); // 刷新时隐藏空状态
            }
            page++;
            videoList.addAll(result);
            if (adapter != null) {
                // The second argument is the index where the new items begin: 0 after a refresh;
                // after a load-more that adds 10 to 20 existing items it is 30 - 10 = 20.
                adapter.setData(videoList, refresh ? 0 : videoList.size() - result.size());
            }
        } else if (bean != null) {
            if (refresh) {
                setEmptyState(true); // 错误时显示空状态
            }
            ToastUtil.showLong(context, bean.getMessage());
        } else {
            if (refresh) {
                setEmptyState(true); // 无数据，显示空状态
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
    }

    /**
     * 设置空状态布局的显示/隐藏
     *
     * @param showEmpty true 显示空状态，false 隐藏空状态
     */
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
