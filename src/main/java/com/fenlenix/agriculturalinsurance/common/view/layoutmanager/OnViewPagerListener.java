/*
 * Callbacks ViewPagerLayoutManager raises as pages lay out, scroll, settle and leave.
 */
package com.fenlenix.agriculturalinsurance.common.view.layoutmanager;

/**
 * ViewPagerLayoutManager 的翻页回调
 */
public interface OnViewPagerListener {

    /** 第一页已显示 */
    void onInitComplete();

    /** 页面滑出屏幕；isNext 为 true 表示滑向下一页时释放 */
    void onPageRelease(boolean isNext, int position);

    /** 页面停稳；isBottom 表示是否是最后一页 */
    void onPageSelected(int position, boolean isBottom);

    /**
     * position is the first laid-out page, positionOffset the fraction of it scrolled past,
     * positionOffsetPixels that distance in pixels.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
