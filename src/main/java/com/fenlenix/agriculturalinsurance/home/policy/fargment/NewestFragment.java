/*
 * Shows the newest news as a paged, pull-to-refresh list, with an empty-state layout when nothing
 * loads. Its three view fields are assigned by NewestFragment_ViewBinding, which must have run
 * before initView, because initView uses mRv and mRefresh directly. initView builds the adapter
 * and attaches the tap and refresh/load-more handlers. Every load, including the one run on each
 * resume, goes through loadData(boolean), which manages the page counter and newsList, the list
 * shared by the adapter and the tap handler.
 */
package com.fenlenix.agriculturalinsurance.home.policy.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.NMainContentActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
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

public class NewestFragment extends BaseFragment {

    /**
     * These fields are package-private rather than private because NewestFragment_ViewBinding
     * assigns them directly from the same package.
     */
    @BindView(R.id.rv_fragment_newest)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_newest)
    SmartRefreshLayout mRefresh;
    private NewsListAdapter newsAdapter;
    private int accountId;
    private List<NewsListBean.ResultBean> newsList = new ArrayList<>();
    /**
     * Starts at 0. A refresh sets it to 1 before requesting, and each non-empty response advances
     * it by one.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newest;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }


    private void showEmptyView(boolean show) {
        // Once the bindings have been cleared both views are null, and this call then does
        // nothing. Otherwise the list and the empty layout are always shown opposite each other.
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(show ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        accountId = SpUtils.getInt("accountId", 0);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        if (newsAdapter == null) {
            newsAdapter = new NewsListAdapter(context,2);
        }
        mRv.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new NewsListAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                NewsListBean.ResultBean resultBean = newsList.get(position);
                // The raised count is local and lasts only until the next resume reloads the list.
                resultBean.setClicknum(resultBean.getClicknum() + 1);
                Bundle bundle = new Bundle();
                bundle.putString("href", resultBean.getHref());
                bundle.putInt("id", resultBean.getId());
                bundle.putInt("commentnum", resultBean.getCommentNum());
                bundle.putString("titleName", resultBean.getTitle());
                bundle.putString("title", "最新资讯");
                bundle.putString("detailType", "最新资讯");
                bundle.putBoolean("showComment", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getContext(), NMainContentActivity.class);
                startActivity(intent);
                newsAdapter.notifyItemChanged(position);
            }
        });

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

    private void loadData(boolean isRefresh) {
        // A refresh restarts from page 1, while load-more continues from the page left by the last
        // non-empty response.
        if (isRefresh) {
            page = 1;
        }
        ServerApi.getBaseInfoByType(page, 10, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, false);
                    // Both indicators are stopped with zero delay, whichever of them started this
                    // request.
                    mRefresh.finishLoadMore(0);
                }
                if (isRefresh) {
                    showEmptyView(true);
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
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
                NewsListBean newsListBean = JsonUtil.fromJson(response, NewsListBean.class);
                // A null bean, a null result or an empty list ends the load. A refresh swaps in
                // the empty layout, a load-more shows a no-more-data toast, and page stays
                // unchanged.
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
                // For example, a refresh returning 10 items sets page to 2. A following load-more
                // returning 6 items sets page to 3, grows newsList to 16 items, and passes 6 to
                // setItems.
                page++;
                newsList.addAll(result);
                if (newsAdapter != null) {
                    newsAdapter.setItems(newsList, isRefresh ? 0 : result.size());
                }
            }
        });
    }
}
