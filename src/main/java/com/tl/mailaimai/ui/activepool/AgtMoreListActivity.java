/*
 * Shows the sub-categories of one first-level goods category as swipeable tabs, each backed by an
 * AgtMoreListFragment. onCreate reads a serialized PfgType from the "pfgType" intent extra. If
 * that extra is present, it sets the toolbar title and builds the pager. If it is missing, only
 * the no-goods view is shown and no tabs are created. Each fragment receives pfgTypeId1, and every
 * tab except the first also receives its own pfgTypeId2. The search menu item opens SearchActivity
 * with searchType 15.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtSaleInfoBean;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.ArrayList;

/**
 * 分类
 */
public class AgtMoreListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Null when the intent has no extras or no "pfgType" entry; in that case onCreate takes the
     * empty-view branch and initView never runs.
     */
    private AgtSaleInfoBean.PfgType pfgType;

    private String pfgTypeId1, pfgTypeName1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pfgType = (AgtSaleInfoBean.PfgType) bundle.getSerializable("pfgType");
        }

        if (pfgType != null) {
            pfgTypeId1 = pfgType.getPfgTypeId1();
            pfgTypeName1 = pfgType.getPfgTypeName1();
            title.setText(pfgTypeName1);
            // initView reads pfgType and pfgTypeId1, so it must run only after both are set above.
            initView();
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1));
        }
    }

    private void initView() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Runs size + 1 times, because index 0 is the extra "全部" tab and index i maps to sub-type
        // i - 1. For example, 3 sub-types give 4 tabs, and tab 2 shows sub-type 1.
        // getSubTypeList() must not be null here.
        for (int i = 0; i < pfgType.getSubTypeList().size() + 1; i++) {
            Fragment fragment = new AgtMoreListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pfgTypeId1", pfgTypeId1);
            // The first tab's bundle gets no "pfgTypeId2", so its fragment reads null for the
            // second-level id.
            if (i == 0) {
                titles.add("全部");
            } else {
                titles.add(pfgType.getSubTypeList().get(i - 1).getPfgTypeName2());
                bundle.putString("pfgTypeId2", pfgType.getSubTypeList().get(i - 1).getPfgTypeId2());
            }
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            // Each fragment gets its own bundle, created fresh on every pass, so no two tabs share
            // arguments.
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        TabStatePagerAdapter pagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        // Links the tab strip to the pager so that selecting a tab and swiping pages stay in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected CharSequence getTitleContent() {
        return "分类";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            // The search screen receives 15 here, while FlashSaleListActivity passes 14.
            bundle.putInt("searchType", 15);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
