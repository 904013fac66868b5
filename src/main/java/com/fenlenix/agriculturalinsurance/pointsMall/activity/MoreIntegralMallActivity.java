/*
 * Shows a paged, pull-to-refresh goods list for one category under a filter bar with recommend and
 * sort choices, whose labels depend on the typeId extra. loadData reads the categoryId and typeId
 * extras, switches the sort labels to price wording when typeId is 2, and calls autoRefresh, whose
 * listener runs requestGoods(false). Clicking the sort tab toggles the filter panel (mClFilter).
 * Recommend, ascending and descending each hide the panel, relabel the sort tab, store sortOrder
 * and reload from page 1. Responses replace or append goodsList, feed the adapter and advance
 * pageNumber, with the empty layout or a toast on empty or failed pages.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvLvIntegralMallAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更多积分商城页
 */
public class MoreIntegralMallActivity extends BaseActivity {
    //region ViewId
    @BindView(R.id.rb_recommend_activity_more_integral_mall)
    RadioButton mRbRecommend;
    @BindView(R.id.rb_integral_sorting_activity_more_integral_mall)
    RadioButton mRbIntegralSorting;
    @BindView(R.id.rg_filter_activity_more_integral_mall)
    RadioGroup mRgFilter;
    @BindView(R.id.title_view_activity_more_integral_mall)
    CustomTitleBar mTitleView;
    @BindView(R.id.rv_activity_more_integral_mall)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.rb_ascending_order_activity_more_integral_mall)
    RadioButton mRbAscendingOrder;
    @BindView(R.id.rb_descending_order_activity_more_integral_mall)
    RadioButton mRbDescendingOrder;
    @BindView(R.id.rg_integral_sorting_activity_more_integral_mall)
    RadioGroup mRgIntegralSorting;
    /**
     * Shown and hidden only from onViewClicked; tapping the panel itself closes it and puts the
     * check back on one of the two tabs.
     */
    @BindView(R.id.cl_filter_activity_more_integral_mall)
    ConstraintLayout mClFilter;
    @BindView(R.id.refresh_activity_more_integral_mall)
    SmartRefreshLayout mRefresh;
    //endregion

    //region 变量
    private ItemRvLvIntegralMallAdapter adapter;
    private Context context;
    /**
     * Holds every row shown since the last page-1 load that returned items; refreshes and sort
     * picks replace it, load-more appends.
     */
    private List<GoodsBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Read from the "categoryId" extra (0 when absent) and sent with every page request.
     */
    private int categoryId;
    /**
     * Next page to request. A refresh or a new sort choice asks for page 1, and this is set one
     * past the requested page only after a page arrives with items.
     */
    private int pageNumber;
    /**
     * Set by the filter clicks: 1 for recommend, 3 for ascending, 2 for descending. Starts at 1.
     */
    private int sortOrder = 1;
    /**
     * A value of 2 switches every sort label from points wording to price wording; read from the
     * "typeId" extra, 0 when absent.
     */
    private int typeId;
    //endregion

    //region getLayoutId
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_integral_mall;
    }
    //endregion

    //region initStatusBar
    private void initStatusBar() {
        // The status bar colour and light-icon flag need API 23 (M); older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //白色状态栏，深色状态栏图标
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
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
        mTitleView.setBackListener(v -> finish());
        //设置RecyclerView布局管理器
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new adapter is created on every initViews call and attached after the layout manager
        // and divider.
        adapter = new ItemRvLvIntegralMallAdapter(context);
        mRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        // Pull-down and pull-up both go through requestGoods; only the flag differs.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestGoods(false);
            }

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

    //region onViewClicked
    @OnClick({R.id.rb_integral_sorting_activity_more_integral_mall, R.id.rb_recommend_activity_more_integral_mall, R.id.rb_ascending_order_activity_more_integral_mall, R.id.rb_descending_order_activity_more_integral_mall, R.id.cl_filter_activity_more_integral_mall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_integral_sorting_activity_more_integral_mall:
                // The sort tab only toggles the panel: GONE becomes VISIBLE, and any other state
                // becomes GONE. It makes no request.
                mClFilter.setVisibility(mClFilter.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_recommend_activity_more_integral_mall:
                // Each choice closes the open panel so the reloaded list is visible.
                if (mClFilter.getVisibility() == View.VISIBLE) {
                    mClFilter.setVisibility(View.GONE);
                }
                // Picking recommend puts the sort tab back to its neutral wording, so the tab no
                // longer names a direction.
                if (typeId == 2) {
                    mRbIntegralSorting.setText("价格排序");
                } else {
                    mRbIntegralSorting.setText("积分排序");
                }
                sortOrder = 1;
                // Starts again from page 1, so the list is replaced once items arrive.
                requestGoods(false);
                break;
            case R.id.rb_ascending_order_activity_more_integral_mall:
                if (mClFilter.getVisibility() == View.VISIBLE) {
                    mClFilter.setVisibility(View.GONE);
                }
                if (typeId == 2) {
                    mRbIntegralSorting.setText("价格升序");
                } else {
                    mRbIntegralSorting.setText("积分升序");
                }
                // Ascending stores 3 here, and descending below stores 2.
                sortOrder = 3;
                requestGoods(false);
                break;
            case R.id.rb_descending_order_activity_more_integral_mall:
                if (mClFilter.getVisibility() == View.VISIBLE) {
                    mClFilter.setVisibility(View.GONE);
                }
                if (typeId == 2) {
                    mRbIntegralSorting.setText("价格降序");
                } else {
                    mRbIntegralSorting.setText("积分降序");
                }
                sortOrder = 2;
                requestGoods(false);
                break;
            case R.id.cl_filter_activity_more_integral_mall:
                // Tapping the panel area closes it without a new request.
                mClFilter.setVisibility(View.GONE);
                String value = "价格排序";
                if (typeId != 2) {
                    value = "积分排序";
                }
                // If the tab still shows the neutral label, no direction has been picked, so the
                // check goes back to recommend. Example: typeId 2 with tab text "价格升序" differs
                // from "价格排序", so the sort tab stays checked.
                if (mRbIntegralSorting.getText().toString().equals(value)) {
                    mRbIntegralSorting.setChecked(false);
                    mRbRecommend.setChecked(true);
                } else {
                    mRbIntegralSorting.setChecked(true);
                    mRbRecommend.setChecked(false);
                }
                break;
        }
    }
    //endregion

    //region requestGoods
    private void requestGoods(boolean isLoadMore) {
        // Refreshes and sort choices ask for page 1; load-more uses pageNumber as left by the last
        // page that had items.
        final int requestPage = isLoadMore ? pageNumber : 1;
        //请求积分商品列表数据
        ServerApi.getProductListByCategory(requestPage, 0, categoryId, null, "4418",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops both indicators, as this callback serves both gestures; the null
                        // check covers fields already cleared by unbind.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh(0);
                            mRefresh.finishLoadMore(0);
                        }
                        // A failed page-1 load shows the empty layout; a failed load-more keeps
                        // the rows and shows a network-error toast.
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
                        GoodsBean goodsBean = JsonUtil.fromJson(response, GoodsBean.class);
                        // A null bean or a status other than 200 falls through to the same
                        // handling as an empty page.
                        if (goodsBean != null && goodsBean.getStatus() == 200) {
                            List<GoodsBean.ListBean> list = goodsBean.getList();
                            if (list != null && list.size() != 0) {
                                if (!isLoadMore) {
                                    // Only a page-1 load that returns items discards the old rows,
                                    // so an empty result after a sort change leaves them hidden
                                    // behind the empty layout.
                                    goodsList.clear();
                                }
                                toggleEmptyView(false);
                                goodsList.addAll(list);
                                if (adapter != null) {
                                    // Passes the whole list, plus just the new page on load-more;
                                    // a page-1 load passes null as the second argument.
                                    adapter.setItems(goodsList, isLoadMore ?
                                            list : null);
                                }
                                // Example: a load-more that asked for page 2 and got items stores
                                // 3; an empty or failed one leaves 2, so the next pull-up asks for
                                // page 2 again.
                                pageNumber = requestPage + 1;
                            } else {
                                // An empty first page shows the empty layout, while an empty later
                                // page shows a "no more data" toast.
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
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("categoryId", 0);
            typeId = intent.getIntExtra("typeId", 0);
        }
        // Relabels all three sort texts once for price mode; onViewClicked checks the same typeId
        // when it relabels the tab later.
        if (typeId == 2) {
            mRbIntegralSorting.setText("价格排序");
            mRbAscendingOrder.setText("价格升序");
            mRbDescendingOrder.setText("价格降序");
        }
        // Fires the onRefresh listener, which loads page 1 through requestGoods(false).
        mRefresh.autoRefresh();
    }
    //endregion

    //region toggleEmptyView
    private void toggleEmptyView(boolean show) {
        // Skips the switch when unbind has already set the views to null, since a late response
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
