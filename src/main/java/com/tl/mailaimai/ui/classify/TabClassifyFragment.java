/*
 * Shows one first-level category's subcategories as a three-column grid, with an optional
 * advertising banner above it. init copies the subcategory list from the fragment arguments into
 * mList, builds the grid and pull-to-refresh, then loadData requests the banner for this category
 * and town. A successful response stores the banner's link type, target and goods subtype in
 * fields. onViewClicked, wired to the banner by the view binding, later reads those fields to
 * choose which screen to open. Tapping a grid cell opens the goods list for that subcategory.
 */
package com.tl.mailaimai.ui.classify;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.TabClassifyAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.PfgTypeListBean;
import com.tl.mailaimai.bean.WsPfgTypeAdBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 类别分组的fragment
 */
public class TabClassifyFragment extends CacheFragment implements BaseQuickAdapter.OnItemClickListener {
    SmartRefreshLayout refreshLayout;
    ImageView ivBannerImg;
    RecyclerView recyclerView;

    /**
     * Link type, target and goods subtype of the banner, filled in by the last successful banner
     * request; until then urlType is null and a banner click does nothing.
     */
    private String urlType;
    private String adUrl;
    private int wssubtype;

    /**
     * Backing list handed to the adapter; onItemClick indexes it with the adapter position, so
     * both must stay the same list.
     */
    private List<PfgTypeListBean.PfgType.SubType> mList = new ArrayList<>();
    private TabClassifyAdapter mAdapter;
    private PfgTypeListBean.PfgType pfgType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tab_classify;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void init() {
        if (getArguments() != null) {
            // Subcategories come only from this argument and are not re-fetched, so a
            // pull-to-refresh reloads just the banner.
            pfgType = (PfgTypeListBean.PfgType) getArguments().getSerializable("pfgTypeList");
            if (pfgType != null) {
                mList.addAll(pfgType.getSubTypeList());
            }
        }
        // The grid must exist before loadData, because the request's callbacks stop the refresh
        // layout and set the banner's visibility.
        initView();
        loadData();
    }

    private void initView() {
        //recyclerView
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        // Three spans with 10 dp gaps, matching the manager's column count; the boolean is passed
        // to GridItemDecoration unchanged.
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(10), false));
        // Turned off so the grid scrolls with the refresh layout rather than by itself.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new TabClassifyAdapter(mList);
        // Shown by the adapter when mList is empty, for example when the argument was missing or
        // held no subcategories.
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        //refreshLayout
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh skips startLoading, so only the refresh header shows progress;
        // finishLoad ends it.
        refreshLayout.setOnRefreshListener(refreshlayout -> getWsPfgTypeAd());
    }

    private void loadData() {
        // First load and retries show the full-page loading state before requesting; refreshes go
        // straight to getWsPfgTypeAd.
        startLoading();
        getWsPfgTypeAd();
    }

    //pfgTypeId1 一级分类ID townId 村镇ID
    private void getWsPfgTypeAd() {
        mApiHelper.getWsPfgTypeAd(pfgType.getPfgTypeId1(), GlobalFun.getTownId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsPfgTypeAdBean>() {
                    @Override
                    public void onSuccess(WsPfgTypeAdBean bean) {
                        urlType = bean.getUrlType();
                        adUrl = bean.getAdUrl();
                        wssubtype = bean.getWssubtype();
                        // The banner is visible only when an image URL came back; with an empty
                        // image it is hidden, but urlType and adUrl are still kept.
                        if (!TextUtils.isEmpty(bean.getAdImg())) {
                            Glide.with((Context) mContext).load(bean.getAdImg())
                                    .apply(OptionsUtils.transform(mContext, 8))//设置圆角
                                    .into(ivBannerImg);
                            ivBannerImg.setVisibility(View.VISIBLE);
                        } else {
                            ivBannerImg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Clears both the loading state and a running refresh before the error
                        // page replaces the content.
                        finishLoad();
                        // The retry runs loadData 300 ms after the tap, so the loading state is
                        // shown again before the new request.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(TabClassifyFragment.this::loadData, 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Ends both progress indicators, because the request may have started from the first load or
     * from a pull-to-refresh.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //进入商品列表的Activity
        Bundle bundle = new Bundle();
        // The goods list needs both levels: this fragment's category id and the tapped
        // subcategory's id.
        bundle.putString("pfgTypeId1", pfgType.getPfgTypeId1());
        PfgTypeListBean.PfgType.SubType subType = mList.get(position);
        bundle.putString("pfgTypeId2", subType.getPfgTypeId2());
        ActivityUtils.startActivity(ClassifyGoodsListActivity.class, bundle);
    }

    public void onViewClicked() {
        // Returns early when no banner has loaded yet or the banner has no link type.
        if (TextUtils.isEmpty(urlType)) return;
        // Only "2" (one goods item) and "3" (a subcategory list) open anything; other link types
        // are ignored.
        switch (urlType) {
            case "2"://商品详情
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", adUrl);
                // Maps the server subtype to a goodsType and detail screen; for example wssubtype
                // 6 sends goodsType 3 to FlashSaleGoodsDetailActivity. Subtypes other than 0 and 4
                // to 8 open nothing.
                switch (wssubtype) {
                    case 0://普通商品
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 4://满减
                        bundle.putInt("goodsType", 1);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 5://满赠
                        bundle.putInt("goodsType", 2);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 6://抢购
                        bundle.putInt("goodsType", 3);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 7://大团购
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 8://小团购
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;
                }
                break;
            case "3"://分类ID(跳商品列表)
                // Reuses the bundle variable declared in case "2", since both cases share the
                // switch's scope.
                bundle = new Bundle();
                bundle.putString("pfgTypeId1", pfgType.getPfgTypeId1());
                // For this link type adUrl holds a subcategory id instead of a goods id.
                bundle.putString("pfgTypeId2", adUrl);
                ActivityUtils.startActivity(ClassifyGoodsListActivity.class, bundle);
                break;
        }
    }
}
