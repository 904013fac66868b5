/*
 * Supplies two pages of LocalInfoFragment to a pager, both with argument "type" 1 and differing
 * only in "typeId" (0 or 1). instantiateItem and destroyItem keep a position-to-fragment map in
 * step with the fragments the pager currently holds, so callers can reach a live page through
 * getRegisteredFragment.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.home.info.fragment.LocalInfoFragment;

public class InfoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds a fragment only between instantiateItem and destroyItem for its position; keys are the
     * page indexes 0 and 1.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    public InfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        LocalInfoFragment f;
        Bundle args;
        switch (i) {
            // default also catches position 0 and gives typeId 0; only position 1 reaches the case
            // below, which gives typeId 1.
            default:
                f = new LocalInfoFragment();
                args = new Bundle();
                args.putInt("typeId", 0);
                args.putInt("type", 1);
                f.setArguments(args);
                return f;
            case 1:
                f = new LocalInfoFragment();
                args = new Bundle();
                args.putInt("typeId", 1);
                args.putInt("type", 1);
                f.setArguments(args);
                return f;
        }

    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returns null when the page at that position has not been instantiated yet or has already
     * been destroyed.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back an existing fragment from the FragmentManager rather than
        // calling getItem, so the map records whichever instance is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
}
