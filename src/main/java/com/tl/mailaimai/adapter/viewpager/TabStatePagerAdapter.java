/*
 * Serves fragments and tab titles, with FragmentStatePagerAdapter handling fragment state.
 * setFragments and setTitles must both run before use. The count comes from the fragment list, and
 * each position also indexes the title list, so that list must be at least as long.
 */
package com.tl.mailaimai.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTabList;
    private List<Fragment> mFragments;

    public TabStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setTitles(List<String> tabList) {
        this.mTabList = tabList;
    }

    public void setFragments(List<Fragment> fragments) {
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
