/*
 * Lists rows fetched through getGoodReplies for one account, in a paged view with pull-to-refresh
 * and load-more. initView resolves the account id, shows the progress dialog, attaches the adapter
 * and calls initRefresh, whose autoRefresh starts the first load. Both gestures set the shared
 * isRefresh flag and then call loadData4. Its callbacks and handleResult read that flag to choose
 * between replacing and appending results, and to decide whether pageNo is rolled back. Because it
 * is a field rather than a parameter, the flag holds whatever the latest gesture set at the moment
 * a response is handled.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.AdapterState;
import com.fenlenix.agriculturalinsurance.common.utils.CollectItem;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.fenlenix.agriculturalinsurance.mine.collect.adapter.MineQuestionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyStartQusFragment extends BaseFragment {
    private MineQuestionAdapter adapter;
    private ProgressDialog progressDialog;
    @BindView(R.id.nlv_fragment_course_primary)
    ListView nlvFragmentCoursePrimary;
    private AdapterState adapterState;
    @BindView(R.id.refresh_fragment_course_primary)
    SmartRefreshLayout refreshFragmentCoursePrimary;
    /**
     * This is the account sent with each request: the experaccountid argument when it is non-zero,
     * otherwise the stored accountId.
     */
    private int userId;
    /**
     * This is the 1-based page used by load-more. A refresh asks for page 1 and resets this to 1
     * only when rows arrive.
     */
    private int pageNo = 1;
    /**
     * Set by each gesture before loadData4 runs; true means the next response replaces the rows.
     */
    private boolean isRefresh = false;

    @BindView(R.id.nu)
    TextView nu;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout llEmptyFragmentCoursePrimary;
    private List<CollectItem> items;
    private int experAccountId;
    /**
     * Holds the rows shown so far and is handed to the adapter after each change.
     */
    private ArrayList<NJHomeMineListBean.ResultBean> results;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

    private void loadData4() {
        // The page size is fixed at 15, and the page and account are sent as strings. For example,
        // after a refresh and one successful load-more, the next load-more asks for page "3".
        ServerApi.getGoodReplies(getActivity(), "" + (isRefresh ? 1 : pageNo), "15", "" + userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("MyAnswerFragment", "" + e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Undoes the load-more increment after a failed request, but never drops below
                // page 1. A failed refresh leaves pageNo as it was.
                if (!isRefresh && pageNo > 1) {
                    pageNo -= 1;
                }
                finishRefresh();
            }

            @Override
            public void onResponse(String response, int i) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("MyAnswerFragment", "" + response);
                handleResult(response);
            }
        });
    }

    private void initRefresh() {
        refreshFragmentCoursePrimary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before the request so it asks for the next page; handleResult and
                // onError take it back after a failure or an empty page.
                pageNo++;
                isRefresh = false;
                Log.e("PageNo", "" + pageNo);
                loadData4();
            }

            // pull to refresh
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                }
                // Set before loadData4 so the request asks for page 1 and the response replaces
                // results.
                isRefresh = true;
                loadData4();
            }
        });
        // Triggers onRefresh for the first load while the view is being set up.
        refreshFragmentCoursePrimary.autoRefresh();
    }

    private void handleResult(String response) {
        Gson gson = new Gson();
        List<NJHomeMineListBean.ResultBean> list;
        try {
            // The TypeToken subclass carries the List element type, so Gson builds ResultBean
            // objects rather than generic maps.
            list = gson.fromJson(response, new TypeToken<List<NJHomeMineListBean.ResultBean>>() {
            }.getType());
        } catch (JsonParseException e) {
            Log.e("MyAnswerFragment", "" + e);
            if (!isRefresh && pageNo > 1) {
                pageNo -= 1;
            }
            finishRefresh();
            return;
        }
        // A null list shows a toast and keeps the current rows.
        if (list == null) {
            finishRefresh();
            ToastUtil.showLong(context, "没有更多数据了");
            if (!isRefresh) {
                pageNo--;
            }
            return;
        }
        // A non-empty page fills the list; an empty first page empties it below.
        if (list != null && list.size() >= 1) {
            // On refresh, the old rows are dropped only once new ones have arrived, so a refresh
            // that fails or comes back empty never reaches this clear.
            if (isRefresh) {
                results.clear();
                pageNo = 1;
            }
            results.addAll(list);
            adapterState = AdapterState.create();
            adapter.setData(results, adapterState);
            finishRefresh();
            return;
        }
        finishRefresh();
        if (isRefresh) {
            results.clear();
            adapterState = AdapterState.create();
            adapter.setData(results, adapterState);
            if (llEmptyFragmentCoursePrimary != null) {
                llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            }
        }
        // For example, if page 4 comes back empty, pageNo returns to 3 and the next load-more asks
        // for page 4 again.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    public void finishRefresh() {
        if (refreshFragmentCoursePrimary != null) {
            // finishRefresh(0) is called only while a refresh is running; finishLoadMore is called
            // in every case.
            if (refreshFragmentCoursePrimary.isRefreshing()) {
                refreshFragmentCoursePrimary.finishRefresh(0);
            }
            refreshFragmentCoursePrimary.finishLoadMore();
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // The dialog is shown before the first request and closed by the first callback that finds
        // it showing.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
        results = new ArrayList<>();
        // Without arguments, experAccountId stays 0, so the stored accountId is used.
        if (getArguments() != null) {
            experAccountId = getArguments().getInt("experaccountid", 0);
        }
        if (experAccountId == 0) {
            userId = SpUtils.getInt("accountId", 0);
        } else {
            userId = experAccountId;
        }

        adapter = new MineQuestionAdapter(getActivity());
        nlvFragmentCoursePrimary.setAdapter(adapter);
        initRefresh();
    }
}
