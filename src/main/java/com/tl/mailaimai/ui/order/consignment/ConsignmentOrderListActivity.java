/*
 * Screen listing consignment orders in six tabs, each page an order-list fragment. In
 * setupTabViewPager, the first fragment gets no arguments and the other five carry a "type"
 * integer. The fragments and the titles go to a state pager adapter, which then drives the
 * TabLayout. The launching intent's "type" extra chooses the tab shown first. The options menu
 * opens order search or the settled-order list.
 */
package com.tl.mailaimai.ui.order.consignment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.ui.order.AgtAccOrderListActivity;
import com.tl.mailaimai.ui.order.OrderSearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

//代销订单列表
public class ConsignmentOrderListActivity extends BaseActivity {

    /**
     * These two views are assigned by ConsignmentOrderListActivity_ViewBinding. They must be bound
     * before setupTabViewPager runs, because it uses both directly.
     */
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Index of the tab to open first. It comes from the intent extras and defaults to 0, the first
     * tab, when there are no extras or no "type" key.
     */
    private int type;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in page order. Index i must describe fragments.get(i), since both lists go to the
     * pager adapter side by side.
     */
    private List<String> tabTitles = new ArrayList<String>() {{
        add("全部");
        add("待审核");
        add("待收货");
        add("待结算");
        add("待处理");
        add("待评价");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a missing "type" also opens the first
        // tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        setupTabViewPager();
    }

    //设置viewpager和tabLayout联动
    private void setupTabViewPager() {
        // Tabs are added here by hand. setupWithViewPager below then rebuilds the tab strip from
        // the adapter's titles, so the titles that end up shown are the ones passed to setTitles.
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The first page's fragment gets no arguments at all, unlike the other five.
        Fragment allFragment = new ConsignmentOrderListFragment();
        fragments.add(allFragment);

        // For pages 1 to 5, the "type" argument is, in order, 6, 1, 2, 3 and 4. A page's tab index
        // and its type value differ; for example, tab 2 carries type 1.
        Fragment agtAuditFragment = new ConsignmentOrderListFragment();
        Bundle onAgt = new Bundle();
        onAgt.putInt("type", 6);
        agtAuditFragment.setArguments(onAgt);
        fragments.add(agtAuditFragment);

        Fragment onAuditFragment = new ConsignmentOrderListFragment();
        Bundle onAudit = new Bundle();
        onAudit.putInt("type", 1);
        onAuditFragment.setArguments(onAudit);
        fragments.add(onAuditFragment);

        Fragment unShippedFragment = new ConsignmentOrderListFragment();
        Bundle unShipped = new Bundle();
        unShipped.putInt("type", 2);
        unShippedFragment.setArguments(unShipped);
        fragments.add(unShippedFragment);

        Fragment goodsArFragment = new ConsignmentOrderListFragment();
        Bundle goodsAr = new Bundle();
        goodsAr.putInt("type", 3);
        goodsArFragment.setArguments(goodsAr);
        fragments.add(goodsArFragment);

        Fragment shippedFragment = new ConsignmentOrderListFragment();
        Bundle shipped = new Bundle();
        shipped.putInt("type", 4);
        shippedFragment.setArguments(shipped);
        fragments.add(shippedFragment);

        // The adapter receives the same fragment and title lists, in the same order, so page i
        // pairs fragments.get(i) with tabTitles.get(i).
        TabStatePagerAdapter mAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        mAdapter.setTitles(tabTitles);
        viewPager.setAdapter(mAdapter);
        // Linking after setAdapter lets the tab strip fill from the adapter's titles and stay in
        // step with swipes.
        tabLayout.setupWithViewPager(viewPager);
        // The value is used as a page index from 0 to 5. For example, an intent with type 3 opens
        // the fourth page, whose fragment carries type 2.
        viewPager.setCurrentItem(type);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_consignment_order_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "代销订单";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agt_order_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens OrderSearchActivity with type 1. The other menu entry opens
        // AgtAccOrderListActivity with no extras. Both branches still return the superclass
        // result.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            ActivityUtils.startActivity(OrderSearchActivity.class, bundle);
        } else if (item.getItemId() == R.id.agt_acc_order) {
            ActivityUtils.startActivity(AgtAccOrderListActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }
}
