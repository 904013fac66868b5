/*
 * Shows a paged list of questions for the account id kept in SpUtils, loaded from the server with
 * pull-to-refresh and load-more. initView builds the adapter and progress dialog, wires the
 * SmartRefreshLayout and starts an automatic refresh; loadData also asks for a refresh. Both
 * gestures go through requestData. It sends page 1 and lastId 0 on refresh, or the current pageNo
 * and lastId on load-more. handleResponse then replaces or appends rows in questions and hands
 * them to the adapter with a fresh AdapterState. pageNo is raised before a load-more and stepped
 * back when that page fails or returns nothing, so it follows the last page that arrived.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.AdapterState;
import com.fenlenix.agriculturalinsurance.common.utils.CollectItem;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.fenlenix.agriculturalinsurance.mine.collect.adapter.MineQuestionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyQuestionFragment extends BaseFragment {


    @BindView(R.id.nlv_fragment_course_primary)
    ListView listView;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    @BindView(R.id.refresh_fragment_course_primary)
    SmartRefreshLayout refreshLayout;

    private MineQuestionAdapter adapter;
    /**
     * Rows shown by the list. handleResponse clears it on refresh, appends each page to it, and
     * passes it to the adapter after every change.
     */
    List<NJHomeMineListBean.ResultBean> questions;
    private int accountId;
    /**
     * Read from the isShouCang argument, empty if there are no arguments, and sent unchanged with
     * every request.
     */
    private String collectType;
    /**
     * Page asked for on load-more. A refresh always asks for page 1 and sets this back to 1 only
     * once rows arrive.
     */
    int pageNo = 1;
    /**
     * lastId is sent with every load-more. A refresh asks with 0, and a non-empty response sets
     * it to the id of the first item held.
     */
    int lastId = 0;
    private ProgressDialog progressDialog;
    @BindView(R.id.nu)
    TextView emptyText;

    private AdapterState userInfo;
    private List<CollectItem> itemList;


    /**
     * Uses listView, so the bound view fields must already be filled. The dialog shown here is
     * dismissed by the first response or error.
     */
    private void initData() {
        if (getArguments() != null) {
            collectType = getArguments().getString("isShouCang", "");
        } else {
            collectType = "";
        }

        if (progressDialog == null)
            progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
        questions = new ArrayList<>();
        accountId = SpUtils.getInt("accountId", 0);
        adapter = new MineQuestionAdapter(getActivity());
        adapter.setEnabled(false);
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request. From pageNo 1 the first load-more asks for page 2,
                // and a failed or empty answer brings it back to 1.
                pageNo++;
                Log.e("PageNo", pageNo + "");
                requestData(false);
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh asks for page 1 with lastId 0. The empty view stays hidden
                // until the response shows whether there is anything to list.
                if (null != nodata) {
                    nodata.setVisibility(View.GONE);
                }
                requestData(true);
            }
        });
        // autoRefresh runs onRefresh above, which sends the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Same request as a pull-down: page 1 with lastId 0.
        requestData(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

    /**
     * This stops the refresh indicator while a refresh is in progress, and the load-more
     * indicator. Every response path calls it, so the indicator stops on error, on empty
     * results and on success.
     */
    public void finishRefreshing() {
        // finishRefresh(0) stops the header with no delay.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(0);
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as in onResume, so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("我的问题");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的问题");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initData();
        initRefresh();
        // Runs after initData, so emptyText is already bound.
        emptyText.setText("您还没有提问，快去提问吧");
    }

    //请求问题数据
    private void requestData(final boolean isRefresh) {
        // The argument order is fixed by ServerApi.getQuestionListFull. The refresh flag picks
        // page 1 and lastId 0 instead of pageNo and lastId, and the account id is sent as a
        // string.
        ServerApi.getQuestionListFull(getActivity(), isRefresh ? 1 : pageNo, "", "", "", accountId + "", "3", "", isRefresh ? 0 : lastId, collectType, 0, 0,null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("MyQuestionFragment", e + "");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only load-more raised pageNo, so only load-more rolls it back, and the check
                // keeps it from dropping below 1.
                if (!isRefresh && pageNo > 1) {
                    pageNo--;
                }
                finishRefreshing();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("MyQuestionFragment", response + "");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog is dismissed before parsing, so it closes whatever the parse result.
                handleResponse(response, isRefresh);
            }
        });
    }

    /**
     * Output depends on the parse result. An unparseable body shows a toast and steps pageNo back.
     * A null or empty result on page 1 empties the list and shows the empty view; on a later page
     * it leaves the list as it was.
     */
    private void handleResponse(String response, boolean isRefresh) {
        NJHomeMineListBean NJHomeMineListBean = JsonUtil.fromJson(response, NJHomeMineListBean.class);
        if (NJHomeMineListBean != null) {
            List<NJHomeMineListBean.ResultBean> result = NJHomeMineListBean.getResult();
            if (result == null || result.size() < 1) {
                finishRefreshing();
                if (isRefresh) {
                    questions.clear();
                    // Every setData call, for an empty list as for a full one, gets a new
                    // AdapterState.
                    userInfo = AdapterState.create();
                    adapter.setData(questions, userInfo);
                    if (null != nodata) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                }
                // Example: page 3 asked and empty sets pageNo back to 2, so the next load-more
                // asks for page 3 again.
                if (!isRefresh && pageNo > 1) {
                    pageNo--;
                }
                return;
            }
            if (isRefresh) {
                questions.clear();
                // Needed because the refresh asked for page 1 whatever pageNo held.
                pageNo = 1;
            }
            questions.addAll(result);
            if (null != questions && questions.size() > 0) {
                // addAll appends at the end, so index 0 only changes when the list was empty
                // before, which means on refresh or the first load.
                lastId = questions.get(0).getId();
            }
            userInfo = AdapterState.create();
            adapter.setData(questions, userInfo);
            finishRefreshing();
        } else {
            finishRefreshing();
            ToastUtil.showLong(context, "获取数据错误");
            if (!isRefresh) {
                pageNo--;
            }
        }
    }

}
