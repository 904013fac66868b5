/*
 * Supplies a seven-page fragment pager in which each page is a PriceAnalysisChildFragment given
 * one product name through its "product" argument. instantiateItem and destroyItem keep
 * fragmentCache matched to the pages the FragmentManager currently holds, so getRegisteredFragment
 * returns a live page or null.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PriceAnalysisPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem reads this array by page position, and its seven entries match the count that
     * getCount returns.
     */
    String[] productNames = {"西瓜", "大蒜", "辣椒", "葡萄", "猪", "土豆", "鸡"};
    SparseArray<Fragment> fragmentCache = new SparseArray<>();

    @SuppressLint("WrongConstant")
    public PriceAnalysisPagerAdapter(FragmentManager fragmentManager) {
        // The literal 1 is passed as FragmentPagerAdapter's behavior flag; in androidx that value
        // is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches the resumed
        // state.
        super(fragmentManager, 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除指定位置的Fragment
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        // This runs only when the FragmentManager has no fragment for the position. A position
        // outside 0 to 6 would overrun productNames.
        PriceAnalysisChildFragment childFragment = new PriceAnalysisChildFragment();
        Bundle args = new Bundle();
        args.putString("product", productNames[i]);
        childFragment.setArguments(args);
        return childFragment;
    }

    @Override
    public int getCount() {
        return 7;
    }

    /**
     * 获取指定位置对应的Fragment
     */
    public Fragment getRegisteredFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment that the FragmentManager kept or restored rather
        // than one built by getItem, so caching here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // 缓存Fragment
        fragmentCache.put(position, fragment);
        return fragment;
    }
}
