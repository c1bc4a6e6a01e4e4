/*
 * Shows appeals in two tabs, pending and processed, each backed by its own list fragment. onCreate
 * builds both fragments with a state argument, hands titles and fragments to a pager adapter,
 * links the tab strip to the pager and opens the first tab.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabPagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申诉
 */
public class AppealMsgListActivity extends BaseActivity {

    /**
     * Filled by the matching view-binding class and set back to null on unbind.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Titles pair with fragments by index, so the first title labels the state-0 fragment and the
     * second labels the state-1 fragment.
     */
    private String[] mTitles = {"待处理", "已处理"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        AppealMsgListFragment fragmentA = new AppealMsgListFragment();
        Bundle bundleA = new Bundle();
        // The fragment reads this "state" key in init and sends it with every list request, so the
        // two tabs query different appeal sets.
        bundleA.putInt("state", 0);
        fragmentA.setArguments(bundleA);

        AppealMsgListFragment fragmentB = new AppealMsgListFragment();
        Bundle bundleB = new Bundle();
        bundleB.putInt("state", 1);
        fragmentB.setArguments(bundleB);

        mFragmentList.add(fragmentA);
        mFragmentList.add(fragmentB);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setTitles(mTitles);
        adapter.setFragments(mFragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_representations;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "申诉";
    }

}
