package com.tl.mailaimai.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabPagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host: home, categories, messages, cart and mine, switched by the bottom tab row.
 */
public class MainActivity extends BaseActivity {

    private static final String[] TITLES = {"首页", "分类", "消息", "进货单", "我的"};
    /**
     * MineFragment starts SetNameActivity from this activity with this request code.
     */
    private static final int REQUEST_CODE_SET_NAME = 5001;

    private NoSlideViewPager viewPager;
    private TextView[] mTabs;
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.vp_main);
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_classify),
                findViewById(R.id.tv_tab_credit), findViewById(R.id.tv_tab_purchase_order),
                findViewById(R.id.tv_tab_mine)};

        mFragments.add(HomeFragment.createInstance());
        mFragments.add(ClassifyFragment.createInstance());
        mFragments.add(CreditFragment.createInstance());
        mFragments.add(PurchaseOrderFragment.createInstance());
        mFragments.add(MineFragment.createInstance());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setTitles(TITLES);
        adapter.setFragments(mFragments);
        // All pages stay alive; the pager only marks the current one visible, which starts its
        // lazy loading.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setAdapter(adapter);

        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(v -> setPageSelected(position));
        }
        setPageSelected(0);
    }

    /**
     * Shows the page at position and highlights its tab.
     */
    public void setPageSelected(int position) {
        viewPager.setCurrentItem(position, false);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
            mTabs[i].setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.color_font_red : R.color.color_font_dark));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new nickname comes back here, not to the fragment; doSomething checks the code.
        if (requestCode == REQUEST_CODE_SET_NAME && resultCode == RESULT_OK) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragment) {
                    ((MineFragment) fragment).doSomething(requestCode, data);
                }
            }
        }
    }
}
