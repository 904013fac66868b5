/*
 * Shows the full topic list page by page, with pull-to-refresh and load-more. Setup attaches an
 * ItemRvQingYuanAdapter and starts an automatic refresh. Each refresh or load-more calls loadData,
 * which requests ten entries for the current page and passes the reply to handleResponse. That
 * method appends the parsed entries to the activity's list, moves the page on and hands the same
 * list to the adapter, while showEmptyState switches between the list and the empty view.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.qingyuan.bean.MoreQingYuanBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoreQingYuanActivity extends BaseActivity {

    @BindView(R.id.tv_title_activity_more_qing_yuan)
    TextView mTvTitle;
    @BindView(R.id.iv_title_back_activity_more_qing_yuan)
    ImageView mIvTitleBack;
    @BindView(R.id.rv_activity_more_qing_yuan)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_activity_more_qing_yuan)
    SmartRefreshLayout mRefresh;

    private Context context;

    /**
     * Next page to request. It is set to 1 on refresh and raised by one only after a non-empty
     * reply, so a failed or empty load-more asks for the same page again.
     */
    private int page;
    private ItemRvQingYuanAdapter adapter;

    /**
     * After the first setItems call the adapter holds this same list, so it sees each append made
     * here.
     */
    private List<MoreQingYuanBean.ListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_qing_yuan;
    }

    @Override
    protected void prepare() {
        super.prepare();
        // 设置状态栏的颜色
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;

        mIvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Reuses an existing adapter if initViews runs again.
        if (adapter == null) {
            adapter = new ItemRvQingYuanAdapter(context);
        }
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        // Triggers onRefresh, so the first page loads without the user pulling.
        mRefresh.autoRefresh();
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        ServerApi.getTopicList(page, 10, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unbinding nulls the view fields, so each one is checked before use in case the
                // reply arrives after that.
                if (mRefresh != null) {
                    if (refresh) {
                        // Zero delay, and false marks the refresh as failed.
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                if (refresh) {
                    // Only a failed refresh shows the empty view; a failed load-more keeps the
                    // rows already shown.
                    showEmptyState(true);
                }
                ToastUtil.showLong(context, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }

                handleResponse(response, refresh);
            }
        });
    }

    private void handleResponse(String response, boolean refresh) {
        MoreQingYuanBean listBeans = JsonUtil.fromJson(response, MoreQingYuanBean.class);

        // A null parse, a status other than 200, or a missing or empty list all count as no data:
        // a refresh shows the empty view, and a load-more only shows a toast. The list is not
        // cleared in this case.
        if (listBeans == null || listBeans.getStatus() != 200 || listBeans.getList() == null || listBeans.getList().size() == 0) {
            if (refresh) {
                showEmptyState(true);
            } else {
                ToastUtil.showLong(context, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            }
            return;
        }

        List<MoreQingYuanBean.ListBean> newItems = listBeans.getList();

        if (refresh) {
            showEmptyState(false);
            items.clear();
        }

        page += 1;

        items.addAll(newItems);

        if (adapter != null) {
            // Example: a refresh that gets 10 entries clears the list, sets page to 2 and passes 0
            // for a full redraw. A load-more that then gets 4 makes 14 entries and passes 4, so
            // rows 10 to 13 are inserted.
            adapter.setItems(items, refresh ? 0 : newItems.size());
        }
    }

    private void showEmptyState(boolean show) {
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(show ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
