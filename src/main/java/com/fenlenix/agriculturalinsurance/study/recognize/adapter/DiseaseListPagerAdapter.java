/*
 * Supplies one DiseaseListFragment per title to a fragment pager, giving each fragment its title's
 * id as "plantTypeId" and the plant id from the constructor as "id". setTitles must run before the
 * pager asks for the count, since getCount reads the list without a null check.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenlenix.agriculturalinsurance.study.recognize.bean.DiseaseTitleBean;
import com.fenlenix.agriculturalinsurance.study.recognize.fragment.DiseaseListFragment;

import java.util.List;

public class DiseaseListPagerAdapter extends FragmentStatePagerAdapter {


    List<DiseaseTitleBean> titles;
    private int plantId;

    public DiseaseListPagerAdapter(FragmentManager fm, int id) {
        super(fm);
        this.plantId = id;
    }

    public List<DiseaseTitleBean> getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this just for pages it holds no fragment for, so a new fragment is built
        // with its arguments each time.
        Bundle bundle = new Bundle();
        DiseaseListFragment fragment = new DiseaseListFragment();
        bundle.putInt("plantTypeId", titles.get(position).getId());
        bundle.putInt("id", plantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Used as the tab text when the pager is linked to a tab strip.
        return titles.get(position).getName();
    }

    /**
     * Does not notify the pager; set titles before attaching the adapter, or call
     * notifyDataSetChanged afterwards.
     */
    public void setTitles(List<DiseaseTitleBean> datas) {
        this.titles = datas;
    }
}
