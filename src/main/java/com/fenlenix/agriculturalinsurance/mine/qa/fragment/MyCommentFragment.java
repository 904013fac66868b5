/*
 * Lists one account's comments in pages, using the same fetch, parse and paging steps as the
 * answer list but as a plain Fragment that does its own ButterKnife binding. onCreateView binds
 * the layout, prepares the dialog, list and adapter, sends the first request at once, and then
 * registers refresh and load-more. Each request goes through loadData(boolean) to handleResponse,
 * which owns resultList, pageNo and lastId. An empty load-more also shows a no-more-data toast.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.AdapterState;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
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

public class MyCommentFragment extends Fragment {

    private static final String TAG ="MyCommentFragment" ;
    /**
     * Text inside the empty-state layout; onCreateView replaces it with this screen's message.
     */
    @BindView(R.id.nu)
    TextView nu;
    @BindView(R.id.nlv_fragment_course_primary)
    ListView nlvFragmentCoursePrimary;
    @BindView(R.id.refresh_fragment_course_primary)
    SmartRefreshLayout refreshFragmentCoursePrimary;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout llEmptyFragmentCoursePrimary;
    /**
     * Next page for load-more: raised before each load-more and moved back after a failed or empty
     * one.
     */
    private int pageNo=1;
    private List<NJHomeMineListBean.ResultBean> resultList;
    private com.fenlenix.agriculturalinsurance.mine.collect.adapter.MineQuestionAdapter adapter;
    /**
     * Id of the row at index 0, sent with load-more requests; it is 0 until rows arrive.
     */
    int lastId = 0;
    private int argAccountId;
    private ProgressDialog progressDialog;
    private int accountId;
    private AdapterState userManager;
    /**
     * Handle from ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder unbinder;


    private void initData() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
        resultList = new ArrayList<>();

        //判断是否传过来账号id，若有，则显示该账号的数据，若没有则属于本人自己的页面

        if (getArguments() != null) {
            argAccountId = getArguments().getInt("experaccountid", 0);
        }
        if (argAccountId == 0) {
            // Falls back to the stored own account id when no nonzero argument was given.
            accountId = SpUtils.getInt("accountId", 0);
        } else {
            accountId = argAccountId;
        }
        adapter = new MineQuestionAdapter(getActivity());
        nlvFragmentCoursePrimary.setAdapter(adapter);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params declared on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_my_question, null);
        // Binding must come before initData, which uses the list view.
        unbinder=ButterKnife.bind(this, view);
        initData();
        // The first load starts directly, not through the refresh layout, so no refresh animation
        // runs. finishRefresh handles that because it only ends a refresh that is in progress.
        loadData(true);
        nu.setText("您还没有评论，快去评论吧");
        refreshFragmentCoursePrimary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(null!=llEmptyFragmentCoursePrimary)
                llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                // A pull refresh asks for page 1 with lastId 0; pageNo and lastId change only
                // when rows arrive.
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, because loadData sends this value. The response
                // handlers move it back on failure or an empty result.
                pageNo++;
                loadData(false);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unbind is ignored, and unbinder is set to null only after a
        // successful unbind.
        if (unbinder != null) {
            try {
                unbinder.unbind();
                unbinder = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 停止刷新
     */
    public void finishRefresh() {
        // The refresh is finished only while one is in progress; load-more is always finished.
        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
            refreshFragmentCoursePrimary.finishRefresh(0);
        }
        if (refreshFragmentCoursePrimary != null) {
            refreshFragmentCoursePrimary.finishLoadMore();
        }
    }
    private void loadData(final boolean isRefresh) {

        // A refresh sends page 1 and lastId 0, and a load-more sends pageNo and lastId. "8" is
        // what this screen passes where MyAnswerFragment passes "4".
        ServerApi.getQuestionListFull(getActivity(), isRefresh ? 1 : pageNo, "", "", "", accountId + "", "8", "", isRefresh ? 0 : lastId, "", 0, 0, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.logErrorWithTag("onError +++++>>"+e.getMessage(), TAG);
                // Undoes onLoadMore's step: a failed request for page 3 leaves pageNo at 2.
                if (!isRefresh) {
                    pageNo--;
                }
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finishRefresh();
            }

            @Override
            public void onResponse(String response, int i) {

                Log.e(TAG, "onResponse +++++>>"+response);
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                handleResponse(response, isRefresh);
            }
        });
    }

    private void handleResponse(String response, boolean isRefresh) {
        NJHomeMineListBean bean = JsonUtil.fromJson(response, NJHomeMineListBean.class);
        // When parsing yields null, an error toast is shown and a load-more's step is undone.
        if (bean == null) {
            finishRefresh();
            ToastUtil.showLong(getContext(),"获取数据错误");
            if (!isRefresh) {
                pageNo--;
            }
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = bean.getResult();
        //当没有更多数据了  要停止刷新，不能在调后台接口
        if (result == null || result.size() < 1) {
            // Empty result: a refresh clears the list and shows the empty view. A load-more moves
            // pageNo back and shows the toast, but only when pageNo is above 1; at 1 neither
            // happens.
            finishRefresh();
            if (isRefresh) {
                resultList.clear();
                userManager = AdapterState.create();
                adapter.setData(resultList, userManager);
            }
            if (isRefresh && null!=llEmptyFragmentCoursePrimary) {
                llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            }
            if (!isRefresh && pageNo > 1) {
                pageNo--;
                 ToastUtil.showLong(getContext(),"没有更多数据了");
            }
            return;
        }
        // Old rows are dropped and pageNo reset only when a refresh returns rows.
        if(isRefresh){
            resultList.clear();
            pageNo = 1;
        }
        resultList.addAll(result);
        if (resultList != null && resultList.size() > 0) {
            // Only index 0 is read, so appended pages keep lastId the same. After ids 12, 11, 10
            // it is 12.
            lastId = resultList.get(0).getId();
        }
        // The adapter gets the whole list and a new AdapterState after each successful update.
        userManager = AdapterState.create();
        adapter.setData(resultList, userManager);
        finishRefresh();
    }
}
