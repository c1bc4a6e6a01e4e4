/*
 * Shows a two-column staggered grid of goods for one shop, loaded from a single getAgtSaleInfo
 * request. onCreate reads the "shopId" extra, builds the list and adapter in initView, then
 * fetches the data; the request runs on an IO thread and its callbacks run on the main thread. The
 * response's goods are collected from every type group into mList, the list the adapter was built
 * with, so the grid is refilled in place and the adapter is then notified. Pull-to-refresh repeats
 * the same request, load-more is turned off, and tapping an item opens AgtGoodsDetailActivity with
 * that item's goodsId.
 */
package com.tl.mailaimai.ui.factory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.FactoryAgtListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtSaleInfoBean;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FactoryAgtListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null when the intent has no extras or no "shopId" key, and is then passed to the
     * request unchanged.
     */
    private String mShopId;//店铺ID
    private FactoryAgtListAdapter mAdapter;
    /**
     * The adapter is built around this same list in initView, and the list is only cleared and
     * refilled afterwards, never replaced, so the adapter always reads the current contents.
     */
    private List<AgtSaleInfoBean.PfgType.Goods> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        // getExtras() returns null when the activity was started without a bundle; this check
        // keeps that case from crashing.
        if (getIntent().getExtras() != null) {
            mShopId = getIntent().getExtras().getString("shopId");
        }
        // initView has to run before loadData, because the response callback writes into mList and
        // mAdapter, which initView creates.
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The decoration is given the same column count (2) as the layout manager, plus a spacing
        // value of 8.
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
        mList = new ArrayList<>();
        mAdapter = new FactoryAgtListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // All goods arrive in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh skips startLoading, so only the pull-down header shows progress.
                getAgtSaleInfo();
            }
        });
    }

    private void loadData() {
        // The loading state is shown only for the first load; finishLoad hides it again once the
        // request ends.
        startLoading();
        getAgtSaleInfo();
    }

    private void getAgtSaleInfo() {
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle,
        // subscribeOn moves the network work to the IO scheduler, and observeOn brings the
        // callbacks back to the main thread, where views and the adapter can be changed.
        mApiHelper.getAgtSaleInfo(GlobalFun.getUserId(), GlobalFun.getTownId(), mShopId).compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AgtSaleInfoBean>() {
            @Override
            public void onSuccess(AgtSaleInfoBean agtSaleInfoBean) {
                setAgtSaleInfoBean(agtSaleInfoBean);
            }

            @Override
            public void onFailed(ApiException e) {
                // On failure mList is not touched, so goods from an earlier successful load stay
                // on screen; only the indicators are stopped.
                finishLoad();
            }

            @Override
            public void onFinish() {
                finishLoad();
            }
        });
    }

    /**
     * Stops the loading state, the refresh header and the load-more footer in one place, so each
     * way a request can end leaves no indicator running.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Clears mList, then appends the goods of each type group in response order. Example: groups
     * holding [a, b], an empty list and [c] give mList [a, b, c]. Because the list is cleared
     * first, a response with no groups leaves the grid empty.
     */
    private void setAgtSaleInfoBean(AgtSaleInfoBean agtSaleInfoBeans) {
        mList.clear();
        if (!ListUtil.isEmpty(agtSaleInfoBeans.getPfgTypeList())) {
            List<AgtSaleInfoBean.PfgType.Goods> tempList = new ArrayList<>();
            for (AgtSaleInfoBean.PfgType pfgType : agtSaleInfoBeans.getPfgTypeList()) {
                if (!ListUtil.isEmpty(pfgType.getGoodsList())) {
                    tempList.addAll(pfgType.getGoodsList());
                }
            }
            if (!ListUtil.isEmpty(tempList)) {
                mList.addAll(tempList);
            }
        }
        // Called even when nothing was added, so a cleared list is redrawn as an empty grid.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "代销专区";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_factory_agt_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position is used to index mList directly; this works because the adapter shows that same
        // list.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
    }
}
