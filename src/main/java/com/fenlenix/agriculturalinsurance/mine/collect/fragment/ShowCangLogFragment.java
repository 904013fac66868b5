/*
 * Shows a paged list of saved log entries fetched from the server, using one of two adapters
 * chosen by the "isMy" argument. onCreateView binds the views, then initViews reads the arguments
 * and wires the listeners, then loadData sends the first request. initViews must run first because
 * loadData reads userId, shouCangType and the adapter it created. Pulling up at the list's end
 * asks for the next page and appends it. Swiping down at the top asks for page 1 and replaces the
 * list. The fields page, isRefresh, lastId and dataList are shared between those listeners and the
 * response callback, which steps page back when a load-more fails or returns nothing.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;
import com.fenlenix.agriculturalinsurance.home.log.adapter.UpdateLogAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.mine.collect.adapter.MyUpdateLogAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShowCangLogFragment extends Fragment {

    private static final String TAG = "ShowCangLogFragment";
    @BindView(R.id.mylog_lv)
    PullToRefreshListView mylogLv;
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    @BindView(R.id.nu)
    TextView nu;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    /**
     * Set in onCreateView and released in onDestroyView; after that the bound view fields are
     * null, which is why the request callbacks check them before use.
     */
    private Unbinder unbinder;
    private String shouCangType;
    private boolean isMyLog;
    private int userId;
    private String isMineFlag;
    private MyUpdateLogAdapter myLogAdapter;
    /**
     * One-based page counter: raised before each load-more request and lowered again if that
     * request brings no rows, so it names the last page that delivered data.
     */
    private int page = 1;
    /**
     * Sent with every request and set back to 0 on each swipe refresh.
     */
    private int lastId;
    /**
     * True after a swipe refresh and false after a pull-up; it makes the request ask for page 1
     * and makes the response replace the list rather than extend it.
     */
    private boolean isRefresh;

    /**
     * Rows gathered across pages; the same list object is handed to whichever adapter is active.
     */
    private List<ATServiceContent.DataBean> dataList = new ArrayList<>();

    private String requestUrl = "";
    private UpdateLogAdapter updateLogAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_cang_log, container, false);
        // Binding must come before initViews, which uses mylogLv, nodata and the swipe layout.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws once bindings are cleared, so the field is nulled to stop a second call;
        // any exception is swallowed.
        if (unbinder != null) {
            try {
                unbinder.unbind();
                unbinder = null;
            } catch (Exception e) {
            }
        }
    }

    private void initViews() {
        // With no stored account this is -1, which is sent to the server as the string "-1".
        userId = SpUtils.getInt("accountId", -1);
        Bundle arguments = getArguments();
        // getArguments must not return null here, or this line throws.
        shouCangType = arguments.getString("isShouCang", "");
        isMyLog = arguments.getBoolean("isMy", false);//是全部日志列表还是“我的日志”列表
        // Only one of updateLogAdapter and myLogAdapter is created; the response callback makes
        // the same isMyLog test to pick which one to fill.
        if (!isMyLog) {
            requestUrl = "mobile/serviceRecord/myLogList.shtml";
            updateLogAdapter = new UpdateLogAdapter(getActivity());
            mylogLv.setAdapter(updateLogAdapter);
            updateLogAdapter.setHideDelete(true);
        } else {
            requestUrl = "mobile/serviceRecord/myLogList.shtml";
            myLogAdapter = new MyUpdateLogAdapter(getActivity(), true);
            mylogLv.setAdapter(myLogAdapter);
        }
        // The list only loads more from its end; pull-down refresh is left to the surrounding
        // swipe layout, so onPullDownToRefresh does nothing.
        mylogLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mylogLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with page 2 shown, page 3 is requested; if it fails or comes back
                // empty, page returns to 2.
                page++;
                isRefresh = false;
                loadData();
            }
        });

        mylogLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while the first row is in view, so scrolling up
                // through the middle of the list does not start a refresh.
                if (firstVisibleItem == 0)
                    refreshFragmentCoursePrimary.setEnabled(true);
                else
                    refreshFragmentCoursePrimary.setEnabled(false);
            }
        });

        //下拉刷新
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新获取数据
                nodata.setVisibility(View.GONE);
                // Page 1 is asked for and page is set only when rows arrive. The response then
                // replaces the list instead of appending to it.
                isRefresh = true;
                lastId = 0;
                loadData();
            }
        });
    }

    /**
     * Each call asks for 10 rows and reads its page, flags and lastId from the fields at call
     * time, so listeners set them before calling.
     */
    private void loadData() {
        if (!isMyLog) {
            isMineFlag = "true";
        } else {
            isMineFlag = "false";
        }
        // During a refresh page 1 is sent whatever page holds; otherwise page is sent as is.
        ServerApi.myLogList(getActivity(), userId + "", "10", (isRefresh ? 1 : page) + "", isMineFlag, lastId, shouCangType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Page 1 is never decremented, so the page stays at 1 or more. A refresh keeps it.
                if (!isRefresh && page > 1)
                    page--;
                // Both spinners are stopped on error too, or they would keep spinning.
                Log.e(TAG, "getservicecontent_error" + e.getMessage());
                if (mylogLv != null)
                    mylogLv.onRefreshComplete();
                if (refreshFragmentCoursePrimary != null)
                    refreshFragmentCoursePrimary.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                // Both spinners are stopped before parsing, whatever the response holds.
                if (mylogLv != null && mylogLv.isRefreshing()) {
                    mylogLv.onRefreshComplete();
                }
                if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing())
                    refreshFragmentCoursePrimary.setRefreshing(false);
                // A body that does not parse gives null and is handled like an empty page: a toast
                // for load-more, the empty view otherwise.
                ATServiceContent serviceContent = JsonUtil.fromJson(response, ATServiceContent.class);
                if (serviceContent == null) {
                    if (!isRefresh && page > 1) {
                        page--;
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "没有更多数据了!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (nodata != null)
                            nodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (serviceContent.getData() != null && serviceContent.getData().size() >= 1) {
                        // Resetting page to 1 makes the next pull-up ask for page 2.
                        if (isRefresh) {
                            dataList.clear();
                            page = 1;
                        }
                        dataList.addAll(serviceContent.getData());
                        if (dataList != null && dataList.size() == 0)
                            lastId = serviceContent.getData().get(0).getId();

                        if (!isMyLog) {
                            updateLogAdapter.setItems(dataList, false);
                        } else {
                            myLogAdapter.setData(dataList);
                        }
                    } else {
                        // An empty page after the first means the end was reached. On page 1 it
                        // empties the list and shows the empty view instead.
                        if (!isRefresh && page > 1) {
                            page--;
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "没有更多数据了!", Toast.LENGTH_SHORT).show();
                        } else {
                            dataList.clear();
                            if (!isMyLog) {
                                updateLogAdapter.setItems(dataList, false);
                            } else {
                                myLogAdapter.setData(dataList);
                            }
                            if (nodata != null)
                                nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }
}
