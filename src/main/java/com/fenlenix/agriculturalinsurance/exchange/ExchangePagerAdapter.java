/*
 * Page adapter with four fixed tabs. Each page fragment is built fresh and given an "industryType"
 * argument of 6, and a matching switch supplies the titles. FragmentPagerAdapter calls getItem
 * only when the manager holds no fragment for that position yet. For that reason getItem returns a
 * new instance each time rather than a cached one.
 */
package com.fenlenix.agriculturalinsurance.exchange;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.agriculturalinsurance.exchange.achievement.fragment.TeamChengguoFragment;
import com.fenlenix.agriculturalinsurance.exchange.article.fragment.HotArticleFragment;
import com.fenlenix.agriculturalinsurance.exchange.member.fragment.ExpertListLibraryFragment;
import com.fenlenix.agriculturalinsurance.exchange.qa.fragment.TeanQuestionFragment;

public class ExchangePagerAdapter extends FragmentPagerAdapter {
    public ExchangePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 each pick one fragment type and attach the same argument bundle before
        // returning it, so the fragment can read the value once it is attached.
        switch (position) {
            case 0:
                ExpertListLibraryFragment expertlistFragment = new ExpertListLibraryFragment();
                Bundle expertlistFragmentBundle = new Bundle();
                expertlistFragmentBundle.putInt("industryType", 6);
                expertlistFragment.setArguments(expertlistFragmentBundle);
                return expertlistFragment;
            case 1:
                HotArticleFragment hotArticleFragment = new HotArticleFragment();
                Bundle hotArticleFragmentBundle = new Bundle();
                hotArticleFragmentBundle.putInt("industryType", 6);
                hotArticleFragment.setArguments(hotArticleFragmentBundle);
                return hotArticleFragment;
            case 2:
                TeanQuestionFragment teanQuestionFragmentNine = new TeanQuestionFragment();
                Bundle teanQuestionFragmentNineBundle = new Bundle();
                teanQuestionFragmentNineBundle.putInt("industryType", 6);
                teanQuestionFragmentNine.setArguments(teanQuestionFragmentNineBundle);
                return teanQuestionFragmentNine;
            case 3:
                TeamChengguoFragment teamChengguoFragment = new TeamChengguoFragment();
                Bundle teamChengguoFragmentBundle = new Bundle();
                teamChengguoFragmentBundle.putInt("industryType", 6);
                teamChengguoFragment.setArguments(teamChengguoFragmentBundle);
                return teamChengguoFragment;
            // Reached only for a position outside 0 to 3; the fragment returned here gets no
            // arguments at all.
            default:
                return new TeanQuestionFragment();
        }

    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle. Raising it without adding cases yields
        // pages from the default branch with blank titles.
        return 4;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "团队人员";
            case 1:
                return "精华文章";
            case 2:
                return "团队问答";
            case 3:
                return "团队成果";
        }
        // Positions outside 0 to 3 get an empty title instead of null.
        return "";
    }
}
