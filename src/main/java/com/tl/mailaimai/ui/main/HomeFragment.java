/*
 * Home screen: once a location is stored, it fires three independent requests (main info,
 * hot-search tags and the flash-sale list) and rebuilds the banner, category tabs, tag row and
 * horizontal goods row from their results. Pull-to-refresh, RefreshEvent and LocationChangeEvent
 * all re-enter loadData, so every reload follows the same path. The lists backing the two adapters
 * are mutated in place, so each adapter keeps its reference. EventBus registration happens in init
 * and is undone in onDestroy. The loading overlay started in loadData is ended only by the
 * main-info request's callbacks.
 */
package com.tl.mailaimai.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.HotSearchAdapter;
import com.tl.mailaimai.adapter.SeckillAdapter;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.base.LazyFragment;
import com.tl.mailaimai.bean.AdBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.bean.HotSearchBean;
import com.tl.mailaimai.bean.IsNoAgtSaleBean;
import com.tl.mailaimai.bean.WsMainInfoBean;
import com.tl.mailaimai.common.banner.GlideRadiusImageLoader;
import com.tl.mailaimai.event.LocationChangeEvent;
import com.tl.mailaimai.event.RefreshEvent;
import com.tl.mailaimai.event.TIMMessageEvent;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activepool.FlashSaleListActivity;
import com.tl.mailaimai.ui.activepool.FullGiveListActivity;
import com.tl.mailaimai.ui.activepool.FullReduceListActivity;
import com.tl.mailaimai.ui.activepool.GroupListActivity;
import com.tl.mailaimai.ui.activepool.TwoGroupListActivity;
import com.tl.mailaimai.ui.activity.MessageActivity;
import com.tl.mailaimai.ui.common.BindDianZhuActivity;
import com.tl.mailaimai.ui.common.LocationActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.home.HomeGoodsFragment;
import com.tl.mailaimai.ui.search.GoodsSearchResultActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.DrawableTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * @function 首页
 */
public class HomeFragment extends LazyFragment {

    /**
     * Log tag used by getWsMainInfo and onLocationChange.
     */
    private static final String TAG = "HomeFragment";
    /**
     * View fields are dereferenced without null checks in initView and the request callbacks, so
     * they must already be bound when init runs; only the EventBus handlers check for null.
     */
    AppBarLayout appBarLayout;
    LinearLayout llTitleBar;
    TextView tvLocation;
    ImageView ivMessage;
    ImageView ivMessageUnit;
    FrameLayout flSearch;
    ImageView ivAgtImg;
    DrawableTextView tvSeckill;
    RecyclerView recyclerViewSeck;
    SmartRefreshLayout refreshLayout;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    Banner banner;
    LinearLayout llFullReduce;
    LinearLayout llFullGive;
    LinearLayout llFlashSale;
    LinearLayout llGroup;
    CoordinatorLayout coordinatorLayout;
    RecyclerView recyclerHotSearchTag;
    GifImageView gifImageView;
    /**
     * Backing list shared with HotSearchAdapter; getHotSearch clears and refills it in place,
     * leaving at most three entries.
     */
    private List<String> mHotSearchList;
    private HotSearchAdapter mHotSearchAdapter;
    /**
     * Written only by setWsMainInfo from the main-info response, and mirrored into GlobalFun at
     * the same time.
     */
    private int agtState; // 服务站代销小铺状态 0 未申请 1 申请中 2通过 3 拒绝

    /**
     * Returns a fresh fragment with no arguments; all state is loaded later in init.
     */
    public static Fragment createInstance() {
        return new HomeFragment();
    }

    /**
     * Views and adapters must be set up before loadData, because the request callbacks fill
     * adapters that initView creates; registering afterwards still delivers any sticky
     * TIMMessageEvent at once.
     */
    @Override
    protected void init() {
        initView();
        loadData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // When a location was chosen earlier, the stored town id is pushed into GlobalFun before
        // loadData, because every town-based request reads GlobalFun.getTownId().
        if (GlobalFun.isLocation()) {
            Log.i("townId", "setTownId:首页设置定位");
            String town = SPStaticUtils.getString("town");
            GlobalFun.setTownId(SPStaticUtils.getString("townId"));
            tvLocation.setText(town);
        }
        initAppBarStatus();
        initRecyclerViewSeckill();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.mContext);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置对齐方式与项目是否换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // NOWRAP keeps the hot-search tags on one row; getHotSearch caps them at three.
        flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
        recyclerHotSearchTag.setLayoutManager(flexboxLayoutManager);
        mHotSearchList = new ArrayList<>();
        mHotSearchAdapter = new HotSearchAdapter(mHotSearchList);
        recyclerHotSearchTag.setAdapter(mHotSearchAdapter);
        // The clicked position indexes the same list the adapter displays, so the tag text is
        // passed as the search key with searchType 10, the same type the search box uses.
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", mHotSearchList.get(position));
                bundle.putInt("searchType",10);
                ActivityUtils.startActivity(GoodsSearchResultActivity.class,bundle);
            }
        });
        // Only pull-down refresh is enabled; each pull reruns the full loadData path.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HomeFragment.this.loadData();
            }
        });
    }

    /**
     * mSeckillList is declared further down, but its field initializer runs at construction, so it
     * is non-null here and becomes the adapter's live backing list.
     */
    private void initRecyclerViewSeckill() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeFragment.this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSeck.setLayoutManager(linearLayoutManager);
        mSeckillAdapter = new SeckillAdapter(mSeckillList);
        recyclerViewSeck.setAdapter(mSeckillAdapter);
        mSeckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mSeckillList.get(position).getGoodsId());
                // goodsType 3 with FlashSaleGoodsDetailActivity matches the banner mapping for
                // wssubtype 6.
                bundle.putInt("goodsType",3);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
            }
        });
    }


    /**
     * With a location, it shows the overlay and starts three requests whose completion order is
     * not fixed. Without one, it ends any running refresh and shows a non-cancelable dialog whose
     * only button opens LocationActivity; no data is requested.
     */
    private void loadData() {
        if(GlobalFun.isLocation()){
            startLoading();
            getWsMainInfo();
            getHotSearch();
            getSeckill();
        }else {
            refreshLayout.finishRefresh();
            AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
            builder.setMessage(GlobalUtils.getString(R.string.no_isLocation)).setPositiveButton(R.string.ok,(dialog,which)->{
                ActivityUtils.startActivity(LocationActivity.class);
            });
            builder.setTitle("提示");
            builder.setCancelable(false);
            builder.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; it is tied to onDestroy, not to the view's
        // lifetime.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The subscription is bound to the fragment lifecycle, runs on the io scheduler and reports on
     * the main thread. Of the three requests, only this one calls finishLoad, so the overlay and
     * refresh indicator end when it finishes, whatever the other two do.
     */
    private void getWsMainInfo() {
        Log.e(TAG, "getWsMainInfo: " + GlobalFun.getTownId());
        mApiHelper.getWsMainInfo(GlobalFun.getTownId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsMainInfoBean>() {
                    @Override
                    public void onSuccess(WsMainInfoBean bean) {
                        setWsMainInfo(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // On failure, setPfgType(null) still builds a single "全部" tab, so the
                        // pager never stays without an adapter after a failed load.
                        setPfgType(null);
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }


    /**
     * Keyed by user id rather than town id. An empty or null list leaves the previous tags shown.
     * Example: five tags returned → the first three are kept; two returned → both are kept.
     */
    private void getHotSearch() {
        mApiHelper.getHoSerach(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotSearchBean>() {
                    @Override
                    public void onSuccess(HotSearchBean bean) {
                        if (!ListUtil.isEmpty(bean.getHlists())) {
                            mHotSearchList.clear();
                            if(bean.getHlists().size()>3){
                                // subList is a view over the response list; addAll copies its
                                // elements into mHotSearchList.
                                List<String> subList=bean.getHlists().subList(0,3);
                                mHotSearchList.addAll(subList);
                            }else {
                                mHotSearchList.addAll(bean.getHlists());
                            }
                            mHotSearchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Backing list shared with SeckillAdapter; it is never reassigned, only cleared and refilled
     * by setData.
     */
    private List<ComActListBean.Goods> mSeckillList = new ArrayList<>();
    private SeckillAdapter mSeckillAdapter;

    private void getSeckill() {
        // The result replaces the horizontal goods row through setData; failures are ignored and
        // the previous goods remain.
        mApiHelper.getComActList(2, GlobalFun.getTownId(), null, null, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComActListBean>() {
                    @Override
                    public void onSuccess(ComActListBean bean) {
                        setData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Clear then addAll keeps the same list object the adapter holds, and notifyDataSetChanged
     * redraws the whole row.
     */
    private void setData(ComActListBean bean) {
        mSeckillList.clear();
        mSeckillList.addAll(bean.getGoodsList());
        mSeckillAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the agent-sale state by user id, stores it in GlobalFun, then branches: 0 offers to
     * open BindDianZhuActivity, 1 shows a toast, 2 switches the host page, 3 shows a dialog whose
     * two handlers do nothing. Any other value stores the state and takes no action.
     */
    private void getIsNoAgtSale() {
        mApiHelper.getIsNoAgtSale(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IsNoAgtSaleBean>() {
                    @Override
                    public void onSuccess(IsNoAgtSaleBean bean) {
                        GlobalFun.setAgtState(bean.getState());
                        // 0 未申请 1 申请中 2 申请通过 3 驳回
                        switch (bean.getState()) {
                            case 0:
                                DialogUtils.createDialog(mContext,
                                        "你还没有代销商品的资格，需要绑定众聚店助账号才可代销商品，" + "是否立即申请代销资格？",
                                        (dialog, which) -> {
                                            ActivityUtils.startActivity(BindDianZhuActivity.class);
                                        }, (dialog, which) -> {
                                        }).show();
                                break;
                            case 1:
                                ToastUtils.showLong("正在审核中，请等待");
                                break;
                            case 2:
                                // The page switch only happens when the host is MainActivity;
                                // under any other host, state 2 does nothing visible.
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).setPageSelected(2);
                                }
                                break;
                            case 3:
                                DialogUtils.createDialog(mContext,
                                        "审核未通过，如需重新申请，请联系管理员。",
                                        (dialog, which) -> {
                                        }, (dialog, which) -> {
                                        }).show();
                                break;
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Ends the overlay started in loadData and both refresh indicators; the main-info callbacks
     * may call it on both the failure and the finish path.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Fills the banner, rebuilds the tabs, then stores the agent state; an empty asImg leaves the
     * previous image in ivAgtImg.
     */
    private void setWsMainInfo(WsMainInfoBean bean) {
        setBanner(bean.getAdList());
        setPfgType(bean.getPfgTypeList());
        agtState = bean.getAgtSale();
        GlobalFun.setAgtState(agtState);
        if (!TextUtils.isEmpty(bean.getAsImg())) {
            Glide.with(mContext).load(bean.getAsImg()).into(ivAgtImg);
        }
    }

    /**
     * A null or empty list returns early and keeps the previous banner. Image URLs are collected
     * in ad order, so banner position i maps to adBeans.get(i), which the click listener relies
     * on. Slides advance every 5000 ms.
     */
    private void setBanner(final List<AdBean> adBeans) {
        if (ListUtil.isEmpty(adBeans)) return;
        ArrayList<String> list = new ArrayList<>();
        for (AdBean adBean : adBeans) {
            list.add(adBean.getAdImg());
        }
        banner.setImageLoader(new GlideRadiusImageLoader());
        banner.setImages(list);
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String id = adBeans.get(position).getAdUrl();
                int wssubtype = adBeans.get(position).getWssubtype();
                Bundle bundle;
                bundle = new Bundle();
                // Case "1" opens a shop with adUrl as shopId. Case "2" opens goods detail, where
                // wssubtype picks the screen and goodsType (0→0, 4→1, 5→2, 6→3, 7→4, 8→5); any
                // other subtype opens nothing. Cases "5" to "9" open list screens and ignore
                // adUrl. Example: urlType "2" with wssubtype 7 opens GroupGoodsDetailActivity with
                // goodsType 4.
                switch (adBeans.get(position).getUrlType()) {
                    case "1":
                        bundle.putString("shopId", id);
                        ActivityUtils.startActivity(FactoryActivity.class, bundle);
                        break;
                    case "2":
                        bundle.putString("goodsId", id);
                        if (wssubtype == 0) {
                            bundle.putInt("goodsType", 0);
                            ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        } else if (wssubtype == 4) {
                            bundle.putInt("goodsType", 1);
                            ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        } else if (wssubtype == 5) {
                            bundle.putInt("goodsType", 2);
                            ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        } else if (wssubtype == 6) {
                            bundle.putInt("goodsType", 3);
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        } else if (wssubtype == 7) {
                            bundle.putInt("goodsType", 4);
                            ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        } else if (wssubtype == 8) {
                            bundle.putInt("goodsType", 5);
                            ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        }
                        break;
                    case "5":
                        ActivityUtils.startActivity(FullReduceListActivity.class);
                        break;
                    case "6":
                        ActivityUtils.startActivity(FullGiveListActivity.class);
                        break;
                    case "7":
                        ActivityUtils.startActivity(FlashSaleListActivity.class);
                        break;
                    case "8":
                        ActivityUtils.startActivity(GroupListActivity.class);
                        break;
                    case "9":
                        ActivityUtils.startActivity(TwoGroupListActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        // Called after the loader, images and listener are set, so the banner starts with its full
        // configuration.
        banner.start();
    }

    /**
     * The first tab is always "全部" with an empty argument bundle, followed by one tab per category
     * carrying pfgTypeId1. Example: three categories → i runs 0..3 and gives four tabs, and i=2
     * reads pfgTypeList.get(1). Null or an empty list yields just "全部".
     */
    private void setPfgType(List<WsMainInfoBean.PfgTypeBean> pfgTypeList) {

        ArrayList<String> mTitles = new ArrayList<>();
        ArrayList<Fragment> mFragments = new ArrayList<>();
        if (pfgTypeList != null) {
            for (int i = 0; i < pfgTypeList.size() + 1; i++) {
                Fragment fragment = new HomeGoodsFragment();
                Bundle args = new Bundle();
                if (i == 0) {
                    mTitles.add("全部");
                } else {
                    args.putString("pfgTypeId1", pfgTypeList.get(i - 1).getPfgTypeId1());
                    mTitles.add(pfgTypeList.get(i - 1).getPfgTypeName1());
                }
                fragment.setArguments(args);
                mFragments.add(fragment);
            }
        } else {
            Fragment fragment = new HomeGoodsFragment();
            Bundle args = new Bundle();
            mTitles.add("全部");
            fragment.setArguments(args);
            mFragments.add(fragment);
        }
        // Each call builds a new adapter on the child fragment manager, replacing every previous
        // page.
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getChildFragmentManager());
        adapter.setTitles(mTitles);
        adapter.setFragments(mFragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // The selection ends on index 0, the "全部" tab.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    private void initAppBarStatus() {
        // The cast requires appBarLayout to sit in a CoordinatorLayout with an
        // AppBarLayout.Behavior; the callback returning true lets the bar be dragged at all times.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * Sticky delivery hands over the last posted count at registration, so the unread dot is
     * correct even when the event came earlier. A count above zero shows the dot; zero or less
     * hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUnreadEvent(TIMMessageEvent event) {
        if (ivMessageUnit == null) return;
        if (event.getCount() > 0) {
            ivMessageUnit.setVisibility(View.VISIBLE);
        } else {
            ivMessageUnit.setVisibility(View.GONE);
        }
    }

    /**
     * The town name is read again from preferences. The reload runs only when tvLocation exists,
     * and it uses whatever town id GlobalFun already holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(LocationChangeEvent event) {
        String town = SPStaticUtils.getString("town");
        Log.e(TAG, "onLocationChange: " + town);
        if (tvLocation != null) {
            tvLocation.setText(town);
            loadData();
        }
    }

    /**
     * Any RefreshEvent reruns loadData, including the no-location dialog path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        loadData();
    }

    /**
     * Routes by view id. ll_flash_sale opens TwoGroupListActivity, while tv_seckill, iv_agt_img
     * and gif_image_view all open FlashSaleListActivity. Ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                ActivityUtils.startActivity(LocationActivity.class);
                break;
            case R.id.iv_message:
                ActivityUtils.startActivity(MessageActivity.class);
                break;
            case R.id.fl_search:
                Bundle bundle = new Bundle();
                bundle.putInt("searchType",10);
                ActivityUtils.startActivity(SearchActivity.class,bundle);
                break;
            case R.id.ll_full_reduce:
                ActivityUtils.startActivity(FullReduceListActivity.class);
                break;
            case R.id.ll_full_give:
                ActivityUtils.startActivity(FullGiveListActivity.class);
                break;
            case R.id.ll_flash_sale:
                ActivityUtils.startActivity(TwoGroupListActivity.class);
                break;
            case R.id.ll_group:
                ActivityUtils.startActivity(GroupListActivity.class);
                break;
            case R.id.tv_seckill:
                ActivityUtils.startActivity(FlashSaleListActivity.class);
                break;
            case R.id.iv_agt_img:
                ActivityUtils.startActivity(FlashSaleListActivity.class);
                break;
            case R.id.gif_image_view:
                ActivityUtils.startActivity(FlashSaleListActivity.class);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

}
