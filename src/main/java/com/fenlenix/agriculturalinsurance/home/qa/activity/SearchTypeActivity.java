/*
 * Lets the user pick types from two SearchTypeFragment panels and shows each pick as a removable
 * chip in a horizontal strip. On the title bar's commit it returns the list as the "type" extra
 * with RESULT_OK. initViews reads the mode, the preselected list and the ismore flag from the
 * launching intent, builds chips for preselected types, wires the title bar, pager and tabs, then
 * adds both fragments to the frame. selectedTypes holds the beans and selectedIds their ids, kept
 * in step so the same id is not added twice. Fragments report picks through onTypeSelected and
 * hear about chip removals through updateChecked.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.SearchTypePagerAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.SearchTypeFragment;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.SearchTypeFragment.OnTypeSelectListener;
import com.fenlenix.agriculturalinsurance.home.qa.view.ItemTypeView;

import java.util.ArrayList;

public class SearchTypeActivity extends BaseActivity implements OnTypeSelectListener, OnClickListener {
    /**
     * Values of the "flag" extra. The mode chooses the title text and the parentId each fragment
     * receives, although the code compares mode with the literals 0 and 1.
     */
    public static final int VARIETY_MODE = 1;
    public static final int CATEGORY_MODE = 0;

    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.types)
    LinearLayout types;
    @BindView(R.id.zhongzhi)
    TextView zhongzhi;
    @BindView(R.id.yangzhi)
    TextView yangzhi;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scroll)
    HorizontalScrollView scroll;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Starts as the intent's list, which may be null; onTypeSelected creates it when it is null.
     * This list is what gets passed to both fragments and to the pager adapter.
     */
    ArrayList<SearchTypeBean> selectedTypes;
    /**
     * Ids of the beans in selectedTypes. Duplicate checks in onTypeSelected compare these ids
     * rather than the beans.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();
    private SearchTypeFragment zhongzhiFragment;
    private SearchTypeFragment yangzhiFragment;
    private FragmentTransaction transaction;
    private int mode;
    private boolean isMore;

    private SearchTypePagerAdapter pagerAdapter;

    /**
     * Creates each fragment only while its field is null, so a repeat call adds nothing. Both
     * fragments get the same flag, ismore and typeid arguments and differ only in parentId. With
     * mode 1 yangzhiFragment gets 201 and zhongzhiFragment 200; with mode 0 they get 501 and 500.
     * Any other mode, such as the default -1, puts no parentId at all.
     */
    private void addFragments() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (yangzhiFragment == null) {
            yangzhiFragment = new SearchTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", mode);
            bundle.putBoolean("ismore", isMore);
            bundle.putSerializable("typeid", selectedTypes);
            if (mode == 1) { //品种
                bundle.putInt("parentId", 201);
            } else if (mode == 0) { //分类
                bundle.putInt("parentId", 501);
            }
            yangzhiFragment.setOnTypeSelectListener(this);
            yangzhiFragment.setArguments(bundle);
            // Both fragments are added to the same container in one transaction, and neither is
            // hidden here.
            transaction.add(R.id.frame, yangzhiFragment);
        }
        if (zhongzhiFragment == null) {
            zhongzhiFragment = new SearchTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", mode);
            bundle.putBoolean("ismore", isMore);
            bundle.putSerializable("typeid", selectedTypes);
            if (mode == 1) {
                bundle.putInt("parentId", 200);
            } else if (mode == 0) {
                bundle.putInt("parentId", 500);
            }
            zhongzhiFragment.setArguments(bundle);
            zhongzhiFragment.setOnTypeSelectListener(this);
            transaction.add(R.id.frame, zhongzhiFragment);
        }
        transaction.commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchtype;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent i = getIntent();
        // Becomes -1 when the extra is absent. Then no title is set below and addFragments puts no
        // parentId.
        mode = i.getIntExtra("flag", -1);
        // Unchecked cast of the serializable extra. This is null when no "type" extra was sent.
        selectedTypes = (ArrayList<SearchTypeBean>) i.getSerializableExtra("type");
        if (selectedTypes != null && selectedTypes.size() > 0) {
            types.setVisibility(View.VISIBLE);
            // For each preselected bean, records its id and adds a chip. The chip's delete button
            // removes the bean from the strip and from both lists, and updates both fragments'
            // checked state.
            for (int index = 0; index < selectedTypes.size(); index++) {
                selectedIds.add(selectedTypes.get(index).getId());
                final SearchTypeBean bean = selectedTypes.get(index);
                final ItemTypeView itemView = new ItemTypeView(this);
                itemView.setText(selectedTypes.get(index).getName());
                itemView.setDelete(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        types.removeView(itemView);
                        selectedTypes.remove(bean);
                        // Integer.valueOf makes this remove(Object). remove(int) would treat the
                        // id as an index: for example, id 201 on a three-item list would throw
                        // IndexOutOfBoundsException.
                        selectedIds.remove(Integer.valueOf(bean.getId()));
                        // Both fragments are created later in this method by addFragments. A chip
                        // can only be tapped after initViews returns, by which time both fields
                        // are set.
                        zhongzhiFragment.updateChecked(selectedTypes, bean);
                        yangzhiFragment.updateChecked(selectedTypes, bean);
                    }
                });
                types.addView(itemView);
            }
        }
        isMore = i.getBooleanExtra("ismore", false);
        if (mode == 0) title.setTitle("选择分类");
        else if (mode == 1) title.setTitle("选择品种");
        // Only with ismore does the title bar's right side show commit text; otherwise it is set
        // empty.
        if (isMore) title.setTitleRight("提交");
        else title.setTitleRight("");
        zhongzhi.setOnClickListener(this);
        yangzhi.setOnClickListener(this);
        pagerAdapter = new SearchTypePagerAdapter(getSupportFragmentManager(), mode, isMore, this, selectedTypes);
        viewpager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewpager);
        title.setBackListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setCommitListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", selectedTypes);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Fragments are added before the first tab is styled, so the zhongzhi highlight below
        // matches a fragment already present.
        addFragments();
        // zhongzhi starts highlighted, in the same colours onClick gives a tapped tab.
        zhongzhi.setTextColor(getResources().getColor(R.color.title_green));
        zhongzhi.setBackgroundResource(R.color.white);
    }

    @Override
    public void onClick(View view) {
        // Opens a fresh transaction for each click. hideFragments hides both panels and resets
        // both tabs; the tapped tab's panel is then shown and highlighted. Clicks on any other
        // view open a transaction that is never committed.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.zhongzhi:
                hideFragments(transaction);
                zhongzhi.setTextColor(getResources().getColor(R.color.title_green));
                transaction.show(zhongzhiFragment);
                zhongzhi.setBackgroundResource(R.color.white);
                transaction.commit();
                break;
            case R.id.yangzhi:
                hideFragments(transaction);
                yangzhi.setTextColor(getResources().getColor(R.color.title_green));
                yangzhi.setBackgroundResource(R.color.white);
                transaction.show(yangzhiFragment);
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTypeSelected(final SearchTypeBean bean) {
        types.setVisibility(View.VISIBLE);
        final ItemTypeView itemView = new ItemTypeView(this);
        itemView.setText(bean.getName());
        itemView.setDelete(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                types.removeView(itemView);
                selectedTypes.remove(bean);
                selectedIds.remove(Integer.valueOf(bean.getId()));
                zhongzhiFragment.updateChecked(selectedTypes, bean);
                yangzhiFragment.updateChecked(selectedTypes, bean);
                // Also notifies the pager adapter so its pages reflect the removal.
                pagerAdapter.notifyDataSetChanged();
            }
        });
        // Covers launch with no "type" extra, where selectedTypes is still null.
        if (selectedTypes == null)
            selectedTypes = new ArrayList<>();
        // An empty list always accepts the bean. Otherwise the bean is added only if its id is
        // absent: with ids [7, 9], picking id 9 again changes nothing.
        if (selectedTypes.size() == 0) {
            selectedIds.add(bean.getId());
            selectedTypes.add(bean);
            types.addView(itemView);
        } else {
            if (!selectedIds.contains(bean.getId())) {
                selectedTypes.add(bean);
                selectedIds.add(bean.getId());
                types.removeView(itemView);
                types.addView(itemView);
            }
        }
        // Scrolls the chip strip to its right end, where addView placed the newest chip.
        scroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * 隐藏Fragment，并重置两个标签的颜色
     *
     * @param transaction 当前事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Works on the caller's uncommitted transaction; the caller shows one panel and commits.
        transaction.hide(zhongzhiFragment);
        transaction.hide(yangzhiFragment);
        zhongzhi.setTextColor(getResources().getColor(R.color.inquiry_history_color));
        zhongzhi.setBackgroundResource(R.color.background);
        yangzhi.setBackgroundResource(R.color.background);
        yangzhi.setTextColor(getResources().getColor(R.color.inquiry_history_color));
    }

}
