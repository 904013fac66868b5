/*
 * Shows a two-column grid of items for the disease id and plant type id given in the fragment
 * arguments, fetched from the server page by page with pull-to-refresh and load-more. initView
 * reads the arguments and starts the first load. loadData requests a page and hands the parsed
 * response to showData, which appends items or, through rollbackPage, undoes a load-more's page
 * step. The loading flag, pageNo and dataList are shared by these callbacks. A refresh asks for
 * page 1 but leaves pageNo and dataList alone until a non-empty page comes back.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.study.recognize.adapter.DiseaseListAdapter;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.DiseaseListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiseaseListFragment extends BaseFragment {
    private static final String TAG14 = "DiseaseListFragment";
    @BindView(R.id.rv_fragment_nationwide_question)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.refresh_fragment_nationwide_question)
    SmartRefreshLayout mRefresh;
    private DiseaseListAdapter adapter;
    /**
     * Page number of the latest load-more request; it is raised before that request is sent and
     * lowered again by rollbackPage when the page brings nothing.
     */
    private int pageNo = 1;
    /**
     * Set while a request is pending and cleared in both callbacks; only onLoadMore checks it, so
     * a second page is not requested while one is in flight.
     */
    private boolean loading;
    private int diseaseId,plantTypeId;
    /**
     * Every item since the last successful refresh, in page order; the whole list is passed to the
     * adapter after each non-empty page.
     */
    private List<DiseaseListBean.PagerBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disease_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Missing keys read as 0 through Bundle.getInt. With no arguments at all nothing is
        // requested and the empty view is shown.
        if (getArguments() != null) {
            diseaseId = getArguments().getInt("id");
            plantTypeId =  getArguments().getInt("plantTypeId");
            loadData(true);
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, OrientationHelper.VERTICAL, false);
        mRv.setLayoutManager(manager);
        mRefresh.setDragRate(0.5f);
        mRefresh.setHeaderHeight(50.0f);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, pulling up sets pageNo to 2 and requests page
                // 2. If that page fails or is empty, rollbackPage puts pageNo back to 1.
                if (!loading) {
                    pageNo++;
                    loadData(false);
                }
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter = new DiseaseListAdapter(getActivity());
        mRv.setAdapter(adapter);


    }

    private void loadData(final boolean refresh) {
        loading = true;
        // A refresh asks for page 1; pageNo is set back to 1 only once that page arrives with items.
        ServerApi.getPlantListByType(getActivity(), diseaseId, plantTypeId, refresh ? 1 : pageNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG14, "onError: " + e);
                loading = false;
                // mRefresh is nulled by the view binding's unbind, so a response that arrives
                // after the view is gone skips the indicator update.
                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
                // Only a load-more moved pageNo forward, so only a load-more steps it back.
                if (!refresh) {
                    rollbackPage();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG14, "onResponse: " + response);
                loading = false;
                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
                // An empty body leaves the list, the indicators' results and pageNo as they are.
                if (!TextUtils.isEmpty(response)) {
                    DiseaseListBean bean = JsonUtil.fromJson(response, DiseaseListBean.class);
                    Log.e(TAG14, "onResponse: "+bean );
                    Log.e(TAG14, "onResponse: dis    " + (bean != null ? bean.getHttpUrl() : null));
                    showData(bean, refresh);
                }
            }


        });
    }

    /**
     * A null bean, a null pager or an empty page each step a load-more's page back and show a
     * message. Only a non-empty page changes the list.
     */
    private void showData(DiseaseListBean bean, boolean refresh) {
        if (bean == null) {
            if (!refresh) {
                rollbackPage();
            }
            Toast.makeText(context, "获取数据错误。", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bean.getPager() == null) {
            if (!refresh) {
                rollbackPage();
            }
            Toast.makeText(context, "获取数据错误。。", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bean.getPager().size() == 0) {
            if (!refresh) {
                rollbackPage();
            }
            if (refresh) {
                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A refresh swaps the whole list for page 1 and resets pageNo, so the next load-more asks
        // for page 2.
        if (refresh) {
            dataList.clear();
            pageNo = 1;
        }

        dataList.addAll(bean.getPager());

        // The adapter gets the bean's httpUrl with ":7070/" appended, taken from the latest page.
        adapter.setData(dataList,bean.getHttpUrl()+":7070/");
        if (mLlEmpty != null) {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 回退一页
     */
    private void rollbackPage() {
        // pageNo never goes below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // The empty view appears only when the adapter holds no items, so a failed load-more under
        // a filled grid leaves the grid in view.
        if ((adapter==null ||adapter.getItemCount()<=0) && mLlEmpty != null){
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

}
