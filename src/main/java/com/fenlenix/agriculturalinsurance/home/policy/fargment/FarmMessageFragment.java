/*
 * Shows a pull-to-refresh, paged news list whose adapter type and detail-screen title come from
 * the fragment's arguments. initView reads the stored account, the city code and the arguments,
 * builds the adapter once, and then setListeners attaches the tap and refresh/load-more handlers.
 * All loads go through loadData(boolean), which resets or advances the shared page counter and
 * replaces or extends newsList, the list that both the adapter and the tap handler index. Nothing
 * here starts an automatic refresh: loads begin from the loadData() override or from the user's
 * pull gestures.
 */
package com.fenlenix.agriculturalinsurance.home.policy.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class FarmMessageFragment extends BaseFragment {

    private static final String TAG12 = "MServiceMessageLawFragment1";
    private RecyclerView recyclerView;
    private NewsListAdapter newsAdapter;
    private List<NewsListBean.ResultBean> newsList = new ArrayList<>();
    /**
     * Starts at 1 and moves forward only after a non-empty response, so a failed or empty
     * load-more asks for the same page again next time.
     */
    private int page = 1;

    private int messageType;
    /**
     * Read from the arguments and passed to the detail screen as both its title and its
     * detailType.
     */
    private String title;

    private SmartRefreshLayout refreshLayout;
    private boolean needRefresh;

    private String citycode;
    private int accountId;
    private boolean showSource;

    /**
     * Catching Error rather than Exception means a video release failure is logged and the
     * analytics page end is still recorded, which keeps it paired with onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            Jzvd.releaseAllVideos();
        } catch (Error error) {
            LogUtils.logErrorForObject(this, error.toString());
        }
        MobclickAgent.onPageEnd("科技动态");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("科技动态");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_farmmessage;
    }

    private void setListeners() {
        newsAdapter.setOnItemClickListener(new NewsListAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                NewsListBean.ResultBean resultBean = newsList.get(position);
                // The count is raised locally so the redrawn row shows it without a reload.
                resultBean.setClicknum(resultBean.getClicknum() + 1);

                Bundle bundle = new Bundle();
                bundle.putString("href", resultBean.getHref());
                bundle.putInt("id", resultBean.getId());
                bundle.putInt("commentnum", resultBean.getCommentNum());
                bundle.putString("titleName", resultBean.getTitle());
                bundle.putString("title", title);
                bundle.putString("detailType", title);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getContext(), NMainContentActivity.class);
                startActivity(intent);
                // Redraws only the tapped row and passes the bean as the change payload, which the
                // adapter can use for a partial bind. Unlike the other two news fragments, this
                // one puts no showComment flag in the bundle.
                newsAdapter.notifyItemRangeChanged(position, 1, resultBean);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
        refreshLayout = rootView.findViewById(R.id.refresh_fragment_farmmessage);
        recyclerView = rootView.findViewById(R.id.rv_fragment_farmmessage);
        accountId = SpUtils.getInt("accountId", 0);
        citycode = SpUtils.getString("citycode", "");
        Bundle bundle = getArguments();
        // The arguments bundle is read without a null check, so this fragment must be created with
        // arguments. A missing code reads as 0 and a missing showSource reads as false.
        messageType = bundle.getInt("code");
        title = bundle.getString("title");
        showSource = bundle.getBoolean("showSource", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        if (newsAdapter == null) {
            // The adapter is built only when it is null, so if the view is rebuilt it reattaches
            // the same adapter with the messageType chosen the first time.
            newsAdapter = new NewsListAdapter(context, messageType);
        }
        recyclerView.setAdapter(newsAdapter);
        setListeners();
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // Requests ten items per page from the current page counter, which the refresh flag has
        // already reset if needed.
        ServerApi.getBaseInfoByType(page, 10, 2, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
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
                // A null bean, a null result or an empty list ends the load. A refresh hides the
                // list, a load-more shows a no-more-data toast, and page keeps its value.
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
                page++;
                newsList.addAll(result);
                if (newsAdapter != null) {
                    // Passes 0 on a refresh and the number of appended items on a load-more. For
                    // example, a 10-item list followed by a 3-item page gives setItems(newsList,
                    // 3) and leaves page at 3.
                    newsAdapter.setItems(newsList, isRefresh ? 0 : result.size());
                }
            }
        });
    }
}
