/*
 * Lists technology news from the server with keyword search, pull-to-refresh and paged load-more.
 * initViews sets up the list, search box and refresh listeners and then calls autoRefresh, so the
 * first page loads through onRefresh. Each load goes through loadNews, whose callback updates
 * mPage, the shared mNewsList, the adapter and the empty view. Item clicks read mNewsList by
 * position and open NMainContentActivity with the item's link, id, comment count and title.
 */
package com.fenlenix.agriculturalinsurance.home.policy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.NMainContentActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.home.policy.adapter.NewsListAdapter;
import com.fenlenix.agriculturalinsurance.home.policy.bean.NewsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 科技动态
 */
public class TechnologyNewsActivity extends BaseActivity {

    @BindView(R.id.title_activity_technology_news)
    CustomTitleBar mTitle;
    @BindView(R.id.edt_search_activity_technology_news)
    EditText mEdtSearch;
    @BindView(R.id.rv_activity_technology_news)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_activity_technology_news)
    SmartRefreshLayout mRefresh;
    private Context mContext;
    /**
     * Account id read from SpUtils at startup, 0 when none is stored, and sent with every list
     * request.
     */
    private int mAccountId;
    /**
     * Next page to request. Refresh sets it to 1 and each non-empty response adds 1. For example,
     * a refresh loads page 1 and leaves 2, then load more asks for 2 and leaves 3. An empty or
     * failed load leaves it unchanged, so the same page is asked for again.
     */
    private int mPage;
    /**
     * Search keyword, null until Enter is first pressed; later refreshes and load-mores reuse it.
     */
    private String mKeyword;
    private NewsListAdapter mAdapter;
    /**
     * All loaded items in display order; click positions index into it, so it must stay the list
     * passed to the adapter.
     */
    private List<NewsListBean.ResultBean> mNewsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_technology_news;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = this;
        mAccountId = SpUtils.getInt("accountId", 0);
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        if (mAdapter == null) {
            mAdapter = new NewsListAdapter(mContext, 3);
        }
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewsListAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                NewsListBean.ResultBean resultBean = mNewsList.get(position);
                // The click count is raised locally, and the row is then redrawn with the bean as
                // payload so only that item rebinds.
                resultBean.setClicknum(resultBean.getClicknum() + 1);
                Intent intent = new Intent(mContext, NMainContentActivity.class);
                intent.putExtra("href", resultBean.getHref());
                intent.putExtra("id", resultBean.getId());
                intent.putExtra("commentnum", resultBean.getCommentNum());
                intent.putExtra("titleName", resultBean.getTitle());
                intent.putExtra("title", "科技动态");
                intent.putExtra("detailType", "科技动态");
                startActivity(intent);
                mAdapter.notifyItemRangeChanged(position, 1, resultBean);
            }
        });

        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends both a down and an up event; acting on the up only runs one search
                // per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mKeyword = mEdtSearch.getText().toString().trim();
                    loadNews(true);
                }
                // Returning false leaves the key event to the EditText as well.
                return false;
            }
        });

        // onLoadMore keeps the current page and appends the next one. onRefresh reloads from page 1.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNews(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNews(true);
            }
        });
        // Triggers onRefresh, which loads page 1 when the screen opens.
        mRefresh.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Errors from Jzvd.releaseAllVideos() are logged instead of ending onPause.
        try {
            Jzvd.releaseAllVideos();
        } catch (Error error) {
            LogUtils.logErrorForObject(this, error.toString());
        }
    }


    /**
     * 获取新闻列表
     *
     * @param isRefresh false 为加载更多 true为下拉刷新
     */
    private void loadNews(final boolean isRefresh) {
        // Load more keeps mPage, which already points past the last loaded page.
        if (isRefresh) {
            mPage = 1;
        }
        // Requests 10 items per page for the current keyword and account.
        ServerApi.getLatestBaseInfos(mContext, 2, mAccountId, mKeyword, mPage, 10, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // mRefresh is null once the views are unbound, so the refresh layout is only
                // finished while it still exists.
                if (mRefresh != null) {
                    // Both the refresh indicator and the load-more indicator are stopped, since
                    // either may be running.
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
                // A failed refresh shows the empty view; a failed load more keeps the items
                // already shown.
                if (isRefresh) {
                    showEmptyView(true);
                }
                ToastUtil.showLong(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    if (isRefresh) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                NewsListBean bean = JsonUtil.fromJson(response, NewsListBean.class);
                // A null bean, a null result or an empty result counts as no data.
                if (bean != null && bean.getResult() != null && bean.getResult().size() != 0) {
                    List<NewsListBean.ResultBean> result = bean.getResult();
                    if (isRefresh) {
                        showEmptyView(false);
                        // The old items are dropped only once a refresh brings new ones.
                        mNewsList.clear();
                    }
                    mPage++;
                    mNewsList.addAll(result);
                    if (mAdapter != null) {
                        //刷新时传0，加载更多时传新增条目数
                        mAdapter.setItems(mNewsList, isRefresh ? 0 : result.size());
                    }
                } else {
                    // No data on refresh shows the empty view; on load more it only reports that
                    // nothing is left.
                    if (isRefresh) {
                        showEmptyView(true);
                    } else {
                        ToastUtil.showLong(mContext, "没有更多数据了");
                    }
                }
            }
        });
    }

    /**
     * Shows either the list or the empty layout, never both, and does nothing when the views are
     * unbound.
     */
    private void showEmptyView(boolean show) {
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(show ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);

        }
    }

}
