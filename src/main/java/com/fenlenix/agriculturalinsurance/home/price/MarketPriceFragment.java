/*
 * Shows a pull-to-refresh, paged list of price records and a button that opens the price upload
 * screen. Every onResume restarts from page 1. A refresh or load-more gesture calls loadData,
 * whose callback ends the spinner, and then handleResponse parses the JSON, grows the shared
 * dataList and hands it to the adapter. page and dataList change only after a page that parsed
 * with status 200 and held at least one item.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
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
 * 文件描述：价格行情的Fragment
 */

public class MarketPriceFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_price;
    }

    /**
     * Next page to request: reset to 1 by a refresh and raised by 1 after each non-empty page.
     */
    private int page;
    private ItemRvMarketPriceAdapter adapter;
    private List<LocalPriceListBean.ListBean> dataList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        } else {
            loadData(true);
        }
    }

    private void showEmptyView(boolean isNullData) {
        // Network callbacks can arrive after the views are unbound, when these fields are null.
        if (mRv == null || mLayoutLayoutEmpty == null) {
            return;
        }
        mRv.setVisibility(isNullData ? View.GONE : View.VISIBLE);
        mLayoutLayoutEmpty.setVisibility(isNullData ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter survives view re-creation, so a rebuilt list gets the same adapter.
        if (adapter == null) {
            adapter = new ItemRvMarketPriceAdapter(context, 0);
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
        // 上传价格点击监听
        mTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, UploadPriceActivity.class));
            }
        });

    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        ServerApi.getProductList(page, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("MarketPriceFragment").e(e.toString());
                if (mRefresh != null) {
                    if (refresh) {
                        // A failed refresh ends at once and is marked unsuccessful. The list
                        // already loaded is only hidden by the empty view below, not cleared.
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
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

    private void handleResponse(String response, boolean refresh) {
        LocalPriceListBean bean = JsonUtil.fromJson(response, LocalPriceListBean.class);
        // The null check runs first so getStatus is never called on a null result.
        if (bean != null && bean.getStatus() == 200 && bean.getList() != null && bean.getList().size() != 0) {
            List<LocalPriceListBean.ListBean> list = bean.getList();
            if (refresh) {
                showEmptyView(false);
                dataList.clear();
            }
            // Because page moves only here, an empty or failed load-more asks for the same page
            // next time. Example: a refresh returning 20 items leaves page 2 and 20 items; a
            // load-more returning 15 then leaves page 3 and 35 items, and calls setItems(dataList,
            // 15).
            page += 1;
            dataList.addAll(list);
            if (adapter != null) {
                adapter.setItems(dataList, refresh ? 0 : list.size());
            }
        } else {
            if (refresh) {
                showEmptyView(true);
            } else {
                // An empty load-more keeps the list as it is and only tells the user there is no
                // more data.
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
    }


    @BindView(R.id.rv_fragment_market_price)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_market_price)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_upload_fragment_market_price)
    TextView mTvUpload;
}
