/*
 * Shows the questions for the account whose id is stored under accountId, in a paged list with
 * pull-to-refresh and load-more. initView runs initData, which builds the progress dialog, result
 * list and adapter. It then runs initRefresh, which attaches the gesture listener and starts an
 * automatic refresh. Each gesture calls loadData(flag), whose callback closes the dialog and
 * passes the body to handleResult; handleResult merges the page into resultList and gives that
 * list to the adapter. pageNo and lastId are shared between gestures: load-more advances pageNo
 * before asking, and a failed or empty load-more steps it back.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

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

/**
 * @描述： 我的提问
 */

public class MyQuestionFragment extends BaseFragment {

    @BindView(R.id.nlv_fragment_course_primary)
    ListView listView;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    @BindView(R.id.nu)
    TextView nu;
    private ProgressDialog progressDialog;
    private MineQuestionAdapter adapter;

    private AdapterState adapterState;
    /**
     * This is the 1-based page used by load-more. A refresh always asks for page 1 and sets this
     * back to 1 only when rows arrive.
     */
    int pageNo = 1;
    private int accountId;
    /**
     * Holds every row shown so far, in page order; the adapter is handed this same list after each
     * change.
     */
    List<NJHomeMineListBean.ResultBean> resultList;
    /**
     * Holds the isShouCang argument, or an empty string when there are no arguments, and is passed
     * unchanged with every request.
     */
    private String shouCangFlag;
    private List<CollectItem> items;
    @BindView(R.id.refresh_fragment_course_primary)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }
    /**
     * Id of the first row in the list, sent with every load-more. It is 0 until a page has loaded,
     * and pull-to-refresh asks with 0 and page 1 without resetting it or pageNo.
     */
    int lastId = 0;

    private void initData() {
        if (getArguments() != null) {
            shouCangFlag = getArguments().getString("isShouCang", "");
        } else {
            shouCangFlag = "";
        }
        // An existing dialog is reused; onDestroyView drops the reference, so a recreated view
        // builds a new one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("获取数据中...");

        progressDialog.show();

        resultList = new ArrayList<>();
        // Falls back to 0 when no id is stored; the value is sent as a string in every request.
        accountId = SpUtils.getInt("accountId", 0);
        adapter = new MineQuestionAdapter(getActivity());
        adapter.setEnabled(false);
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Advanced before the request so the call asks for the next page. For example,
                // after page 1 this asks for page 2, and a failed or empty answer returns it to 1.
                pageNo++;
                Log.e("PageNo", "" + pageNo);
                loadData(false);
            }

            // pull to refresh
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The request asks for page 1 with lastId 0; both are set only when that page
                // arrives with rows.
                if (nodata != null) {
                    nodata.setVisibility(View.GONE);
                }

                loadData(true);
            }
        });
        // Starts the refresh gesture from code, which calls onRefresh and loads page 1 as soon as
        // the view opens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            // The zero delay ends the header animation at once. Both calls are made because this
            // one method closes either gesture.
            refreshLayout.finishRefresh(0);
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
        // Paired with onPageStart in onResume under the same name, so the analytics library can
        // time the page.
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
        // This is the text of the empty view that handleResult shows when a refresh returns no
        // rows.
        nu.setText("您还没有提问，快去提问吧");

    }

    private void loadData(final boolean flag) {
        // Only the page, account, lastId and shouCangFlag vary between calls; the other arguments
        // are fixed values.
        ServerApi.getQuestionListFull(getActivity(), flag ? 1 : pageNo, "", "", "", "" + accountId, "3", "", flag ? 0 : lastId, shouCangFlag, 0, 0, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("MyQuestionFragment", "" + e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Undoes the increment from onLoadMore; the pageNo > 1 guard keeps it from going
                // below page 1.
                if (!flag && pageNo > 1) {
                    pageNo--;
                }
                // Ends whichever gesture animation is running so the list can be pulled again.
                finishRefresh();
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("MyQuestionFragment", "" + response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                handleResult(response, flag);
            }
        });
    }

    private void handleResult(String response, boolean flag) {
        // A null bean means the body could not be read into the bean; the page is rolled back and
        // the shown rows stay as they are.
        NJHomeMineListBean njHomeListBean = JsonUtil.fromJson(response, NJHomeMineListBean.class);
        if (njHomeListBean == null) {
            finishRefresh();
            ToastUtil.showLong(context, "获取数据错误");
            if (!flag) {
                pageNo--;
            }
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = njHomeListBean.getResult();
        // When rows arrive, a refresh replaces the list and a load-more appends to it.
        if (result != null && result.size() >= 1) {
            if (flag) {
                resultList.clear();
                pageNo = 1;
            }
            resultList.addAll(result);
            if (resultList != null && resultList.size() > 0) {
                lastId = resultList.get(0).getId();
            }
            adapterState = AdapterState.create();
            adapter.setData(resultList, adapterState);
            finishRefresh();
            return;
        }
        finishRefresh();
        // An empty refresh clears the old rows and shows the empty view. An empty load-more keeps
        // the rows and only rolls pageNo back, for example from 3 to 2.
        if (flag) {
            resultList.clear();
            adapterState = AdapterState.create();
            adapter.setData(resultList, adapterState);
            if (nodata != null) {
                nodata.setVisibility(View.VISIBLE);
            }
        }
        if (!flag && pageNo > 1) {
            pageNo--;
        }

    }
}
