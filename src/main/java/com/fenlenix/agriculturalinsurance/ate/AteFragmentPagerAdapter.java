/*
 * Supplies the four fixed pages of a FragmentPagerAdapter and keeps a position-indexed map of the
 * fragment instances currently attached, so callers can reach a live page. instantiateItem records
 * whatever fragment the superclass returns, which may be an existing one found in the
 * FragmentManager rather than a new one from getItem. destroyItem drops that entry, and
 * getRegisteredFragment reads it back, giving null for any position not currently instantiated.
 */
package com.fenlenix.agriculturalinsurance.ate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.home.ac.fragment.AgriculturalConditionFragment;
import com.fenlenix.agriculturalinsurance.home.log.fragment.LogListFragment;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.LocalQuestionFragment;
import com.fenlenix.agriculturalinsurance.study.StudyFragment;

public class AteFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds only the fragments between instantiateItem and destroyItem for their position.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public AteFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // getCount limits positions to 0–3, so the default branch only repeats page 0's type.
        switch (position) {
            case 0:
                fragment = new LocalQuestionFragment();
                break;
            case 1:
                fragment = new LogListFragment();
                break;
            case 2:
                fragment = new AgriculturalConditionFragment();
                break;
            case 3:
                fragment = new StudyFragment();
                break;
            default:
                fragment = new LocalQuestionFragment();
                break;
        }
        return fragment;
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of switch cases in getItem.
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

}
