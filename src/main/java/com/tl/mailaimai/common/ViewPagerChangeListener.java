/*
 * Keeps a ViewPagerIndicator in step with a ViewPager. Only the page-selected callback acts and
 * passes the new index on. The scroll callbacks are empty, so the indicator jumps to the new page
 * instead of following the drag.
 */
package com.tl.mailaimai.common;

import android.support.v4.view.ViewPager;

import com.tl.mailaimai.view.ViewPagerIndicator;

/**
 * Moves a ViewPagerIndicator to the page the pager selects.
 */
public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPagerIndicator mIndicator;

    public ViewPagerChangeListener(ViewPagerIndicator indicator) {
        mIndicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
