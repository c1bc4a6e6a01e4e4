/*
 * Hosts six TraditionOrderListFragment pages in a ViewPager linked to a TabLayout. The first page
 * gets no arguments, and each of the others gets a "type" argument. The launching intent's "type"
 * extra picks which page is shown first. The search icon opens OrderSearchActivity with type 0,
 * and the back icon or the title closes the screen.
 */
package com.tl.mailaimai.ui.order.tradition;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.ui.order.OrderSearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class TraditionOrderListActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_order_tv)
    TextView ivOrderTv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int type;
    @BindView(R.id.iv_order_search)
    ImageView ivOrderSearch;
    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The titles' order must match the order fragments are added in setupTabViewPager, because the
     * pager adapter pairs the two lists by index.
     */
    private List<String> tabTitles = new ArrayList<String>(){{
        add("全部");
        add("待付款");
        add("拼团中");
        add("待收货");
        add("待评价");
        add("退款售后");
    }};
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tradition_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, type stays 0 and the first page is shown.
            type = bundle.getInt("type");
        }
        setupTabViewPager();
    }

    private void setupTabViewPager() {
        for (String tab : tabTitles)
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        // Unlike the others, this page gets no arguments.
        TraditionOrderListFragment fragmentAll=new TraditionOrderListFragment();
        fragments.add(fragmentAll);
        TraditionOrderListFragment fragment0 = new TraditionOrderListFragment();
        Bundle b0 = new Bundle();
        b0.putInt("type", 0);
        fragment0.setArguments(b0);
        fragments.add(fragment0);

        TraditionOrderListFragment fragment1 = new TraditionOrderListFragment();
        Bundle b1 = new Bundle();
        b1.putInt("type", 1);
        fragment1.setArguments(b1);
        fragments.add(fragment1);

        // Type values do not follow tab positions: tabs 1 to 5 send 0, 1, 6, 4 and 5. For example,
        // the fourth tab sends 6.
        TraditionOrderListFragment fragment4 = new TraditionOrderListFragment();
        Bundle b4 = new Bundle();
        b4.putInt("type", 6);
        fragment4.setArguments(b4);
        fragments.add(fragment4);

        TraditionOrderListFragment fragment2 = new TraditionOrderListFragment();
        Bundle b2 = new Bundle();
        b2.putInt("type", 4);
        fragment2.setArguments(b2);
        fragments.add(fragment2);

        TraditionOrderListFragment fragment3 = new TraditionOrderListFragment();
        Bundle b3 = new Bundle();
        b3.putInt("type", 5);
        fragment3.setArguments(b3);
        fragments.add(fragment3);

        TabStatePagerAdapter pagerAdapter =new TabStatePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Here type is a page index, not a fragment type value; type 3 opens the fourth tab, whose
        // fragment was given 6. ViewPager clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(type);
    }


    @OnClick({R.id.iv_order_search, R.id.iv_order_back, R.id.iv_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_order_search:
                Bundle b5 = new Bundle();
                // Search always starts with type 0, whichever tab is showing.
                b5.putInt("type", 0);
                ActivityUtils.startActivity(OrderSearchActivity.class, b5);
                break;
            case R.id.iv_order_back:
            // The back icon and the title text both just close the activity.
            case R.id.iv_order_tv:
                finish();
                break;
        }
    }


}
