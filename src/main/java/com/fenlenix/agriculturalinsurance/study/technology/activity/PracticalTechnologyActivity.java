/*
 * Shows technology content as tabs over a ViewPager, one page per TecType, with a sort toggle, a
 * search screen and a tab editor. loadData builds the pager from the "selected_tab" JSON saved by
 * ChannelActivity, or fetches the types from the server when nothing is saved. The tab editor is
 * opened with the current techTypes under request code 123, and a non-empty returned list rebuilds
 * the pager. sortType is passed to each new TecPagerAdapter and to the current one when the toggle
 * is clicked.
 */
package com.fenlenix.agriculturalinsurance.study.technology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.technology.adapter.TecPagerAdapter;
import com.fenlenix.agriculturalinsurance.study.technology.bean.TecType;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PracticalTechnologyActivity extends BaseActivity {

    private static final String TAG = "PracticalTechnologyActi";
    @BindView(R.id.title)
    CustomTitleBar title;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.img_settab)
    ImageView imgSettab;
    @BindView(R.id.img_new_or_hot)
    ImageView imgNewOrHot;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    /**
     * sortMode tracks the toggle icon and sortType is the value given to the adapter. Starting
     * from mode 2 and type 0, the first click gives mode 1, type 2 and the "newicon" image. The
     * next click gives mode 2, type 1 and the "hot" image. Type 0 is used only before the first
     * click.
     */
    private int sortMode = 2;
    private TecPagerAdapter pagerAdapter;
    private int sortType = 0;
    private List<TecType> techTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practical_technology;
    }

    @Override
    protected void initViews() {
        super.initViews();
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PracticalTechnologyActivity.this.finish();
            }
        });

        imgSettab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If techTypes is still null, ChannelActivity receives no list and starts with
                // both grids empty.
                startActivityForResult(new Intent(PracticalTechnologyActivity.this, ChannelActivity.class)
                        .putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) techTypes), 123);
            }
        });
        imgNewOrHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortMode == 1) {
                    imgNewOrHot.setImageResource(R.drawable.hot);
                    sortMode = 2;
                    sortType = 1;
                    // Before the pager exists the choice is only stored, and setupPager uses it
                    // when the adapter is created.
                    if (pagerAdapter != null) pagerAdapter.setType(sortType);
                } else {
                    imgNewOrHot.setImageResource(R.drawable.newicon);
                    sortMode = 1;
                    sortType = 2;
                    if (pagerAdapter != null) pagerAdapter.setType(sortType);
                }

            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PracticalTechnologyActivity.this, SearchTecDataActivity.class));

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. Leaving ChannelActivity through back brings null data
        // and changes nothing.
        switch (requestCode) {
            case 123:
                if (data != null) {
                    List<TecType> techTypes = data.getParcelableArrayListExtra("list");

                    // An empty returned list keeps the current tabs. ChannelActivity still saves
                    // it as "[]", so the next loadData builds a pager with no tabs.
                    if (techTypes != null && techTypes.size() > 0) {
                        this.techTypes = techTypes;
                        setupPager(techTypes);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Any saved selection, even an empty one, takes priority over the server list.
        if (!TextUtils.isEmpty(SpUtils.getString("selected_tab", ""))) {
            Type cat = new TypeToken<List<TecType>>() {
            }.getType();
            this.techTypes = JsonUtil.jsonToList(SpUtils.getString("selected_tab", ""), cat);

            setupPager(techTypes);
        } else {
            loadTechTypes();
        }
    }

    /**
     * 从服务器获取栏目
     */
    private void loadTechTypes() {
        ServerApi.getOperativeTypes(PracticalTechnologyActivity.this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error is only logged; no pager is built and techTypes stays as it
                // was.
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                Type cat = new TypeToken<List<TecType>>() {
                }.getType();
                techTypes = JsonUtil.jsonToList(response, cat);
                // A null or empty list leaves the pager unset, although techTypes keeps the parsed
                // value.
                if (techTypes != null && techTypes.size() >= 1) {
                        setupPager(techTypes);
                }
            }
        });
    }

    private void setupPager(List<TecType> techTypes) {
        // Every call makes a new adapter with the current sortType. setupWithViewPager then
        // rebuilds the tabs from that adapter.
        pagerAdapter = new TecPagerAdapter(getSupportFragmentManager(), techTypes, sortType);
        vp.setAdapter(pagerAdapter);
        tab.setupWithViewPager(vp);
    }
}
