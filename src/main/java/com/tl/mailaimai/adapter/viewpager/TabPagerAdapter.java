/*
 * Feeds fragments and titles to a ViewPager. setFragments and setTitles must both run before the
 * pager asks for count, items or titles. The fragment list sets the page count, and the titles
 * array must be at least that long.
 */
package com.tl.mailaimai.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<Fragment> mFragments;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setTitles(String[] mTitles) {
        this.mTitles = mTitles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
