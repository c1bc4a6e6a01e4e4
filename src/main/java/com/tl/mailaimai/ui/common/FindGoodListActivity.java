/*
 * Shows a two-column staggered grid of goods for the current town with pull-to-refresh and
 * load-more paging, and opens a goods' detail screen on tap. Subclasses change the list through
 * two hooks, createAdapter and getShopId, while paging, loading and tap routing stay here;
 * FactoryRecommendListActivity uses them to show one shop's goods with its own adapter. nowPage,
 * totalPage and mList are shared by the refresh listener and the response callbacks, which keep
 * them in step.
 */
package com.tl.mailaimai.ui.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.adapter.FindGoodListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * "Find good goods": recommended goods of the current town from all shops, paged. A tap opens the
 * detail screen of the goods' wsType.
 */
public class FindGoodListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is given this same list, so it shows changes to it only after
     * notifyDataSetChanged.
     */
    private List<NgGoodsListBean.Goods> mList = new ArrayList<>();
    private BaseQuickAdapter<NgGoodsListBean.Goods, BaseViewHolder> mAdapter;
    private int nowPage = 1;
    /**
     * Zero until the first response, so a load-more before then ends with no more data.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "发现好货";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
        // Called during onCreate after super.onCreate, so an override can already read the intent
        // but runs before any data is loaded.
        mAdapter = createAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        // The position indexes mList directly, the same list the adapter was built on.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openGoodsDetail(mList.get(position)));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 1 loaded, nowPage moves to 2 and that page is
                // requested; at page 2 the footer shows no more data.
                if (nowPage < totalPage) {
                    nowPage++;
                    getNgGoodsList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Resets the no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                getNgGoodsList();
            }
        });
        getNgGoodsList();
    }

    /**
     * Hook for subclasses; it receives the shared list, so the adapter it returns must display
     * that list for paging and taps to line up.
     */
    protected BaseQuickAdapter<NgGoodsListBean.Goods, BaseViewHolder> createAdapter(List<NgGoodsListBean.Goods> list) {
        return new FindGoodListAdapter(list);
    }

    /**
     * All shops here; FactoryRecommendListActivity narrows the list to one shop.
     */
    protected String getShopId() {
        return null;
    }

    private void getNgGoodsList() {
        // getShopId is asked again on every request, so it should give the same value each time;
        // the base class's null means no shop filter.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), getShopId(), null, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        totalPage = bean.getTotalPage();
                        // Page 1 replaces the list; later pages append to it.
                        if (nowPage <= 1) {
                            mList.clear();
                        }
                        if (!ListUtil.isEmpty(bean.getGoodsList())) {
                            mList.addAll(bean.getGoodsList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed later page moves nowPage back, for example from 3 to 2, so the
                        // next load-more asks for page 3 again.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * wsType 0 to 5 picks the detail screen and goes along as goodsType; other values open nothing.
     */
    private static void openGoodsDetail(NgGoodsListBean.Goods goods) {
        // The array index is the wsType, so wsType 3 opens FlashSaleGoodsDetailActivity with
        // goodsType 3; reordering this array changes which screen each wsType opens. Being static
        // and private, this routing is the same for subclasses.
        Class<?>[] screens = {GeneralGoodsDetailActivity.class, FullReduceGoodsDetailActivity.class,
                FullGiveGoodsDetailActivity.class, FlashSaleGoodsDetailActivity.class,
                GroupGoodsDetailActivity.class, TwoGroupDetailActivity.class};
        int type = goods.getWsType();
        if (type < 0 || type >= screens.length) return;
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goods.getGoodsId());
        bundle.putInt("goodsType", type);
        ActivityUtils.startActivity(screens[type], bundle);
    }
}
