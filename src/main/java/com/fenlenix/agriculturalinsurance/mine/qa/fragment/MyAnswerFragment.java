/*
 * Shows one account's answers in pages, fetched through ServerApi and handed to a
 * MineQuestionAdapter. initView sets up the dialog, list and adapter, then starts an automatic
 * refresh. Every refresh or load-more goes through loadData(boolean) and then handleResponse,
 * which updates the shared resultList, pageNo and lastId. A refresh replaces the rows, and a
 * load-more appends the next page and sends the first row's id as lastId.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.AdapterState;
import com.fenlenix.agriculturalinsurance.common.utils.CollectItem;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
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

public class MyAnswerFragment extends BaseFragment {

    @BindView(R.id.nlv_fragment_course_primary)
    ListView listView;

    @BindView(R.id.refresh_fragment_course_primary)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows on screen: replaced on refresh, appended on load-more, and passed to the adapter after
     * each change.
     */
    List<NJHomeMineListBean.ResultBean> resultList;
    private com.fenlenix.agriculturalinsurance.mine.collect.adapter.MineQuestionAdapter adapter;
    /**
     * The next page to request. A pull refresh asks for page 1 and sets it to 1 only when rows
     * arrive; it is stepped back when a load-more fails or comes back empty.
     */
    int pageNo = 1;
    /**
     * Id of the row at index 0 of resultList, sent with every load-more; it is 0 until rows
     * arrive.
     */
    int lastId = 0;
    /**
     * Account whose answers are listed: the argument id when it is nonzero, otherwise the id
     * stored in preferences.
     */
    private int accountId;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    private ProgressDialog progressDialog;
    private int argAccountId;
    private List<CollectItem> itemList;
    private AdapterState userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

    private void initData() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("获取数据中...");
        // Shown once here and dismissed by the first response or error.
        progressDialog.show();
        resultList = new ArrayList<>();

        //判断是否传过来账号id，若有，则显示该账号的数据，若没有则属于本人自己的页面

        if (getArguments() != null) {
            argAccountId = getArguments().getInt("experaccountid", 0);
        }
        // No arguments, or an argument of 0, means the stored own account id is used.
        if (argAccountId == 0) {
            accountId = SpUtils.getInt("accountId", 0);
        } else {
            accountId = argAccountId;
        }
        adapter = new MineQuestionAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Hides the empty state before reloading page 1 with lastId 0; pageNo and lastId
                // stay as they are until rows arrive.
                nodata.setVisibility(View.GONE);
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                Log.e("PageNo", pageNo + "");
                loadData(false);
            }
        });
        // Fires onRefresh, which makes the first request, so the listener must be set before this
        // call.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        // Only calls the base class; fetching is done by the boolean overload below.
        super.loadData();
    }

    /**
     * 停止刷新
     */
    public void finishRefresh() {
        // Stops a refresh if one is in progress, and any load-more.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(0);
            }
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
        // The page name must match the one given to onPageStart so the analytics start and end
        // pair up.
        MobclickAgent.onPageEnd("我的回答");
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的回答");
    }
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // initData must run first, because the refresh it starts needs accountId, resultList and
        // the adapter.
        initData();
        initRefresh();
    }

    private void loadData(final boolean isRefresh) {

        // The account id is sent as a string. The fixed "4" is what this screen passes where
        // MyCommentFragment passes "8".
        ServerApi.getQuestionListFull(getActivity(), isRefresh ? 1 : pageNo, "", "", "", accountId + "", "4", "", isRefresh ? 0 : lastId, "", 0, 0, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("MyAnswerFragment", "" + e);
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Example: onLoadMore raised pageNo to 3 and the request failed, so it returns to
                // 2 and the next load-more asks for 3 again.
                if (!isRefresh) {
                    pageNo--;
                }
                finishRefresh();
            }

            @Override
            public void onResponse(String response, int i) {

                Log.e("MyAnswerFragment", "" + response);
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                handleResponse(response, isRefresh);
            }
        });
    }

    private void handleResponse(String response, boolean isRefresh) {
        // When parsing yields null, an error toast is shown and a load-more's step is undone, as
        // on a network error.
        NJHomeMineListBean bean = JsonUtil.fromJson(response, NJHomeMineListBean.class);
        if (bean == null) {
            finishRefresh();
            Toast.makeText(getActivity(), "获取数据错误", Toast.LENGTH_SHORT).show();
            if (!isRefresh) {
                pageNo--;
            }
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = bean.getResult();
        //当没有更多数据了  要停止刷新，不能在调后台接口
        if (result == null || result.size() < 1) {
            // Example: a load-more for page 2 comes back empty, so pageNo returns to 1. A refresh
            // that comes back empty instead clears the rows and shows the empty view.
            finishRefresh();
            if (isRefresh) {
                resultList.clear();
                userManager = AdapterState.create();
                adapter.setData(resultList, userManager);
            }
            if (isRefresh && nodata != null) {
                nodata.setVisibility(View.VISIBLE);
            }
            if (!isRefresh && pageNo > 1) {
                pageNo--;
            }
            return;
        }
        // Old rows are cleared only here, so a refresh that fails or returns nothing unreadable
        // keeps the previous rows on screen.
        if(isRefresh){
            resultList.clear();
            pageNo = 1;
        }
        resultList.addAll(result);
        if (resultList != null && resultList.size() > 0) {
            // Only index 0 is read. For example, a refresh returning ids 30, 29, 28 sets lastId to
            // 30, and appended pages leave it at 30.
            lastId = resultList.get(0).getId();
        }
        // A new AdapterState goes with each update of the list.
        userManager = AdapterState.create();
        adapter.setData(resultList, userManager);
        finishRefresh();
    }
}
