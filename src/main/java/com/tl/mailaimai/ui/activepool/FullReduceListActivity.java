/*
 * Shows a paged, vertical list of shops from getFullActShopList, with an ad banner above it, and
 * opens shop, goods or search screens from taps. onCreate calls initView to build the list and
 * refresh layout, then calls loadData to show the loading view and fetch page one. Each fetch,
 * whether first load, refresh, load-more or retry, goes through getFullActShopList, whose success
 * path hands the response to setFullActShopList to rebuild the banner, store the page count and
 * fill mList. nowPage and totalPage are shared by the refresh listener, the fetch and finishLoad,
 * which uses them to keep or stop load-more.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.FullReduceListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AdBean;
import com.tl.mailaimai.bean.FullActShopListBean;
import com.tl.mailaimai.common.banner.GlideImageLoader;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FullReduceListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page to request next; reset to 1 on pull-to-refresh and raised by one on each
     * load-more.
     */
    private int nowPage = 1;
    /**
     * Page count from the latest response; it stays 0 until the first success, so load-more asks
     * for nothing before then.
     */
    private int totalPage;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<FullActShopListBean.Shop> mList;
    private FullReduceListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar mode is set together with the white bar colour on the next line.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        // initView must run before loadData, because the response handler writes into mList and
        // mAdapter, which initView creates.
        initView();
        loadData();

    }

    private void initView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter = new FullReduceListAdapter(mList);
        // The empty view appears whenever mList holds no shops, for example after a first page
        // with an empty shop list.
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only asks for the next page while pages remain; with totalPage 3, load-more
                // fetches pages 2 and 3 and then does nothing.
                if (nowPage < totalPage) {
                    nowPage++;
                    getFullActShopList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; the old shops are cleared only when that response
                // arrives in setFullActShopList, so they stay on screen until then.
                nowPage = 1;
                getFullActShopList();
            }
        });
    }

    private void loadData() {
        // The matching stopLoading call is in finishLoad, which runs on both the success and the
        // failure path.
        startLoading();
        getFullActShopList();
    }

    private void getFullActShopList() {

        // Requests page nowPage for the current town; bindToLifecycle ties the request to this
        // activity, the call runs on the io scheduler and the callbacks come back on the main
        // thread, where views are touched.
        mApiHelper.getFullActShopList("0", GlobalFun.getTownId(), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullActShopListBean>() {
                    @Override
                    public void onSuccess(FullActShopListBean result) {
                        setFullActShopList(result);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Ends the loading and refresh states before the bad-network view is
                        // shown; tapping that view retries the same page after 300 ms.
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> getFullActShopList(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });

    }

    private void setFullActShopList(FullActShopListBean bean) {

        // Runs on every page response, so the banner is rebuilt on load-more as well as on the
        // first load.
        setBanner(bean.getAdList());

        totalPage = bean.getTotalPage();

        // Page 1 (first load or refresh) replaces the list and later pages append; a null or empty
        // shop list adds nothing.
        if(nowPage <= 1) mList.clear();
        if(!ListUtil.isEmpty(bean.getShopList())){
            mList.addAll(bean.getShopList());
        }

        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // With nowPage 2 and totalPage 3 the footer is simply finished; at nowPage 3, or when
        // totalPage is 0 or 1, it is marked as having no more data.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }
    }

    private void setBanner(final List<AdBean> list) {

        // A null or empty ad list hides the banner and skips the rest of the setup.
        if(ListUtil.isEmpty(list)) {
            banner.setVisibility(View.GONE);
            return;
        }

        // Image URLs are collected in ad order, so a banner position indexes both urlList and
        // list.
        List<String> urlList = new ArrayList<>();
        for (AdBean adBean : list) {
            urlList.add(adBean.getAdImg());
        }

        //设置图片加载器
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(urlList);
        //设置自动轮播播放时间间隔
        banner.setDelayTime(5000);
        //设置指示器位置(当banner模式中有指示器时)
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener((int position) -> {

            // Ad URL type "1" opens a shop page with the ad URL as its shopId, and "2" opens goods
            // detail with it as goodsId and goodsType 1; any other type does nothing.
            switch (list.get(position).getUrlType()) {
                case "1":
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", list.get(position).getAdUrl());
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                    break;
                case "2":
                    bundle = new Bundle();
                    bundle.putString("goodsId", list.get(position).getAdUrl());
                    bundle.putInt("goodsType", 1);
                    ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                    break;
            }

        });
        //开始
        banner.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_full_reduce_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "满立减";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search screen opens with search type 12; the item is still passed on to the super
        // implementation.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 12);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Tapping a whole row opens that shop's goods list with goodsType 1.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", mList.get(position).getShopId());
        bundle.putInt("goodsType", 1);
        ActivityUtils.startActivity(FullReduceMoreListActivity.class, bundle);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        switch (view.getId()){
            // ll_goods1 and ll_goods2 open the shop's first and second goods, so they rely on its
            // goods list holding at least one or two entries; the activity block opens the shop's
            // list with a shopId only and no goodsType.
            case R.id.ll_goods1:
                bundle.putString("goodsId", mList.get(position).getGoodsList().get(0).getGoodsId());
                bundle.putInt("goodsType", 1);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case R.id.ll_goods2:
                bundle.putString("goodsId", mList.get(position).getGoodsList().get(1).getGoodsId());
                bundle.putInt("goodsType", 1);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case R.id.rl_factory_active:
                bundle.putString("shopId", mList.get(position).getShopId());
                ActivityUtils.startActivity(FullReduceMoreListActivity.class, bundle);
                break;
        }

    }
}
