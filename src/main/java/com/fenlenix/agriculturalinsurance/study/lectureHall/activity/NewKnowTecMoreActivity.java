/*
 * Shows a paged grid of videos for category "3". The list can be pulled down to reload and pulled
 * up for the next page, and three dropdown filters narrow it. One popup and one ChoiceTypeAdapter
 * serve all three filters: onClick records which filter is open in filterType and loads that
 * filter's labels. The item click handler then maps the chosen position into njType, timeFilter or
 * sortFilter and reloads from page 1. pageNo moves forward before a load-more and steps back when
 * that load fails or comes back empty, so the same page is asked for again.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.VideoListAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.KnowTecBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewKnowTecMoreActivity extends AppCompatActivity {
    @BindView(R.id.tb_title)
    CustomTitleBar tbTitle;
    @BindView(R.id.videomoreList)
    PullToRefreshGridView videomoreList;
    String logTag = "TecMoreActivity";
    @BindView(R.id.tv_nj_type_knowledge)
    TextView mTvNjTypeKnowledge;
    @BindView(R.id.layout_nj_type_knowledge)
    LinearLayout mSearchlocationKnowledge;
    @BindView(R.id.tv_time_type_knowledge)
    TextView mTvTimeTypeKnowledge;
    @BindView(R.id.layout_time_type_knowledge)
    LinearLayout mServiceTypeKnowledge;
    @BindView(R.id.tv_sort_type_knowledge)
    TextView mTvSortTypeKnowledge;
    @BindView(R.id.layout_sort_type_knowledge)
    LinearLayout mLogTypeKnowledge;
    @BindView(R.id.select_knowledge)
    LinearLayout mSelectKnowledge;

    /**
     * 1-based page number. It is sent only for load-more, because a refresh always asks for page
     * 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sent unchanged with every request as the category.
     */
    private String categoryId = "3";

    private VideoListAdapter adapter;
    private List<KnowTecBean.ResultBean> knowTecList = new ArrayList<>();

    /**
     * These three values only tag which filter the shared popup is showing, and they are compared
     * solely against filterType.
     */
    public static final int FILTER_NJ = 100;
    public static final int FILTER_TIME = 200;
    public static final int FILTER_SORT = 300;

    private ArrayList<String> njTypes;
    private ArrayList<String> timeTypes;
    private ArrayList<String> sortTypes;

    private String[] njTypeNames = {"全部", "种植技术", "养殖技术", "加工技术"};
    private String[] timeNames = {"全部", "一周内", "一个月内", "三个月内"};
    private String[] sortNames = {"按阅读量排序", "按综合排序"};

    /**
     * Set by onClick just before the popup opens, and read by the item click handler to decide
     * which filter the chosen position changes.
     */
    private int filterType;
    private PopupWindow popupWindow;
    private ChoiceTypeAdapter choiceAdapter;
    /**
     * Stays null when no type filter is chosen. Otherwise it holds the chosen label text, which is
     * sent as-is.
     */
    private String njType;
    /**
     * -1 when the first time option is chosen. The second to fourth options set it to 7, 30 and
     * 90.
     */
    private int timeFilter = -1;
    /**
     * -1 when no sort order is chosen or when the second sort option is picked. The first option
     * sets it to 1.
     */
    private int sortFilter = -1;

    @OnClick({R.id.layout_nj_type_knowledge, R.id.layout_sort_type_knowledge, R.id.layout_time_type_knowledge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_nj_type_knowledge:
                filterType = FILTER_NJ;
                choiceAdapter.setItems(njTypes);
                break;
            case R.id.layout_time_type_knowledge:
                filterType = FILTER_TIME;
                choiceAdapter.setItems(timeTypes);
                break;
            case R.id.layout_sort_type_knowledge:
                filterType = FILTER_SORT;
                choiceAdapter.setItems(sortTypes);
                break;

        }

        // Needs popupWindow and choiceAdapter, which initPopup creates during onCreate before any
        // click can arrive.
        popupWindow.showAsDropDown(mSelectKnowledge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_know_tec_more);
        ButterKnife.bind(this);

        initAdapter();

        initListeners();

        boolean refresh = true;
        loadData(refresh);

        // The popup is built after the first request is sent. That request is asynchronous and
        // clicks only arrive after onCreate returns, so the order is safe.
        initPopup();
    }

    private void initAdapter() {
        adapter = new VideoListAdapter(this);
        videomoreList.setAdapter(adapter);

        // 显示标题
        int type = getIntent().getIntExtra("type", -1);
        // Only type 1 changes the title. Any other value, including the default -1 when the extra
        // is missing, keeps the title from the layout.
        if (type == 1) {
            tbTitle.setTitle("推荐讲堂");
        }
    }

    private void initListeners() {
        tbTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videomoreList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                boolean refresh = true;
                loadData(refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the request. onError and an empty result in
                // parseData undo this step.
                pageNo++;
                boolean refresh = false;
                loadData(refresh);
            }
        });

    }

    private void loadData(final boolean refresh) {
        ServerApi.getVideoListByType(NewKnowTecMoreActivity.this,
                categoryId,
                refresh ? 1 : pageNo,
                pageSize,
                njType,
                timeFilter,
                sortFilter,
                null,
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(logTag, "" + response);
                        if (!TextUtils.isEmpty(response)) {
                            parseData(response, refresh);

                            // The pull indicator is stopped only after parseData has updated the
                            // grid.
                            if (videomoreList != null && videomoreList.isRefreshing()) {
                                videomoreList.onRefreshComplete();
                            }
                        } else {
                            Toast.makeText(NewKnowTecMoreActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();

                            if (videomoreList != null && videomoreList.isRefreshing()) {
                                videomoreList.onRefreshComplete();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(logTag, "" + e);
                        // Undoes the pull-up increment: pageNo goes from 2 to 3 on pull-up and
                        // back to 2 on failure, so the next pull-up asks for page 3 again. It
                        // never drops below 1.
                        if (!refresh && pageNo > 1) {
                            pageNo--;
                        }

                        if (videomoreList != null && videomoreList.isRefreshing()) {
                            videomoreList.onRefreshComplete();
                        }
                    }
                });
    }

    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv = (ListView) view.findViewById(R.id.lv_pop_expert_library_major);
        choiceAdapter = new ChoiceTypeAdapter(this);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        lv.setAdapter(choiceAdapter);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        initFilterData();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, whatever was picked.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                String item = choiceAdapter.getItem(position);
                if (filterType == FILTER_NJ) {
                    // Position 0 clears the filter and restores the "农技类型" label. Positions 1 to 3
                    // use the chosen text as both the filter and the label.
                    switch (position) {
                        case 0:
                            njType = null;
                            mTvNjTypeKnowledge.setText("农技类型");
                            break;
                        case 1:
                        case 2:
                        case 3:
                            njType = item;
                            mTvNjTypeKnowledge.setText(item);
                            break;
                    }
                } else if (filterType == FILTER_TIME) {
                    mTvTimeTypeKnowledge.setText(item);
                    // The label was set to the chosen text above. Position 0 then overwrites it
                    // with "时间" and clears the filter.
                    switch (position) {
                        case 0:
                            timeFilter = -1;
                            mTvTimeTypeKnowledge.setText("时间");
                            break;
                        case 1:
                            timeFilter = 7;
                            break;
                        case 2:
                            timeFilter = 30;
                            break;
                        case 3:
                            timeFilter = 90;
                            break;
                    }
                } else if (filterType == FILTER_SORT) {
                    mTvSortTypeKnowledge.setText(item);
                    // Position 0 sets the sort to 1. Position 1 clears the sort and restores the
                    // "排序" label.
                    switch (position) {
                        case 0:
                            sortFilter = 1;
                            break;
                        case 1:
                            mTvSortTypeKnowledge.setText("排序");
                            sortFilter = -1;
                            break;
                    }
                }

                // Any change of filter starts over from page 1 so results under the old filter are
                // not mixed in.
                pageNo = 1;
                Log.e(logTag, "mNjType:" + njType + " mTimeType:" + timeFilter + " mSortType:" + sortFilter);
                boolean refresh = true;
                loadData(refresh);
            }
        });
    }

    /**
     * Copies the label arrays into the lists that onClick hands to choiceAdapter. It runs inside
     * initPopup, so the lists are ready before the popup can open.
     */
    private void initFilterData() {
        njTypes = new ArrayList<>();
        for (int i = 0; i < njTypeNames.length; i++) {
            njTypes.add(njTypeNames[i]);
        }

        timeTypes = new ArrayList<>();
        for (int i = 0; i < timeNames.length; i++) {
            timeTypes.add(timeNames[i]);
        }

        sortTypes = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            sortTypes.add(sortNames[i]);
        }

    }

    private void parseData(String response, boolean refresh) {

        KnowTecBean bean = JsonUtil.fromJson(response, KnowTecBean.class);

        // Cleared before the result is checked, so a refresh that returns nothing leaves the grid
        // empty, and paging restarts at 1.
        if (refresh) {
            knowTecList.clear();
            pageNo = 1;
        }
        // A null bean and an empty result are handled the same way. pageNo steps back (3 to 2
        // after a pull-up), and the toast depends on whether this was a refresh.
        if (bean != null) {
            if (bean.getResult() == null || bean.getResult().size() <= 0) {
                // On a refresh pageNo was just set to 1, so nothing is undone. Only a load-more
                // beyond page 1 steps back.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (refresh) {
                    Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
                }
            } else {
                knowTecList.addAll(bean.getResult());
            }
        } else {
            if (pageNo > 1) {
                pageNo--;
            }
            if (refresh) {
                Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs even when nothing was added, so a refresh that came back empty shows an empty grid.
        adapter.setItems(knowTecList);
    }

}
