/*
 * Shows a two-column, paged grid of goods for the category ids passed in its arguments, and opens
 * the goods detail screen when an item is tapped. init reads the ids, builds the list and adapter,
 * then loads page 1 behind the full loading indicator. Pull-to-refresh resets to page 1, and
 * load-more advances nowPage only while it is below totalPage. Every request goes through
 * getAgtSaleGoodsList. A page-1 response replaces the list and a later page appends to it.
 * finishLoad then compares nowPage with totalPage to decide whether the footer still offers more.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.AgtMoreListAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.AgtSaleGoodsListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgtMoreListFragment extends CacheFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AgtMoreListAdapter mAdapter;
    private List<AgtSaleGoodsListBean.Goods> mList;

    /**
     * nowPage is 1-based and names the page the next request asks for. totalPage stays 0 until the
     * first response arrives, so load-more sends nothing before that.
     */
    private int nowPage = 1, totalPage;
    private String pfgTypeId1, pfgTypeId2;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pfgTypeId1 = bundle.getString("pfgTypeId1");
            // This is null for the "全部" tab, because the activity puts no "pfgTypeId2" in that
            // tab's bundle.
            pfgTypeId2 = bundle.getString("pfgTypeId2");
        }
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The span count of 2 matches the GridLayoutManager above, and the spacing is 8dp
        // converted to pixels.
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));

        mList = new ArrayList<>();
        // The adapter holds this same mList instance. Later clear/addAll calls followed by
        // notifyDataSetChanged update the grid, so mList must never be reassigned.
        mAdapter = new AgtMoreListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When nowPage already equals totalPage, no request is sent.
                if (nowPage < totalPage) {
                    nowPage++;
                    getAgtSaleGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 makes the response replace the list instead of
                // appending to it.
                nowPage = 1;
                getAgtSaleGoodsList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getAgtSaleGoodsList();
    }

    private void getAgtSaleGoodsList() {
        // The work runs on the IO scheduler and results are delivered on the main thread.
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        mApiHelper.getAgtSaleGoodsList(GlobalFun.getTownId(), pfgTypeId1, pfgTypeId2, null, 0, true, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleGoodsListBean>() {
                    @Override
                    public void onSuccess(AgtSaleGoodsListBean bean) {
                        setAgtSaleGoodsList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Undoes the increment made in onLoadMore so the same page is requested
                        // again next time. For example, a failure on page 3 leaves nowPage at 2.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void setAgtSaleGoodsList(AgtSaleGoodsListBean bean) {
        // totalPage is refreshed from every response, so load-more and finishLoad use the latest
        // count.
        totalPage = bean.getTotalPage();
        // Page 1, whether from the first load or a refresh, clears old items before adding. With
        // totalPage 3, page 1 replaces the list and pages 2 and 3 append.
        if (nowPage <= 1) {
            mList.clear();
        }
        // An empty or missing goods list adds nothing, but the adapter is still notified so the
        // cleared state shows the empty view.
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            mList.addAll(bean.getGoodsList());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // At page 2 of 3 the footer stays open for more. At page 3 of 3, or with totalPage 0 from
        // an empty result, it switches to no-more-data.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList directly, because mList is the adapter's own data list.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
    }
}
