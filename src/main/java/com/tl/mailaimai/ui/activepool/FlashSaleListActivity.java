/*
 * Flash-sale screen that requests activity info for FLASH_SALE_TYPE and town, then fills an ad
 * banner and a tab pager of FlashSaleListFragment from the single response. Pull-to-refresh
 * repeats the same request, and load-more is turned off. On failure a bad-network view is shown,
 * and clicking it calls loadData again after 300 ms. The first tab "全部" gets an empty argument
 * bundle, and each other tab gets its serialized PfgType. Banner taps are routed by urlType, and
 * the search menu opens SearchActivity with searchType 14.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.ActInfoBean;
import com.tl.mailaimai.bean.AdBean;
import com.tl.mailaimai.common.banner.GlideImageLoader;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 */
public class FlashSaleListActivity extends BaseActivity {
    /**
     * Sent as the activity type argument of getActInfo.
     */
    public static final int FLASH_SALE_TYPE = 2;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        initView();
        loadData();
    }

    private void initView() {
        // The screen has no paging, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh repeats the whole request, and setData then rebuilds the banner and
                // the pager from the new response.
                getData();
            }
        });
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        mApiHelper.getActInfo(GlobalFun.getUserId(), FLASH_SALE_TYPE, GlobalFun.getTownId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean bean) {
                        setData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The retry goes through loadData rather than getData, so the full loading
                        // indicator shows again. It is posted on the global handler with a 300 ms
                        // delay.
                        showBadNetWorkView(v -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void finishLoad() {
        stopLoading();
        // The refresh header is closed after every request, whether it succeeded or failed.
        refreshLayout.finishRefresh();
    }

    private void setData(ActInfoBean bean) {
        setBanner(bean.getAdList());
        // getPfgTypeList() must not be null, since setViewPager calls size() on it.
        setViewPager(bean.getPfgTypeList());
    }

    private void setBanner(List<AdBean> adList) {
        // With no ads the banner is hidden entirely.
        if (ListUtil.isEmpty(adList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            ArrayList<String> bannerList = new ArrayList<>();
            // URLs are added in ad order, so banner position p always refers to adList.get(p) in
            // the click handler below.
            for (AdBean bean : adList) {
                bannerList.add(bean.getAdImg());
            }

            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(bannerList);
            // Each slide shows for 5000 ms.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(position -> {
                // A urlType of "1" treats adUrl as a shop id, and "2" treats it as a goods id
                // opened with goodsType 3. Any other value does nothing on tap.
                switch (adList.get(position).getUrlType()) {
                    case "1":
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("shopId", adList.get(position).getAdUrl());
                        ActivityUtils.startActivity(FactoryActivity.class, bundle1);
                        break;
                    case "2":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("goodsId", adList.get(position).getAdUrl());
                        bundle2.putInt("goodsType", 3);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle2);
                        break;
                }
            });
            // start is called last, after the loader, images and listener are all set.
            banner.start();
        }
    }

    private void setViewPager(List<ActInfoBean.PfgType> pfgTypeList) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // This follows the same layout as the category screen: size + 1 tabs, with index 0 as "全部"
        // and index i using pfgTypeList.get(i - 1). For example, 2 types give 3 tabs.
        for (int i = 0; i < pfgTypeList.size() + 1; i++) {
            Fragment fragment = new FlashSaleListFragment();
            Bundle bundle = new Bundle();
            // The "全部" fragment's bundle is left empty, so it receives no "pfgType".
            if (i == 0) {
                titles.add("全部");
            } else {
                bundle.putSerializable("pfgType", pfgTypeList.get(i - 1));
                titles.add(pfgTypeList.get(i - 1).getPfgTypeName1());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        TabStatePagerAdapter pagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The selection passes through tab 1 and ends on tab 0, the "全部" tab.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected CharSequence getTitleContent() {
        return "限时抢购";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_flash_sale_list;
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
            // The search screen receives 14 here, while AgtMoreListActivity passes 15.
            bundle.putInt("searchType", 14);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
