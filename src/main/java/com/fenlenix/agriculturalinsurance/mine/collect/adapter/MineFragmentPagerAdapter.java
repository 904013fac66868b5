/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists, set together in
 * the constructor or through setData. The page count follows the fragment list, and a title is
 * looked up at the same position, so both lists must share one order and hold at least as many
 * titles as fragments.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MineFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public MineFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MineFragmentPagerAdapter(FragmentManager fm, List<String> titles,
                                    List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // A null fragment list, as the one-argument constructor leaves it, reports zero pages, so
        // getItem and getPageTitle are not asked for anything.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setData(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

}
