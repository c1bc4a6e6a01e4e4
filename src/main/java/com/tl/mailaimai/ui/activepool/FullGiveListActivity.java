/*
 * Screen for the full-give activity, type 1. It fetches activity info, shows its ads in a rotating
 * banner, and builds one tab per category plus a leading "all" tab, each a FullGiveListFragment.
 * onCreate styles the status bar, wires pull-to-refresh and starts the first fetch with the
 * loading state. Pull-to-refresh reruns the same fetch without that state. A failed fetch shows a
 * bad-network view whose click reloads after 300 ms. The search menu item opens the search screen
 * with searchType 15.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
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

public class FullGiveListActivity extends BaseActivity {
    Banner banner;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SmartRefreshLayout refreshLayout;

    /**
     * Activity type sent to getActInfo. The tab fragments request their goods with the same value
     * 1.
     */
    public static final int FULL_GIVE_TYPE = 1;//活动类型-满就送

    @Override
    protected int getLayout() {
        return R.layout.activity_full_give_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "满就送";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this,GlobalUtils.getColor(R.color.white));
        initView();
        loadData();
    }

    private void initView() {
        // Only pull-down refresh is used here. Paging happens inside each tab's fragment.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        mApiHelper.getActInfo(GlobalFun.getUserId(), FULL_GIVE_TYPE, GlobalFun.getTownId())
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
                        // The retry is posted through the shared handler with a 300 ms delay
                        // rather than run inside the click.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * A fetch can start from the first load or from a pull-down, so both the loading state and the
     * refresh spinner are stopped.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    private void setData(ActInfoBean bean) {
        setBanner(bean.getAdList());
        // Every success, including a refresh, rebuilds the banner and a fresh set of tab
        // fragments.
        setViewPager(bean.getPfgTypeList());
    }

    private void setBanner(List<AdBean> adList) {
        // With no ads the banner is hidden and left unconfigured.
        if (ListUtil.isEmpty(adList)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        final List<String> images = new ArrayList<>();
        for (AdBean bean : adList) {
            images.add(bean.getAdImg());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // 5 * 1000 gives 5000 ms between slides.
        banner.setDelayTime(5 * 1000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(position -> {
            // For urlType "1", adUrl is a shop id. For "2", it is a goods id opened with goodsType
            // 2. Any other type does nothing on click.
            switch (adList.get(position).getUrlType()) {
                case "1":
                    Bundle factoryBundle = new Bundle();
                    factoryBundle.putString("shopId", adList.get(position).getAdUrl());
                    ActivityUtils.startActivity(FactoryActivity.class, factoryBundle);
                    break;
                case "2":
                    Bundle linkBundle = new Bundle();
                    linkBundle.putString("goodsId", adList.get(position).getAdUrl());
                    linkBundle.putInt("goodsType", 2);
                    ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, linkBundle);
                    break;
            }
        });
        banner.start();
    }

    private void setViewPager(List<ActInfoBean.PfgType> pfgTypes) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Builds one more tab than there are categories. Index 0 is "all", and index i uses
        // pfgTypes.get(i - 1), so 3 categories give 4 tabs.
        for (int i = 0; i < pfgTypes.size() + 1; i++) {
            Fragment fragment = new FullGiveListFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                titles.add("全部");
            } else {
                bundle.putSerializable("pfgType", pfgTypes.get(i - 1));
                titles.add(pfgTypes.get(i - 1).getPfgTypeName1());
            }
            // The "all" tab still gets an empty bundle, so its arguments exist but lack "pfgType",
            // and its category stays null.
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getSupportFragmentManager());
        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        //先切到第二个标签再切回第一个，刷新标签显示
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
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
            bundle.putInt("searchType", 15);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
