/*
 * Lists the signed-in account's goods in pages inside a pull-to-refresh list. Pulling down, or the
 * automatic refresh at start, asks for page 1 and replaces the list; pulling up asks for the
 * stored next page and appends. Both feed the same goodsList, handed to the adapter after every
 * successful load. The page counter only advances after a non-empty answer, and empty or failed
 * refreshes swap the list for the empty layout.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvMyFarmProductAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的农产品
 */
public class MyFarmProductActivity extends BaseActivity {

    private Context context;
    private RecyclerView mRv;
    private LinearLayout mLayoutLayoutEmpty;
    private SmartRefreshLayout mRefresh;

    private int accountId;
    /**
     * Next page for load-more; stays 0 until the first successful load, then is one past the last
     * page received.
     */
    private int page;
    private ItemRvMyFarmProductAdapter adapter;
    private List<GoodsBean.ListBean> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_farm_product;
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        mRv = findViewById(R.id.rv_activity_my_farm_product);
        mLayoutLayoutEmpty = findViewById(R.id.layout_layout_empty);
        mRefresh = findViewById(R.id.refresh_activity_my_farm_product);
        findViewById(R.id.iv_title_back_activity_my_farm_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Falls back to 0 when no account id is stored.
        accountId = SpUtils.getInt("accountId", 0);
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (adapter == null) {
            adapter = new ItemRvMyFarmProductAdapter(context);
        }
        mRv.setAdapter(adapter);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoods(false);
            }
        });
        // Fires onRefresh, so the first page loads as soon as the screen opens.
        mRefresh.autoRefresh();
    }

    /**
     * 本账号发布的农产品，按页加载
     */
    private void loadGoods(final boolean isRefresh) {
        // Example: after a refresh of page 1 succeeds, page is 2, so the next load-more asks for 2
        // and on success moves page to 3.
        final int requestPage = isRefresh ? 1 : page;
        ServerApi.getProductListByCategory(requestPage, accountId, 0, null, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    // Both spinners are stopped since the callback does not track which one
                    // started the request.
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // Only a failed refresh shows the empty layout; a failed load-more keeps the rows
                // already shown.
                if (isRefresh) {
                    showEmpty(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }
                GoodsBean bean = JsonUtil.fromJson(response, GoodsBean.class);
                if (bean != null && bean.getStatus() == 200 && bean.getList() != null && bean.getList().size() != 0) {
                    List<GoodsBean.ListBean> list = bean.getList();
                    if (isRefresh) {
                        // Cleared only on refresh, so page 1 replaces the rows while later pages
                        // append.
                        goodsList.clear();
                    }
                    showEmpty(false);
                    goodsList.addAll(list);
                    if (adapter != null) {
                        // The second argument is 0 on refresh and the count of new items on
                        // load-more, e.g. 10 for a page of ten.
                        adapter.setData(goodsList, isRefresh ? 0 : list.size());
                    }
                    page = requestPage + 1;
                } else if (isRefresh) {
                    // An empty or non-200 answer to a refresh shows the empty layout, and page
                    // keeps its old value.
                    showEmpty(true);
                } else {
                    // An empty or non-200 answer to a load-more only shows this toast; page is
                    // unchanged, so the next pull asks for the same page again.
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            }
        });
    }

    private void showEmpty(boolean isShow) {
        // Does nothing if either view is missing.
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(isShow ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
