/*
 * Supplies the three price pages to a ViewPager and builds a fresh fragment for a position
 * whenever the pager asks for one.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.home.price.MarketPriceFragment;
import com.fenlenix.agriculturalinsurance.home.price.PriceAnalysisFragment;
import com.fenlenix.agriculturalinsurance.home.price.WholesalePriceFragment;

/**
 * 价格行情的页面：全国行情、本地价格、市场分析，与MarketPriceActivity的标签顺序一致
 */
public class ItemVpPriceAdapter extends FragmentPagerAdapter {

    public ItemVpPriceAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Since getCount returns 3, the default branch serves only position 2. Adding a page means
        // raising getCount and adding a case before default.
        switch (position) {
            case 0:
                return new WholesalePriceFragment();
            case 1:
                return new MarketPriceFragment();
            default:
                return new PriceAnalysisFragment();
        }
    }

    @Override
    public int getCount() {
        // Keeps positions in the range 0 to 2, which the switch above covers.
        return 3;
    }
}
