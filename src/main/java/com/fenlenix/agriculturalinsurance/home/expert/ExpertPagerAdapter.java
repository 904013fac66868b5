/*
 * Supplies the two pages of a ViewPager and records each live fragment by position, so callers can
 * reach the instance actually on screen rather than a fresh one from getItem.
 */
package com.fenlenix.agriculturalinsurance.home.expert;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.exchange.atePeople.AtePeopleFragment;
import com.fenlenix.agriculturalinsurance.exchange.member.fragment.ExpertListLibraryFragment;

public class ExpertPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds only instantiated fragments. Entries are added in instantiateItem and dropped in
     * destroyItem, so lookups for any other position return null.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    public ExpertPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            // Default shares case 0, so every position other than 1 yields the first page.
            default:
            case 0:
                return new AtePeopleFragment();
            case 1:
                return new ExpertListLibraryFragment();
        }
    }

    public Fragment getRegisteredFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
