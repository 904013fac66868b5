/*
 * Builds the pest and disease library of one crop. It fetches the crop's pest types through
 * getPlantTypeDetail and parses them into a list of DiseaseTitleBean. It then hands that list and
 * the crop id to DiseaseListPagerAdapter, sets the adapter on the ViewPager and links the
 * TabLayout to it. A network error, a parse failure or an empty list all show the empty layout
 * instead.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.recognize.adapter.DiseaseListPagerAdapter;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.DiseaseTitleBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * 作物的病虫害库：每个病虫害类型一页（DiseaseListFragment）。从看图识病的作物格子进入，带作物的id和name
 */
public class DiseaseListActivity extends BaseActivity {
    private static final String TAG = "DiseaseListActivity";

    private CustomTitleBar mTitleView;
    private TabLayout mTab;
    private ViewPager mVp;
    private LinearLayout mLlEmpty;
    private int plantId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitleView = findViewById(R.id.title_view_activity_disease_list);
        mTab = findViewById(R.id.tab_activity_disease_list);
        mVp = findViewById(R.id.vp_activity_disease_list);
        mLlEmpty = findViewById(R.id.ll_empty);
        // A missing id falls back to 0, and a missing name leaves a null title.
        plantId = getIntent().getIntExtra("id", 0);
        mTitleView.setTitle(getIntent().getStringExtra("name"));
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        //获取该作物的病虫害类型
        ServerApi.getPlantTypeDetail(this, plantId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                ToastUtil.showShort(DiseaseListActivity.this, "网络连接错误");
                showEmpty();
            }

            @Override
            public void onResponse(String response, int id) {
                // The anonymous TypeToken subclass keeps the full List<DiseaseTitleBean> type at
                // runtime. A plain List.class would lose the element type to erasure.
                Type type = new TypeToken<List<DiseaseTitleBean>>() {
                }.getType();
                List<DiseaseTitleBean> titles = null;
                // Any parse exception is swallowed, so titles stays null and follows the same path
                // as an empty answer.
                try {
                    titles = JsonUtil.fromJson(response, type);
                } catch (Exception e) {
                }
                if (titles == null || titles.size() == 0) {
                    ToastUtil.showShort(DiseaseListActivity.this, "暂无数据");
                    showEmpty();
                    return;
                }
                // The adapter gets the crop id along with the titles, and each page is built from
                // both.
                DiseaseListPagerAdapter adapter = new DiseaseListPagerAdapter(getSupportFragmentManager(), plantId);
                adapter.setTitles(titles);
                mVp.setAdapter(adapter);
                // The tabs are linked only after the adapter is set, so they take their titles
                // from that adapter.
                mTab.setupWithViewPager(mVp);
            }
        });
    }

    private void showEmpty() {
        // findViewById returns null if the layout has no ll_empty view, and this check keeps
        // showEmpty from throwing in that case.
        if (mLlEmpty != null) {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }
}
