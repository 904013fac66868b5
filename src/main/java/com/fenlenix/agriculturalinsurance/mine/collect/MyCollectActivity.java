/*
 * Shows the user's saved items as three swipeable pages (questions, logs, farm conditions), each a
 * fragment in a ViewPager with a linked TabLayout. onCreate inflates the layout, binds the views,
 * makes the title bar's back button close the screen and reads a stored flag before initView
 * builds the pages. initView fills two parallel lists, titles and fragments, and hands both to the
 * pager adapter. The TabLayout is attached after the adapter is set. A "skip" intent extra opens
 * the third page directly.
 */
package com.fenlenix.agriculturalinsurance.mine.collect;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.collect.adapter.MineFragmentPagerAdapter;
import com.fenlenix.agriculturalinsurance.mine.collect.fragment.MyQuestionFragment;
import com.fenlenix.agriculturalinsurance.mine.collect.fragment.ShoucangNongQingFragment;
import com.fenlenix.agriculturalinsurance.mine.collect.fragment.ShowCangLogFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends AppCompatActivity {

    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.tzblayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<String> titles;
    private List<Fragment> fragments;
    private MineFragmentPagerAdapter pagerAdapter;
    /**
     * Read from shared preferences under "ismanager" in onCreate, defaulting to false.
     */
    private boolean isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Must run after setContentView so the bound views exist, and before title is used below.
        ButterKnife.bind(this);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        isManager = SpUtils.getBoolean("ismanager", false);
        initView();
    }

    private void initView() {
        //添加页标题
        titles = new ArrayList<>();

        fragments = new ArrayList<>();
        // Order matters: the title at index i labels the fragment at index i in the fragments list
        // built below.
        titles.add("问题");
        titles.add("日志");
        titles.add("农情");

        //添加页内容
        Fragment myQuestionFragment = new MyQuestionFragment();
        // The same Bundle instance, carrying "isShouCang", is passed to all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("isShouCang", "isShouCang");
        myQuestionFragment.setArguments(bundle);
        Fragment myRizhiFragment = new ShowCangLogFragment();
        myRizhiFragment.setArguments(bundle);

        Fragment myNongqingFragment = new ShoucangNongQingFragment();
        myNongqingFragment.setArguments(bundle);

        fragments.add(myQuestionFragment);
        fragments.add(myRizhiFragment);
        fragments.add(myNongqingFragment);
        //创建适配器
        pagerAdapter = new MineFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        //viewpager加载适配器
        viewpager.setAdapter(pagerAdapter);
        //tab_title加载viewpagetr
        tablayout.setupWithViewPager(viewpager);

        // Runs after setAdapter so the pager has pages to select; "skip" true selects index 2, the
        // farm-conditions page.
        if (getIntent().getBooleanExtra("skip", false)) {
            viewpager.setCurrentItem(2);
        }
    }
}
