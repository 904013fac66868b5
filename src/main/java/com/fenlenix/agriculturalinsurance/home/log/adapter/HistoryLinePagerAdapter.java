/*
 * Feeds a view pager one HistoryLineFragment per entry in the months list, each built fresh in
 * getItem with the shared year and that position's month as arguments. setYearAndMonths swaps both
 * values but does not notify the pager, so the caller must call notifyDataSetChanged afterwards.
 * getItemPosition then makes every existing page be rebuilt from the new data.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenlenix.agriculturalinsurance.home.log.fragment.HistoryLineFragment;

import java.util.List;

public class HistoryLinePagerAdapter extends FragmentStatePagerAdapter{
    private List<String> months;
    private String year;
    public HistoryLinePagerAdapter(FragmentManager fm,List<String> months,String year) {
        super(fm);
        this.months = months;
        this.year = year;
    }
    public HistoryLinePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setYearAndMonths(String year,List<String> months){
        this.year = year;
        this.months = months;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = new HistoryLineFragment();
        bundle.putString("year",year);
        // With a null or empty list no month argument is set, and getCount is then 0 as well.
        if(months != null && months.size() > 0){
            bundle.putString("month",months.get(position));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return months == null ? 0 : months.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return months.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        return -2;
    }
}
