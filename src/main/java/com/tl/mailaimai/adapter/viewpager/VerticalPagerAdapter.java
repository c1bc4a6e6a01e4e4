/*
 * Serves fragments to a pager and tab descriptions to a vertical tab layout, using one position
 * for both. setFragments and setTitles must both run before use. The count comes from the fragment
 * list, and getTitle reads the same index from the title list.
 */
package com.tl.mailaimai.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tl.mailaimai.R;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalPagerAdapter extends FragmentStatePagerAdapter implements TabAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public VerticalPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Every tab title uses 14 as its size, with the colors colorPrimary and color_font_dark,
        // and shows the title at this position.
        return new ITabView.TabTitle.Builder().setContent(mTitles.get(position))
                .setTextColor(GlobalUtils.getColor(R.color.colorPrimary), GlobalUtils.getColor(R.color.color_font_dark))
                .setTextSize(14).build();
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        // Returns null for every position.
        return null;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        // Returns null for every position.
        return null;
    }

    @Override
    public int getBackground(int position) {
        // Returns the color value resolved from R.color.wall for every tab.
        return GlobalUtils.getColor(R.color.wall);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setTitles(List<String> tabList) {
        this.mTitles = tabList;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }
}
