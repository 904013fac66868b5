/*
 * Shows the price records requested for the stored accountId as a pull-to-refresh, paged list,
 * with a back image that closes the screen. initViews reads accountId from stored preferences,
 * installs the adapter and the refresh listeners, then calls autoRefresh to trigger the first
 * load. loadData asks the server for the current page with accountId, and its callback ends the
 * spinner. handleResponse then appends the parsed records to dataList and passes the list to the
 * adapter.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.price.bean.LocalPriceListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 文件描述：我的价格Activity
 * */
public class MyPriceActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_price;
    }

    private Context context;

    /**
     * Read once in initViews and 0 when nothing is stored, which is the same value the market
     * price fragment sends. A later change in storage is not seen until initViews runs again.
     */
    private int accountId;
    /**
     * Next page to request, reset to 1 on refresh and raised only after a non-empty page.
     */
    private int page;
    private ItemRvMarketPriceAdapter adapter;
    /**
     * Owned here and passed whole to the adapter on every successful load. A refresh clears it
     * before adding.
     */
    private List<LocalPriceListBean.ListBean> dataList = new ArrayList<>();

    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        ServerApi.getProductList(page, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("MarketPriceFragment").e(e.toString());
                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // Only a failed refresh swaps the list for the empty view. A failed load-more
                // keeps the rows already shown.
                if (refresh) {
                    showEmptyView(true);
                }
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

    private void showEmptyView(boolean isNullData) {
        // The callback may fire after the views are unbound, when these fields are null.
        if (mRv == null || mLayoutLayoutEmpty == null) {
            return;
        }
        mRv.setVisibility(isNullData ? View.GONE : View.VISIBLE);
        mLayoutLayoutEmpty.setVisibility(isNullData ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        accountId = SpUtils.getInt("accountId", 0);
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (adapter == null) {
            // Built with 1 where the market fragment passes 0, and kept if initViews runs again.
            adapter = new ItemRvMarketPriceAdapter(context, 1);
        }
        mRv.setAdapter(adapter);
        // 设置刷新监听
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Must follow setOnRefreshLoadMoreListener: autoRefresh reaches loadData(true) only
        // through that listener, so this call makes the first load.
        mRefresh.autoRefresh();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // White status bar with the second argument true, unlike the market screen's green bar
        // with false.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    /**
     * Bound by ButterKnife to the back image's click. mIvTitleBacke is bound to the same id.
     */
    @OnClick(R.id.iv_title_back_activity_my_price)
    public void onViewClicked() {
        finish();
    }

    private void handleResponse(String response, boolean refresh) {
        LocalPriceListBean bean = JsonUtil.fromJson(response, LocalPriceListBean.class);
        // Accepts only a parsed result with status 200 and a non-empty list. Anything else counts
        // as a failure or as the end of the data.
        if (bean != null && bean.getStatus() == 200 && bean.getList() != null && bean.getList().size() != 0) {
            List<LocalPriceListBean.ListBean> list = bean.getList();
            if (refresh) {
                showEmptyView(false);
                dataList.clear();
            }
            // Example: a refresh with 10 items leaves page 2 and 10 rows and calls
            // setItems(dataList, 0). A load-more with 10 more then leaves page 3 and 20 rows, and
            // calls setItems(dataList, 10).
            page += 1;
            dataList.addAll(list);
            if (adapter != null) {
                adapter.setItems(dataList, refresh ? 0 : list.size());
            }
        } else {
            if (refresh) {
                showEmptyView(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
    }


    @BindView(R.id.rv_activity_my_price)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_activity_my_price)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.iv_title_back_activity_my_price)
    ImageView mIvTitleBacke;

}
