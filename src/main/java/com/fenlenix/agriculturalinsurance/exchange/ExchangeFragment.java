/*
 * Sets up the exchange screen. It first tints the status bar, then fills a ViewPager with three
 * child fragments and hands the pager, titles and fragments to a SlidingTabLayout, which keeps the
 * tabs and pages in step. The generated binding injects mTl and mVp, so they must not be touched
 * before that binding has run.
 */
package com.fenlenix.agriculturalinsurance.exchange;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.exchange.article.fragment.HotArticleFragment;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.AtePeopleFragment;
import com.fenlenix.agriculturalinsurance.exchange.member.fragment.ExpertListLibraryFragment;

import java.util.ArrayList;

public class ExchangeFragment extends BaseFragment {

    @BindView(R.id.tl_fragment_exchange)
    SlidingTabLayout mTl;

    @BindView(R.id.vp_fragment_exchange)
    ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }
    
    @Override
    protected void initView(View mView) {
        StatusBarUtils.setStatusBarColor(getActivity(),R.color.global_color);
        StatusBarUtils.setStatusBarDarkMode(getActivity(),false, false);
        
        
        super.initView(mView);


        // Keeps one page on each side of the current one alive; with three pages, sitting on the
        // middle tab keeps all of them.
        mVp.setOffscreenPageLimit(1);
        // Titles pair with the fragments added below by index, so both must keep the same order
        // and length.
        String[] titles = new String[]{"农技人员","专家团队","精华文章"};
        ArrayList<Fragment> list = new ArrayList<>();

        list.add(new AtePeopleFragment());
        list.add(new ExpertListLibraryFragment());
        list.add(new HotArticleFragment());

        mTl.setViewPager(mVp,titles,getActivity(),
                list);

    }
    
}
