/*
 * Shows a pull-to-refresh, paged list of agriculture news for the stored account, with an optional
 * search box. initView wires the views and the adapter, then setListeners attaches the tap handler
 * and the refresh/load-more listener and starts an automatic refresh. Every load goes through
 * loadData(boolean), which resets or keeps the shared page counter, fetches ten items, and
 * replaces or extends newsList, the same list the adapter and the tap handler index into. The
 * keyword field is shared: the search box sets it and pull-to-refresh clears it.
 */
package com.fenlenix.agriculturalinsurance.home.policy.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.NMainContentActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.home.policy.adapter.NewsListAdapter;
import com.fenlenix.agriculturalinsurance.home.policy.bean.NewsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AgricultureNewsFragment extends BaseFragment {

    private static final String TAG11 = AgricultureNewsFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private NewsListAdapter newsAdapter;
    private List<NewsListBean.ResultBean> newsList = new ArrayList<>();
    /**
     * Holds the next page to request. It starts at 1 and advances only after a non-empty response,
     * so a failed or empty load leaves it in place and the next load-more retries the same page.
     */
    private int page = 1;
    private EditText searchEdit;
    private String keyword;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout searchLayout;
    private boolean needRefresh;
    private int accountId;

    /**
     * Catching Error rather than Exception around the video release means a failure there is
     * logged and the analytics page end below is still recorded, which keeps it paired with
     * onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            Jzvd.releaseAllVideos();
        } catch (Error error) {
            LogUtils.logErrorForObject(this, error.toString());
        }
        MobclickAgent.onPageEnd("农业新闻");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("农业新闻");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agriculture_news;
    }

    private void setListeners() {
        newsAdapter.setOnItemClickListener(new NewsListAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // The position indexes newsList, which is also the list handed to the adapter in
                // loadData, so both must hold the same items in the same order.
                NewsListBean.ResultBean resultBean = newsList.get(position);
                resultBean.setClicknum(resultBean.getClicknum() + 1);
                Bundle bundle = new Bundle();
                bundle.putString("href", resultBean.getHref());
                bundle.putInt("id", resultBean.getId());
                bundle.putInt("commentnum", resultBean.getCommentNum());
                bundle.putString("titleName", resultBean.getTitle());
                bundle.putString("title", "农业新闻");
                bundle.putString("detailType", "农业新闻");
                bundle.putBoolean("showComment", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getContext(), NMainContentActivity.class);
                startActivity(intent);
                newsAdapter.notifyItemChanged(position);
            }
        });
        // onRefresh clears keyword and reloads from page 1. onLoadMore requests the next page and
        // keeps keyword.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                keyword = null;
                loadData(true);
            }
        });
        // This triggers onRefresh above, so the first load runs with the keyword cleared and the
        // page reset to 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadData(true);
    }

    private void showEmptyView(boolean show) {
        if (recyclerView != null) {
            recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = rootView.findViewById(R.id.refresh_fragment_agriculture_news);
        recyclerView = rootView.findViewById(R.id.rv_fragment_agriculture_news);
        searchEdit = rootView.findViewById(R.id.edt_search_fragment_agriculture_news);
        searchLayout = rootView.findViewById(R.id.ll_search_fragment_agriculture_news);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // The adapter is created only when it is null, so if the view is rebuilt it reattaches the
        // same adapter and the items already loaded.
        if (newsAdapter == null) {
            newsAdapter = new NewsListAdapter(context,2);
        }
        recyclerView.setAdapter(newsAdapter);
        // The id defaults to 0 when none was stored, and it is sent with every request.
        accountId = SpUtils.getInt("accountId", 0);
        Bundle ac = getArguments();
        boolean showSearch = false;
        if (ac != null) {
            showSearch = ac.getBoolean("showSearch", false);
        }
        if (showSearch) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        setListeners();
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs one search per Enter press, rather than one for
                // the down event and another for the up event. Returning false lets the EditText
                // still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = searchEdit.getText().toString().trim();
                    loadData(true);
                }
                return false;
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        // A refresh restarts from page 1, while load-more keeps the value left by the last
        // non-empty response.
        if (isRefresh) {
            page = 1;
        }
        // Ten items per page of type 1, searched by keyword.
        ServerApi.getLatestBaseInfos(context, 1, accountId, keyword, page, 10, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    // Both the refresh and the load-more indicators are stopped with zero delay,
                    // whichever of them started this request.
                    refreshLayout.finishRefresh(0, false);
                    refreshLayout.finishLoadMore(0);
                }
                if (isRefresh) {
                    showEmptyView(true);
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(0, true);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                NewsListBean newsListBean = JsonUtil.fromJson(response, NewsListBean.class);
                // A null bean, a null result or an empty result all end the load. A refresh hides
                // the list, a load-more shows a no-more-data toast, and page is left unchanged in
                // both cases.
                if (newsListBean == null || newsListBean.getResult() == null || newsListBean.getResult().size() == 0) {
                    if (isRefresh) {
                        showEmptyView(true);
                    } else {
                        ToastUtil.showLong(context, "没有更多数据了");
                    }
                    return;
                }
                List<NewsListBean.ResultBean> result = newsListBean.getResult();
                if (isRefresh) {
                    showEmptyView(false);
                    newsList.clear();
                }
                // For example, a refresh returning 10 items sets page to 2 and newsList to 10
                // items. A later load-more returning 4 items sets page to 3 and newsList to 14
                // items, and passes 4 to setItems.
                page++;
                newsList.addAll(result);
                if (newsAdapter != null) {
                    newsAdapter.setItems(newsList, isRefresh ? 0 : result.size());
                }
            }
        });
    }
}
