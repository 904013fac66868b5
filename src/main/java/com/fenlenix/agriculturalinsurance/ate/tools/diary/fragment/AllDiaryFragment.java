/*
 * Lists diary entries fetched page by page from ServerApi.getDiaryList; pull-to-refresh restarts
 * from page 1 and load-more appends the next page. loadData sends the request and stops the
 * refresh layout's animations in both the success and the error callback. parseResponse then
 * parses the JSON, updates pageIndex and the accumulated diaries list, and switches between the
 * list and the empty view. onResume reloads from page 1 whenever the user visible hint is true.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.diary.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter.ItemRvAllDiaryAdapter;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.DiaryBean;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 所有日记
 */

public class AllDiaryFragment extends BaseFragment {

    /**
     * Next page to request. A refresh asks for page 1; it is set only after a non-empty page
     * arrives, so a failed or empty load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ItemRvAllDiaryAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Every page received since the last successful refresh, in arrival order; the adapter is
     * handed this same list object each time.
     */
    private List<DiaryBean.ResultBean> diaries = new ArrayList<>();
    private int accountId;

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the user visible hint is true, so each resume of a visible fragment
        // fetches page 1 again and replaces the list.
        if (getUserVisibleHint()) {
            loadData(true);
        }
    }

    private void showEmpty(boolean show) {
        // Does nothing until initView has found both views.
        if (recyclerView != null && emptyView != null) {
            if (show) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read once per view creation; 0 when no accountId is stored.
        accountId = SpUtils.getInt("accountId", 0);
        refreshLayout = view.findViewById(R.id.refresh_fragment_all_diary);
        recyclerView = view.findViewById(R.id.rv_fragment_all_diary);
        emptyView = view.findViewById(R.id.layout_layout_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Kept across view recreation, so a rebuilt RecyclerView gets the same adapter and its
        // data.
        if (adapter == null) {
            adapter = new ItemRvAllDiaryAdapter(context);
        }
        recyclerView.setAdapter(adapter);
        // onLoadMore asks for the next page; onRefresh starts over from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData(true);
            }
        });

    }

    private void loadData(final boolean refresh) {
        // A refresh always requests page 1, whatever pageIndex holds; only load-more uses
        // pageIndex.
        ServerApi.getDiaryList(context, refresh ? 1 : pageIndex, accountId, 0, 0, -1, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    // Both animations are stopped whichever one started the request, so no spinner
                    // is left running.
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                }
                parseResponse(response, refresh);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                }
                Log.e("AllDiaryFragment", e.toString());
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // A failed refresh hides the list behind the empty view; a failed load-more leaves
                // the list as it is.
                if (refresh) {
                    showEmpty(true);
                }
            }
        });
    }

    private void parseResponse(String response, boolean refresh) {
        DiaryBean bean = JsonUtil.fromJson(response, DiaryBean.class);
        if (bean != null) {
            if (bean.getStatus() == 200) {
                List<DiaryBean.ResultBean> resultList = bean.getResult();
                if (resultList != null && resultList.size() > 0) {
                    showEmpty(false);
                    // Example: a refresh that returns entries sets pageIndex to 2; a following
                    // load-more requests page 2 and, if that page is non-empty, sets pageIndex to
                    // 3.
                    pageIndex = (refresh ? 1 : pageIndex) + 1;
                    if (refresh) {
                        // Old entries are cleared only once the new first page is known to be
                        // non-empty, so a refresh that brings nothing leaves them in diaries even
                        // though the empty view is shown.
                        diaries.clear();
                    }
                    diaries.addAll(resultList);
                    if (adapter != null) {
                        adapter.setDiaries(diaries);
                    }
                } else {
                    if (refresh) {
                        showEmpty(true);
                    } else {
                        ToastUtil.showLong(context, "没有更多数据了");
                    }
                }
            } else {
                // On a non-200 status, a load-more shows the server's message text.
                if (refresh) {
                    showEmpty(true);
                } else {
                    ToastUtil.showLong(context, bean.getMessage());
                }
            }
        } else {
            // A null parse result is handled like an empty page.
            if (refresh) {
                showEmpty(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_diary;
    }
}
