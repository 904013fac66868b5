/*
 * Builds a fixed three-page pager showing question, answer and comment fragments. It also keeps a
 * position-to-fragment map: instantiateItem fills it and destroyItem clears it. As a result,
 * getRegisteredFragment returns the page that is live now, or null.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.mine.collect.fragment.MyQuestionFragment;
import com.fenlenix.agriculturalinsurance.mine.qa.fragment.MyAnswerFragment;
import com.fenlenix.agriculturalinsurance.mine.qa.fragment.MyCommentFragment;

public class MyQaPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds only the pages whose views exist right now. Positions never instantiated, or already
     * destroyed, read as null.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public MyQaPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // The superclass calls this only when its FragmentManager holds no fragment for the
        // position. The default branch is never reached while getCount returns 3.
        switch (position) {
            case 0:
                return new MyQuestionFragment();
            case 1:
                return new MyAnswerFragment();
            case 2:
                return new MyCommentFragment();
            default:
                return new MyQuestionFragment();
        }
    }
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored by the FragmentManager instead of one
        // built by getItem, so recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
