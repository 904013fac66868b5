/*
 * Lists diary entries from ServerApi.getDiaryList, passing the stored accountId twice, with the
 * same paging as the all-diary list: refresh restarts at page 1, load-more appends the next page,
 * and onResume reloads while visible. Before a page is appended, parseResponse gives each entry a
 * view type. It also inserts a date header before the page's first entry and before every entry
 * whose createdate is on a different day from the previous entry's. The adapter receives the one
 * accumulated diaries list, headers included.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.diary.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter.ItemRvMineDiaryAdapter;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.DiaryBean;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的日记
 */

public class MineDiaryFragment extends BaseFragment {

    /**
     * Next page for load-more. It becomes the received page plus one only after a non-empty page,
     * so a failed or empty load asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ItemRvMineDiaryAdapter adapter;
    private LinearLayout emptyView;
    private List<DiaryBean.ResultBean> diaries = new ArrayList<>();
    private int accountId;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadData(true);
        }
    }

    private void showEmpty(boolean show) {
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

        refreshLayout = view.findViewById(R.id.refresh_fragment_mine_diary);
        recyclerView = view.findViewById(R.id.rv_fragment_mine_diary);
        emptyView = view.findViewById(R.id.layout_layout_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        if (adapter == null) {
            adapter = new ItemRvMineDiaryAdapter(context);
        }

        recyclerView.setAdapter(adapter);
        // Read after the adapter is set but before any load can run; 0 when nothing is stored.
        accountId = SpUtils.getInt("accountId", 0);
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
        // Differs from the all-diary request only in two arguments: accountId in the fourth place
        // instead of 0, and -1 in the fifth instead of 0.
        ServerApi.getDiaryList(context, refresh ? 1 : pageIndex, accountId, accountId, -1, -1, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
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
                // Only a failed refresh switches to the empty view; a failed load-more keeps the
                // current rows.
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
                // Headers are added only to a non-empty page, so an empty result never yields a
                // lone header.
                if (resultList != null && resultList.size() > 0) {
                    showEmpty(false);
                    if (refresh) {
                        diaries.clear();
                    }
                    // A refresh sets pageIndex to 2; each non-empty load-more then adds one.
                    pageIndex = (refresh ? 1 : pageIndex) + 1;
                    // The bound is read again on each pass because inserts grow resultList, and
                    // every insert is followed by i++ so the loop steps over the new header. Trace
                    // for entries A and B on different days: i=0 inserts H(A), giving [H(A),A,B],
                    // and the next pass is i=2 for B. B differs from get(1)=A, so H(B) goes in at
                    // 2, giving [H(A),A,H(B),B], and the loop ends at i=4.
                    for (int i = 0; i < resultList.size(); i++) {
                        //先赋值type
                        DiaryBean.ResultBean resultBean = resultList.get(i);
                        // Entries with a non-empty pics string get type 2 and the rest type 1.
                        // Headers are built with 0 as their third argument and never pass through
                        // this step.
                        if (!TextUtils.isEmpty(resultBean.getPics())) {
                            resultBean.setType(2);
                        } else {
                            resultBean.setType(1);
                        }
                        if (i > 0) {
                            // Because headers are skipped, get(i - 1) is always the previous real
                            // entry, never a header, so entries from the same day share one
                            // header.
                            if (!DateUtils.isSameDayOfYear(resultBean.getCreatedate(),
                                    resultList.get(i - 1).getCreatedate())) {
                                //生成一个条目"date"
                                resultList.add(i, new DiaryBean.ResultBean(resultBean.getWeather(),
                                        resultBean.getCreatedate(), 0));
                                i++;//把指针向后移动一位，变成和以前一样的
                            }
                        } else {//i为0
                            //生成第一个条目"date"
                            resultList.add(i, new DiaryBean.ResultBean(resultBean.getWeather(), resultBean.getCreatedate(), 0));
                            // Index 0 always gets a header, so each load-more page opens with its
                            // own header even when its first entry falls on the same day as the
                            // previous page's last entry.
                            i++;
                        }
                    }

                    // Appends the modified resultList, headers included; on a refresh, diaries was
                    // already cleared above.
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
                if (refresh) {
                    showEmpty(true);
                } else {
                    ToastUtil.showLong(context, bean.getMessage());
                }
            }
        } else {
            if (refresh) {
                showEmpty(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_diary;
    }
}
