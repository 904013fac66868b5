/*
 * Lists farm messages for the account, with two gestures. A swipe on the VpSwipeRefreshLayout
 * reloads page 1, and pulling up from the end of the PullToRefreshListView loads the next page of
 * 10. onCreateView binds the views, installs the swipe and scroll listeners, sends the first
 * request, then sets the pull mode. Both gestures set isRefresh and call requestData, whose
 * callback stops both indicators and then replaces or appends rows in resultList. The adapter is
 * created on the first non-empty page and is handed the list after that.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.NewMyFarmMessageAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean;
import com.fenlenix.agriculturalinsurance.mine.collect.bean.ATMyFarmMessageData;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShoucangNongQingFragment extends Fragment {
    private static final String TAG = "ShoucangNongQingFragmen";
    private String[] categories = new String[]{"全部", "病虫草害", "苗情", "自然灾害", "墒情", "疫情", "其他"};
    @BindView(R.id.my_message_lv)
    PullToRefreshListView messageList;

    /**
     * False at creation, so the first request from onCreateView asks for pageNo 1 and appends. A
     * swipe sets it true and a pull-up sets it false.
     */
    private boolean isRefresh;

    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    /**
     * Last page asked for by a pull-up. It is raised before the request and stepped back when that
     * page fails or comes back empty.
     */
    private int pageNo = 1;
    private String subCategoryId = "";
    private List<ATMyFarmMessageData> messages = new ArrayList<>();
    private String accountId;
    private int pageSize;
    private int count;
    private String categoryId = "";
    private boolean editable;
    private NewMyFarmMessageAdapter adapter;
    private Unbinder unbinder;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    @BindView(R.id.nu)
    TextView emptyText;
    private String collectType;

    private ArrayList<String> selectedItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_shoucang_nong_qing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        // Needs accountId and collectType, so initListeners has to run first.
        requestData();
        initPullMode();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
                unbinder = null;
            }catch (Exception e){

            }
        }
    }

    /**
     * Rows shown by the adapter. The adapter is built around this list and later gets it again
     * through setMessages.
     */
    private List<NewNongQingBean.ResultBean> resultList = new ArrayList<>();

    private void requestData() {
        Log.e(TAG, "走这个方法了吗");
        // Captured once, so the callback judges the page it actually asked for even if isRefresh
        // changes before the answer arrives.
        final int requestPage = isRefresh ? 1 : pageNo;
        // Page size is fixed at 10 here.
        ServerApi.getAgriInfoList(getActivity(), accountId, requestPage + "", "10", categoryId, subCategoryId, "", collectType,1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (messageList != null) {
                    messageList.onRefreshComplete();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                Log.e(TAG, e.getMessage() + "");
                // Example: a pull-up moved pageNo from 1 to 2, and the error sets it back to 1, so
                // the next pull asks for page 2 again.
                if (requestPage > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both indicators stop before parsing, so every response ends the spinners,
                // including empty and unparseable ones.
                if (messageList != null) {
                    messageList.onRefreshComplete();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }

                Log.e(TAG, response + "");
                // An empty body on page 1 clears the list and shows the empty view. On a later
                // page it leaves the list as it was.
                if (response.equals("")) {
                    if (requestPage == 1 && nodata != null) {
                        resultList.clear();
                        if (adapter != null) adapter.setMessages(resultList);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    NewNongQingBean nongQingBean = JsonUtil.fromJson(response, NewNongQingBean.class);
                    if (nongQingBean != null) {
                        if (nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1) {
                            if (requestPage == 1 && nodata != null) {
                                resultList.clear();
                                if (adapter != null) adapter.setMessages(resultList);
                                nodata.setVisibility(View.VISIBLE);
                            }
                            if (requestPage > 1) {
                                pageNo--;
                            }
                            Log.e(TAG, "onResponse:nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1");
                            return;
                        }
                        // Only a swipe replaces the list. The first request and pull-ups append.
                        if (isRefresh) {
                            resultList.clear();
                            pageNo = 1;
                        }
                        resultList.addAll(nongQingBean.getResult());

                        // The first non-empty page creates the adapter with the editable flag and
                        // attaches it. Later pages reuse it.
                        if (adapter == null) {
                            adapter = new NewMyFarmMessageAdapter(resultList, getActivity(), editable);
                            if (messageList != null) {
                                messageList.setAdapter(adapter);
                            }
                        } else {
                            adapter.setMessages(resultList);

                        }
                    } else {
                        Log.e(TAG, "onResponse: null");
                    }
                }
            }
        });
    }

    private void initListeners() {
        collectType = getArguments().getString("isShouCang","");
        accountId = SpUtils.getInt("accountId", 0) + "";
        // A swipe asks for page 1 and marks the response to replace the list instead of
        // appending; pageNo is set to 1 only when rows arrive.
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // The empty view stays hidden until the response shows whether there is anything
                // to list.
                nodata.setVisibility(View.GONE);
                requestData();
            }
        });
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while the first row is visible, so it does not
                // take over normal list scrolling.
                if (firstVisibleItem == 0)
                    refreshFragmentCoursePrimary.setEnabled(true);
                else
                    refreshFragmentCoursePrimary.setEnabled(false);
            }
        });
    }

    private void initPullMode() {
        // Only the end pull is enabled, so onPullDownToRefresh stays empty. Refreshing from the
        // top comes from the swipe layout.
        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        messageList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo += 1;
                // isRefresh is cleared before the request is sent. The request and the response
                // handler read it, and it must be false for the next page to be asked and appended.
                isRefresh = false;
                requestData();
            }
        });
    }


}
