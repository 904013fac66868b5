/*
 * Shows a paged, pull-to-refresh list of supply and demand entries, with an empty-state layout.
 * initView reads the account id and the typeId and type arguments, installs the adapter and the
 * refresh listener, then autoRefresh starts the first load. loadData requests page pageIndex
 * through ServerApi.getDemandList. Its callback ends the refresh or load-more animation, then
 * handleResponse parses the page, appends it to dataList, advances pageIndex and pushes the list
 * to the adapter. The fields pageIndex and dataList carry state between successive loads.
 */
package com.fenlenix.agriculturalinsurance.home.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.info.ItemRvLocalInfoAdapter;
import com.fenlenix.agriculturalinsurance.home.info.bean.SupplyDemandListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LocalInfoFragment extends BaseFragment {
    @BindView(R.id.rv_fragment_local_info)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_local_info)
    SmartRefreshLayout mRefresh;
    /**
     * Read from SpUtils with default 0; loadData overwrites it with 0 when type is 0.
     */
    private int accountId;
    private int typeId;
    private int type;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty page. A
     * failed or empty load therefore retries the same page next time.
     */
    private int pageIndex;
    private List<SupplyDemandListBean.ResultBean> dataList = new ArrayList<>();
    private ItemRvLocalInfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_info;
    }

    /**
     * The null check covers a network callback that arrives after the view bindings were cleared.
     */
    private void setEmptyVisible(boolean b) {
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(b ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        accountId = SpUtils.getInt("accountId", 0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys give 0 for both typeId and type.
            typeId = arguments.getInt("typeId");
            type = arguments.getInt("type", 0);
        }
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // An existing adapter is kept if initView runs again, so type is applied only when the
        // adapter is first created.
        if (adapter == null) {
            adapter = new ItemRvLocalInfoAdapter(context, type);
        }
        mRv.setAdapter(adapter);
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
        // Fires onRefresh, and so loadData(true), for the first page.
        mRefresh.autoRefresh();
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // Type 0 requests the list with account id 0 instead of the stored account.
        if (type == 0) {
            accountId = 0;
        }
        ServerApi.getDemandList(pageIndex, typeId, accountId, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    if (isRefresh) {
                        // Ends the refresh immediately, marked as failed.
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                if (isRefresh) {
                    // Only a failed refresh switches to the empty layout; a failed load-more keeps
                    // the current list.
                    setEmptyVisible(true);
                }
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
                handleResponse(response, isRefresh);
            }
        });
    }


    private void handleResponse(String response, boolean isRefresh) {
        SupplyDemandListBean bean = JsonUtil.fromJson(response, SupplyDemandListBean.class);
        // On a refresh this shows the empty layout; on load-more it shows a toast saying there is
        // no more data. pageIndex is left unchanged either way.
        if (bean == null || bean.getResult() == null || bean.getResult().size() == 0) {
            if (isRefresh) {
                setEmptyVisible(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
            return;
        }
        List<SupplyDemandListBean.ResultBean> result = bean.getResult();
        if (isRefresh) {
            setEmptyVisible(false);
            // Clearing before adding makes a refresh replace the list rather than extend it.
            dataList.clear();
        }
        dataList.addAll(result);
        pageIndex++;
        if (adapter != null) {
            // Passes 0 on refresh, otherwise the count of new items; for example, a second page of
            // 10 entries passes 10.
            adapter.updateData(dataList, isRefresh ? 0 : result.size());
        }
    }
}
