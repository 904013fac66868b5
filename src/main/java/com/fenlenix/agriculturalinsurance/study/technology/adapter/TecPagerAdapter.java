/*
 * Serves one TecFragment page per TecType, titled by the type's name and built with that type's id
 * and the shared type value. Because getItemPosition reports every page as changed, the
 * notifyDataSetChanged in setType makes the pager rebuild its pages. instantiateItem has each
 * page, new or restored, reload page 1 with the current id and type.
 */
package com.fenlenix.agriculturalinsurance.study.technology.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenlenix.agriculturalinsurance.study.technology.bean.TecType;
import com.fenlenix.agriculturalinsurance.study.technology.fragment.TecFragment;

import java.util.ArrayList;
import java.util.List;

public class TecPagerAdapter extends FragmentStatePagerAdapter {

    private List<TecType> types = new ArrayList<>();
    private int type;

    public TecPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference, so later changes to it show up in getCount and the titles.
     */
    public TecPagerAdapter(FragmentManager fm, List<TecType> typelist, int type) {
        super(fm);
        this.types = typelist;
        this.type = type;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE：数据变化时重新创建页面
        return -2;
    }

    public int getType2() {
        return type;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position){
        Bundle bundle = new Bundle();
        int id = types.get(position).getId();
        bundle.putInt("typeid",id);
        bundle.putInt("type",type);
        // The arguments carry the id and type that the fragment reads in onAttach.
        return TecFragment.newInstance(id,type);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getType();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TecFragment f = (TecFragment) super.instantiateItem(container, position);
        int id = types.get(position).getId();
        // This also runs for fragments the pager restores from saved state, so each attached page
        // refetches page 1 with the current type.
        f.loadPage(id, type, true);
        return f;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

}
