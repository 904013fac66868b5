/*
 * Shows a paged, pull-to-refresh list of goods for one category taken from the launching intent.
 * loadData reads the extras and calls autoRefresh, whose onRefresh callback runs
 * requestGoods(false) for page 1, while pulling up runs requestGoods(true) for the stored next
 * page. Each response callback stops both refresh indicators, replaces or appends rows in
 * goodsList, hands the list to the adapter and advances pageNumber. An empty or failed first page
 * shows the empty layout, and an empty or failed later page only shows a toast. The listener
 * installed in initViews must already be set when autoRefresh fires, since it is what issues the
 * request.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvFarmProductsAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更多农产品页
 */
public class MoreFarmProductsActivity extends BaseActivity {
    //region ViewId
    @BindView(R.id.title_view_activity_more_farm_products)
    CustomTitleBar mTitleView;
    @BindView(R.id.rv_activity_more_farm_products)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_activity_more_farm_products)
    SmartRefreshLayout mRefresh;
    //endregion

    //region 变量
    private Context context;
    private ItemRvFarmProductsAdapter adapter;
    /**
     * Holds every row shown since the last refresh that returned items. A refresh with items
     * clears it before adding page 1, and a load-more appends, so the adapter always receives the
     * whole accumulated list.
     */
    private List<GoodsBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Read from the "categoryId" intent extra (0 when absent) and sent with every page request.
     */
    private int categoryId;
    /**
     * Next page to request. A refresh asks for page 1, and it is set only after a page arrives
     * with items. For example, a refresh loads page 1 and leaves 2, so the first load-more asks
     * for page 2.
     */
    private int pageNumber;
    /**
     * Read from the "typeId" intent extra, 0 when absent.
     */
    private int typeId;
    //endregion

    //region getLayoutId
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_farm_products;
    }
    //endregion

    //region initStatusBar
    private void initStatusBar() {
        // The status bar colour and light-icon flag need API 23 (M); on older devices the window
        // keeps its default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //白色状态栏，深色状态栏图标
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent-status flag must be cleared, or the colour set on the next line does
            // not show.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    //endregion

    //region initViews
    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // The title bar's back button simply closes this screen.
        mTitleView.setBackListener(v -> finish());
        //设置RecyclerView布局管理器
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        //设置适配器
        if (adapter == null) {
            // Reuses an existing adapter if initViews runs again, so rows already held by it are
            // not replaced by an empty one.
            adapter = new ItemRvFarmProductsAdapter(context);
        }
        mRv.setAdapter(adapter);

        // Both gestures go through requestGoods; the flag picks the page number and whether rows
        // are replaced or appended.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新数据
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestGoods(false);
            }

            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestGoods(true);
            }
        });
    }
    //endregion

    //region onDestroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
    }
    //endregion

    //region requestGoods
    private void requestGoods(boolean isLoadMore) {
        // A refresh always asks for page 1. A load-more keeps the page left by the last load
        // that returned items.
        final int requestPage = isLoadMore ? pageNumber : 1;
        //请求积分商品列表数据
        ServerApi.getProductListByCategory(requestPage, 0, categoryId, null, "4418",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are stopped because one callback serves refresh and
                        // load-more alike; delay 0 stops them at once. The null check covers the
                        // field having been set to null by unbind.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh(0);
                            mRefresh.finishLoadMore(0);
                        }
                        // A failed refresh covers the list with the empty layout; a failed
                        // load-more keeps the loaded rows and shows a network-error toast instead.
                        if (!isLoadMore) {
                            toggleEmptyView(true);
                        } else {
                            ToastUtil.showLong(context, "网络错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh(0);
                            mRefresh.finishLoadMore(0);
                        }
                        // A null bean or any status other than 200 is handled like an empty page
                        // in the else branch below.
                        GoodsBean goodsBean = JsonUtil.fromJson(response, GoodsBean.class);
                        if (goodsBean != null && goodsBean.getStatus() == 200) {
                            List<GoodsBean.ListBean> list = goodsBean.getList();
                            if (list != null && list.size() != 0) {
                                if (!isLoadMore) {
                                    // Only a refresh that returns items discards old rows; a
                                    // refresh that comes back empty leaves goodsList unchanged
                                    // behind the empty layout.
                                    goodsList.clear();
                                }
                                toggleEmptyView(false);
                                goodsList.addAll(list);
                                if (adapter != null) {
                                    // Passes the full list, plus just the new page on load-more;
                                    // on refresh the second argument is null.
                                    adapter.updateItems(goodsList, isLoadMore ? list : null);
                                }
                                // Example: a load-more that asked for page 3 and got items stores
                                // 4. An empty or failed one leaves 3, so the next pull-up asks for
                                // page 3 again.
                                pageNumber = requestPage + 1;
                            } else {
                                // An empty first page shows the empty layout, while an empty later
                                // page only shows a "no more data" toast.
                                if (!isLoadMore) {
                                    toggleEmptyView(true);
                                } else {
                                    ToastUtil.showLong(context, "没有更多数据了");
                                }
                            }
                        } else {
                            if (!isLoadMore) {
                                toggleEmptyView(true);
                            } else {
                                ToastUtil.showLong(context, "没有更多数据了");
                            }
                        }
                    }
                });
    }
    //endregion

    //region loadData
    @Override
    protected void loadData() {
        super.loadData();
        // Missing extras leave both ids at their default of 0.
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("categoryId", 0);
            typeId = intent.getIntExtra("typeId", 0);
        }
        // Shows the refresh indicator and fires onRefresh, so the first page is loaded through
        // requestGoods(false).
        mRefresh.autoRefresh();
    }
    //endregion

    //region toggleEmptyView
    private void toggleEmptyView(boolean show) {
        // Skips the change when unbind has already set the views to null, since a late response
        // can still reach this method.
        if (mRv != null && mLayoutLayoutEmpty != null) {
            if (show) {
                mRv.setVisibility(View.GONE);
                mLayoutLayoutEmpty.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.VISIBLE);
                mLayoutLayoutEmpty.setVisibility(View.GONE);
            }
        }
    }
    //endregion
}
