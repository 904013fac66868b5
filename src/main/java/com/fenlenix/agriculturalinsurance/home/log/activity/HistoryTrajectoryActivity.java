/*
 * Shows the current account's history trajectory by year and month. On create, a blocking progress
 * dialog opens and loadYears fetches the year list. Its first entry is passed to loadMonths, whose
 * month list goes to setupMonthPager, which fills a tabbed ViewPager and closes the dialog. Any
 * error, empty body, empty array or JSON failure instead goes to showLoadFailure, which closes the
 * dialog and shows a toast. The drop-down popup lists the fetched years, and picking one reruns
 * loadMonths for that year.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.home.log.adapter.HistoryLinePagerAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryTrajectoryActivity extends AppCompatActivity {
    private static final String TAG = "HistoryTrajectoryActivi";
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.img_xia)
    ImageView imgXia;
    @BindView(R.id.rel_down)
    RelativeLayout relDown;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Read from preferences with -1 as the fallback when no account is stored; that value is still
     * sent to the server.
     */
    private int accountId;
    /**
     * Filled by loadYears; the popup list's item positions index straight into this list.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private ListView listView;
    private PopupWindow popupWindow;
    private ProgressDialog progressDialog;
    private HistoryLinePagerAdapter pagerAdapter;

    private void initView() {
        accountId = SpUtils.getInt("accountId", -1);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
        //年份列表的PopupWindow
        View popView = LayoutInflater.from(this).inflate(R.layout.list_string, null);
        listView = (ListView) popView.findViewById(R.id.lv_standardized_pop);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the final true makes the popup
        // focusable.
        popupWindow = new PopupWindow(popView, -1, -2, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Must run after the popup's list view exists, because a later year pick relies on
        // listView and popupWindow being set.
        loadYears();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches years only because the adapter is rebuilt from years each
                // time the drop-down opens.
                String year = years.get(position);
                loadMonths(year);
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.rel_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.rel_down:
                // A fresh adapter on every open shows the current contents of years, including
                // after a reload.
                ArrayAdapter adapter1 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, years);
                listView.setAdapter(adapter1);
                toggleDropDown(relDown);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_trajectory);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        ServerApi.send(this);
        super.onDestroy();
    }

    /**
     * 获取历史轨迹年份
     */
    private void loadYears() {
        ServerApi.getTrajectoryYears(this, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: 获取年份失败" + e);
                showLoadFailure();
                Toast.makeText(HistoryTrajectoryActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logInfo("历史轨迹年份：" + response, TAG);
                // An empty or null body counts as a failure, so the dialog is still dismissed.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONArray yearArray = new JSONArray(response);
                        if (yearArray.length() > 0) {
                            // Cleared only once a non-empty array has parsed, so a failed reload
                            // keeps the earlier years.
                            years.clear();
                            for (int i = 0; i < yearArray.length(); i++) {
                                years.add(yearArray.optString(i));
                            }
                            // Loads months for the first year in the array, e.g. the first of two
                            // returned years, without waiting for a user pick.
                            loadMonths(yearArray.optString(0));
                        } else {
                            showLoadFailure();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLoadFailure();
                    }
                } else {
                    showLoadFailure();
                }

            }
        });
    }

    /**
     * The only failure path that dismisses the dialog; every error branch calls it so the screen
     * is not left blocked.
     */
    public void showLoadFailure() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(HistoryTrajectoryActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    private void toggleDropDown(View view) {
        // Each tap on the drop-down row alternates between opening the popup under that row and
        // closing it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    private void loadMonths(final String year) {
        ServerApi.getMonthTrajectory(this, accountId, year, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: Lishi yuefen" + e);
                showLoadFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 月" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONArray montArray = new JSONArray(response);
                        // As with years, months is replaced only when the server returns at least
                        // one entry.
                        if (montArray.length() > 0) {
                            months.clear();
                            for (int i = 0; i < montArray.length(); i++) {
                                months.add(montArray.optString(i));
                            }
                            // Passes the shared months field itself, so the pager receives the
                            // list object that the next response clears and refills.
                            setupMonthPager(year, months);
                        } else {
                            showLoadFailure();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLoadFailure();
                    }
                } else {
                    showLoadFailure();
                }
            }
        });
    }

    private void setupMonthPager(String year, List<String> months) {
        if (months != null && months.size() > 0) {
            // The first success creates the adapter; later year changes update it in place and
            // call notifyDataSetChanged so the pages are rebuilt.
            if (viewpager.getAdapter() == null) {
                pagerAdapter = new HistoryLinePagerAdapter(getSupportFragmentManager(), months, year);
                viewpager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setYearAndMonths(year, months);
                pagerAdapter.notifyDataSetChanged();
            }
            // Runs after every update so the tab titles follow the new month set.
            tabLayout.setupWithViewPager(viewpager);
        }
        // Also reached when months is empty, so the dialog always closes here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
