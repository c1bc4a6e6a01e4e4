/*
 * Shows the group-buying screen: one activity-info request fills a banner of ads and a tabbed
 * pager whose tabs each hold a GroupListFragment. onCreate calls initView before loadData, so the
 * pull-to-refresh listener is in place before the first request. A refresh reruns the request
 * without the loading view. Each successful response rebuilds the banner and installs a new pager
 * adapter with new fragments. A failed request clears the loading states and shows a network-error
 * view whose tap retries loadData. The search menu item opens SearchActivity with a fixed search
 * type.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.youth.banner.Banner;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    public static final int GROUP_SEARCH_TYPE = 4;
    /**
     * Activity type sent to getActInfo; the tab fragments send their own GROUP_TYPE of 4 when
     * requesting their lists, not this value.
     */
    public static final int GROUP_TYPE = 3;

    /**
     * These fields are filled from the layout ids by GroupListActivity_ViewBinding and set back to
     * null by its unbind.
     */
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
        // Light status bar mode gives dark status icons, so they stay visible on the white bar
        // color set next.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        initView();
        loadData();
    }

    private void initView() {
        // Only pull-down refresh is used here; paging through goods happens inside each tab
        // fragment's own list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh skips startLoading and reruns the same request; on success it rebuilds
                // both the banner and the tabs, and finishLoad then stops the refresh header.
                getData();
            }
        });
    }

    private void loadData() {
        // Used for the first load and for retries from the error view; it shows the full-screen
        // loading state that finishLoad later clears.
        startLoading();
        getData();
    }

    private void getData() {
        // The request runs on the io scheduler and its callbacks on the main thread, and
        // bindToLifecycle ends the subscription with this activity's lifecycle, so callbacks stop
        // reaching a finished screen.
        mApiHelper.getActInfo(GlobalFun.getUserId(), GROUP_TYPE, GlobalFun.getTownId())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean response) {
                        setData(response);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // A tap on the error view posts loadData 300 ms later on the global
                        // handler, so the retry shows the loading view again.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        // finishLoad is called here too, so after a success both the loading view
                        // and the refresh header are cleared.
                        finishLoad();
                    }
                });
    }

    /**
     * Clears both indicators because a request can come either from the first load or from a
     * pull-to-refresh.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    @SuppressWarnings("all")
    private void setData(ActInfoBean data) {
        // The banner and the pager are both set from the same response, the banner first.
        final List<AdBean> adList = data.getAdList();
        setBanner(adList);
        List<ActInfoBean.PfgType> pfgTypeList = data.getPfgTypeList();
        setViewPager(pfgTypeList);
    }

    private void setBanner(final List<AdBean> adList) {
        // When ListUtil reports the ad list empty, the banner is hidden and no images or click
        // listener are set.
        if (ListUtil.isEmpty(adList)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // URLs are collected in ad order, so a banner position indexes the matching entry of
        // adList in the click handler below.
        List<String> imgUrls = new ArrayList<>();
        for (AdBean adBean : adList) {
            imgUrls.add(adBean.getAdImg());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgUrls);
        // Each banner page is shown for 5000 ms before switching.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(position -> {
            Bundle bundle;
            // URL type "1" opens the shop page with adUrl as shopId, and "2" opens the group goods
            // detail with adUrl as goodsId; any other type does nothing on click.
            switch (adList.get(position).getUrlType()) {
                case "1":
                    //商家
                    bundle = new Bundle();
                    bundle.putString("shopId", adList.get(position).getAdUrl());
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                    break;

                case "2":
                    //商品
                    bundle = new Bundle();
                    bundle.putString("goodsId", adList.get(position).getAdUrl());
                    // goodsType 4 is the same value GroupListFragment sends when one of its list
                    // items is clicked.
                    bundle.putInt("goodsType", 4);
                    ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                    break;

            }
        });
        // start is called only after the loader, images, delay and listener are set, so the banner
        // starts with this configuration.
        banner.start();
    }

    private void setViewPager(List<ActInfoBean.PfgType> pfgTypeList) {
        final List<String> titlesList = new ArrayList<>();
        final List<Fragment> fragmentsList = new ArrayList<>();
        // Builds one tab more than there are categories: index 0 is the unfiltered tab with an
        // empty argument bundle, and index i holds category i - 1, so 3 categories give 4
        // fragments.
        for (int i = 0; i < pfgTypeList.size() + 1; i++) {
            GroupListFragment fragment = new GroupListFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                titlesList.add("全部");
            } else {
                // The category goes in as a Serializable under the pfgType key, which
                // GroupListFragment.init reads to get its first-level category id.
                bundle.putSerializable("pfgType", pfgTypeList.get(i - 1));
                titlesList.add(pfgTypeList.get(i - 1).getPfgTypeName1());
            }
            fragment.setArguments(bundle);
            fragmentsList.add(fragment);
        }
        // A new adapter and new fragments are installed on each successful response, so a refresh
        // replaces every tab.
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getSupportFragmentManager());
        adapter.setTitles(titlesList);
        adapter.setFragments(fragmentsList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Selects index 1 and then index 0, leaving the pager on the unfiltered first tab.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "大众拼团";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item opens SearchActivity, with searchType 13; every item, search
        // included, is still passed on to the superclass.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 13);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

}
