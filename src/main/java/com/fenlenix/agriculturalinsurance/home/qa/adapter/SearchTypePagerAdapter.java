/*
 * Builds a two-tab pager of SearchTypeFragment pages, titled 种植 and 养殖, from the mode, isMore
 * flag, listener and typeList kept by the constructor. getItem makes a new fragment whose argument
 * bundle carries those values plus a parentId picked from mode and position, and records it in
 * currentFragment. instantiateItem passes each position to FragmentPagerAdapter, which calls
 * getItem only when no fragment is yet held for that page. getCount and getPageTitle both read
 * titles, so tab count and labels stay in step.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchTypeActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.SearchTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchTypePagerAdapter extends FragmentPagerAdapter {
    private SearchTypeFragment plantFragment;
    private SearchTypeFragment breedFragment;
    /**
     * Tab labels by position; its length sets the page count, so TYPE_PLANT and TYPE_BREED must
     * stay valid indexes into it.
     */
    private String[] titles = {"种植", "养殖"};
    /**
     * 种植
     */
    public static final int TYPE_PLANT = 0;
    /**
     * 养殖
     */
    public static final int TYPE_BREED = 1;
    /**
     * Holds the fragment last built by getItem, which returns it, so a position other than the two
     * types yields the previous page or null.
     */
    private SearchTypeFragment currentFragment = null;
    private SearchTypeActivity activity;

    private SearchTypeFragment.OnTypeSelectListener listener;
    private ArrayList<SearchTypeBean> typeList;

    private int mode;
    private boolean isMore;

    public SearchTypePagerAdapter(FragmentManager fm, int mode, boolean isMore, SearchTypeFragment.OnTypeSelectListener listener, ArrayList<SearchTypeBean> typeList) {
        super(fm);
        this.mode = mode;
        this.isMore = isMore;
        this.listener = listener;
        this.typeList = typeList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 and 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public SearchTypeFragment getItem(int position) {
        if (position == TYPE_PLANT) {
                plantFragment = new SearchTypeFragment();
                plantFragment.setOnTypeSelectListener(listener);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", mode);
                bundle.putBoolean("ismore", isMore);
                // Both tabs get the same typeList reference under the key typeid.
                bundle.putSerializable("typeid", typeList);
                // parentId depends on mode and tab: mode 1 gives 200 here and 201 on the second
                // tab, mode 0 gives 500 and 501, and any other mode leaves the key out.
                if (mode == 1) {
                    bundle.putInt("parentId", 200);
                } else if (mode == 0) {
                    bundle.putInt("parentId", 500);
                }
                plantFragment.setArguments(bundle);
                currentFragment = plantFragment;
        } else if (position == TYPE_BREED) {
                breedFragment = new SearchTypeFragment();
                breedFragment.setOnTypeSelectListener(listener);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flag", mode);
                bundle1.putBoolean("ismore", isMore);
                bundle1.putSerializable("typeid", typeList);
                if (mode == 1) {
                    bundle1.putInt("parentId", 201);
                } else if (mode == 0) {
                    bundle1.putInt("parentId", 501);
                }
                breedFragment.setArguments(bundle1);
                currentFragment = breedFragment;
        }
        return currentFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = null;

        // Every case defers to FragmentPagerAdapter, which reattaches a fragment already held for
        // this page or calls getItem; the two known positions also cast the result to
        // SearchTypeFragment.
        switch (position) {
            case TYPE_PLANT:
                fragment = (SearchTypeFragment) super.instantiateItem(container, position);
                break;

            case TYPE_BREED:
                fragment = (SearchTypeFragment) super.instantiateItem(container, position);
                break;

            default:
                fragment = super.instantiateItem(container, position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * POSITION_NONE: pages are always recreated
     */
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }


    public void updateTypeList(List<SearchTypeBean> list){

    }
}
