/*
 * Shows the expert questions of one industry type as a list that you pull to refresh and that
 * loads 10 more per page. handleArguments picks the industry filter, and initView sets up the
 * RecyclerView, the adapter and the refresh listener. The listener's callbacks call loadData, and
 * its response goes to handleResponse. handleResponse parses the JSON with Gson, replaces or
 * appends rows in the shared results list, and switches between the list and the empty view.
 * pageNumber is raised before a load-more, stepped back when that page fails or is empty, and
 * reset to 1 after a refresh that returns rows.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.exchange.qa.adapter.ItemRvTeamQaAdapter;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.ExpertQusetionListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeanQuestionFragment extends BaseFragment {
    private static final String TAG6 = "TeanQuestionFragment";
    @BindView(R.id.refresh_fragment_team_q_a)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_team_q_a)
    RecyclerView mRv;
    private int loadStatus;
    private ProgressDialog progressDialog;
    private int pageSize = 10;
    private int pageNumber = 1;
    /**
     * Sent to the server as the question filter and given to the adapter; it stays -1 when no
     * argument sets it.
     */
    private int industryType = -1;
    /**
     * The expert's stored industry, made non-negative in handleArguments.
     */
    private int industryId;

    private ItemRvTeamQaAdapter adapter;
    /**
     * Every loaded row, in page order; the adapter is handed this list in updateItems.
     */
    List<ExpertQusetionListBean.ExpertQusetionListResultBean> results = new ArrayList<>();
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout llEmptyFragmentCoursePrimary;

    private void initRefreshListener() {
        // In this listener, one callback advances pageNumber and appends a page. The other asks
        // for page 1 and replaces the list.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so after page 1 a pull-up asks for page 2; the
                // callbacks lower it again if page 2 fails or comes back empty.
                pageNumber++;
                loadData(false);//加载更多
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageNumber is not reset here: the request asks for page 1 anyway, and
                // handleResponse sets pageNumber to 1 only once rows arrive, so a failed refresh
                // keeps the paging position.
                loadData(true);//刷新数据
            }
        });//刷新监听
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//如果可见
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added and its view is attached and shown, so
        // mRefresh is not touched before the views are bound.
        if (isVisibleToUser && isVisible()) {//可见且显示
            if (results == null || results.size() == 0) {
                // Only when the fragment is shown with no rows yet; autoRefresh fires onRefresh,
                // which calls loadData(true), and later visits keep the loaded list.
                mRefresh.autoRefresh();//開始刷新
            }
        }
    }
    /**
     * 展示空数据或有数据界面
     * true  显示空数据
     * false 显示有数据
     *
     * @param isVisible
     */
    private void setEmptyVisible(boolean isVisible) {
        // The bound views are null before binding and after unbind, and this method is also
        // reached from network callbacks.
        if (mRv != null && llEmptyFragmentCoursePrimary != null) {
            if (isVisible) {
                mRv.setVisibility(View.GONE);
                llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.VISIBLE);
                llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_q_a;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        //创建默认的线性LayoutManager
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //创建并设置Adapter
        if (adapter == null) {
            // Built only once and kept when the view is re-created, so it keeps the industryType
            // value it had at that moment.
            adapter = new ItemRvTeamQaAdapter(context,industryType);
        }

        mRv.setAdapter(adapter);
        //设置刷新和加载更多监听
        initRefreshListener();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        boolean myexpert = false;
        boolean isExperts = false;
        // isExperts is read only when arguments are present, so with no arguments the filter stays
        // -1 and no stored industry is used.
        if (arguments != null) {
            industryType = arguments.getInt("industryType", -1);
            myexpert = arguments.getBoolean("myexpert", false);
            isExperts = SpUtils.getBoolean("is_expert", false);
        }
        //如果为我的专家跳转，设置专家领域
        if (isExperts) {
            // Read under the key as written; a stored -3 becomes 3 below.
            industryId = SpUtils.getInt("industyId", 0);
            if (industryId < 0) {
                industryId = -industryId;
            }
            // Only when the fragment is opened as the user's own expert page does the stored
            // industry replace the argument's industryType.
            if (myexpert) {
                industryType = industryId;
            }
        }
    }

    /**
     * 获取问题列表
     *
     * @param isRefresh 是否为刷新
     */
    private void loadData(final boolean isRefresh) {
        // A refresh requests page 1; a load-more requests the current pageNumber, raised before
        // calling, and the callbacks step it back when that page brings nothing.
        ServerApi.expertQuestionList(getActivity(), 0, industryType, "",
                isRefresh ? 1 : pageNumber, pageSize, "", "", -1, -1, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG6, "WonError: " + e.getMessage());
                        ToastUtil.showLong(context,"网络好像有点问题");
                        // Undoes the raise made before the request: if loading page 3 fails,
                        // pageNumber goes back to 2, so the next pull-up asks for page 3 again; it
                        // never drops below 1.
                        if (!isRefresh && pageNumber > 1) {
                            pageNumber--;
                        }
                        if(isRefresh){
                            // A failed refresh hides the list behind the empty view; results
                            // itself is left unchanged.
                            setEmptyVisible(true);
                        }
                        //结束刷新和加载
                        if (mRefresh != null) {
                            // Both are finished because the callback does not know which gesture
                            // started it; false marks the refresh as failed.
                            mRefresh.finishRefresh(0, false);
                            mRefresh.finishLoadMore(0);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //结束刷新和加载
                        if (mRefresh != null) {
                            // Finished before parsing, so the indicator stops even when
                            // handleResponse returns early.
                            mRefresh.finishRefresh(0, true);
                            mRefresh.finishLoadMore(0);
                        }
                        Log.e(TAG6, "WonResponse: " + response);
                        handleResponse(response, isRefresh);
                    }
                });
    }

    /**
     * @param response  返回结果的JSON字符串
     * @param isRefresh 是否为刷新
     */
    private void handleResponse(String response, boolean isRefresh) {
        if (response != null) {
            Gson gson = new Gson();
            final ExpertQusetionListBean questionListBean = gson.fromJson(response, ExpertQusetionListBean.class);

            // Gson returns null for an empty body. On a refresh the empty view is shown; on a
            // load-more only the page step is undone.
            if (questionListBean == null) {//json解析null

                if (isRefresh) {
                    setEmptyVisible(true);
                }
                if (!isRefresh && pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }

                return;
            }
            // At least one row came back; the list is shown again only if an earlier empty result
            // hid it.
            if (questionListBean.getResult() != null &&
                    questionListBean.getResult().size() >= 1) {
                if (mRv != null && mRv.getVisibility() == View.GONE) {
                    setEmptyVisible(false);
                }

            } else {
                // No rows: an empty refresh shows the empty view, but results keeps the earlier
                // rows.
                if (isRefresh) {
                        if(llEmptyFragmentCoursePrimary!=null) {
                            setEmptyVisible(true);
                        }
                }

                if (!isRefresh && pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                return;
            }
            // Clearing happens only here, after rows arrived, so a failed or empty refresh never
            // wipes the list; setting pageNumber to 1 makes the next load-more ask for page 2.
            if (isRefresh) {
                results.clear();
                pageNumber = 1;
            }
            results.addAll(questionListBean.getResult());
            if (adapter != null) {
                // Passes the index of the first new row: 0 on a refresh; on a load-more with 10
                // rows held and 10 new ones, 20 - 10 = 10.
                adapter.updateItems(results, isRefresh ? 0 : results.size() - questionListBean.getResult().size());
            }
        }
    }
}
