/*
 * Shows the trajectory history list for one month of the stored account. initView reads the
 * account id from SpUtils and year and month from the fragment arguments, builds the list adapter
 * and a progress dialog, and sends the first request through ServerApi.getTrajectoryList. loadData
 * hooks pull-to-refresh to the same request. Both request callbacks stop the refresh spinner and
 * dismiss the progress dialog, so those two views are the state every request path shares.
 */
package com.fenlenix.agriculturalinsurance.home.log.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.log.adapter.HistoryLineLVadapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.HistoryLineBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;


public class HistoryLineFragment extends BaseFragment {
    private static final String TAG8 = "HistoryLineFragment";
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.txt_fuwu_num)
    TextView txtFuwuNum;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Kept as fields so a pull-to-refresh can reuse the year and month from the arguments.
     */
    private String month;
    private String year;
    private int accountId;
    private HistoryLineLVadapter adapter;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_line;
    }


    /**
     * 获取历史轨迹数据
     *
     * @param year  年份
     * @param month 月份
     */
    private void loadHistoryLine(String year, String month) {
        // The response replaces the adapter's rows and sets the count label to the number of
        // entries returned.
        ServerApi.getTrajectoryList(getActivity(), accountId, year, month, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG8, "onError:getHistoryLineData" + e);
                // The null check covers a callback that arrives after the binding has set
                // refreshLayout to null.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG8, "onResponse: getHistoryLineData:" + response);
                if (!TextUtils.isEmpty(response)) {
                    HistoryLineBean bean = JsonUtil.fromJson(response, HistoryLineBean.class);
                    // A null bean or an empty list counts as failure and only shows a toast. For
                    // example, if a refresh returns zero entries, the rows and count from the
                    // previous load stay on screen.
                    if (bean != null && bean.getList().size() > 0) {
                        adapter.setList(bean.getList());
                        // txtFuwuNum is null once the binding is cleared, so a late response skips
                        // the label update.
                        if (txtFuwuNum != null) {
                            txtFuwuNum.setText(String.valueOf(bean.getList().size()));
                        }
                    } else {
                        Toast.makeText(getActivity(), "获取历史轨迹失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "获取历史轨迹失败", Toast.LENGTH_SHORT).show();
                }
                // This runs whether parsing succeeded or not, so the dialog and spinner never stay
                // up after a response.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If either argument is missing, the spinner is stopped at once and no request is
                // sent.
                if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
                    loadHistoryLine(year, month);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The default is -1 when no account id is stored, and that value is passed to the server
        // unchanged.
        accountId = SpUtils.getInt("accountId", -1);
        year = getArguments().getString("year");
        month = getArguments().getString("month");
        adapter = new HistoryLineLVadapter(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("加载数据中...");
        // Outside touches cannot close the dialog, so it stays up until a request callback
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The adapter is attached before the request, so setList in the response has a list view
        // to fill.
        listview.setAdapter(adapter);
        loadHistoryLine(year, month);
        // The year and month header row is hidden when either argument is null. The request above
        // is still sent with those values.
        if (year == null || month == null) {
            lin.setVisibility(View.GONE);
        } else {
            txtYear.setText(year);
            txtMonth.setText(month);
            lin.setVisibility(View.VISIBLE);
        }
    }


}
