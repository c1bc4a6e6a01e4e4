/*
 * Shows a paged two-column grid of goods for activity type 2. It is limited to one category when a
 * "pfgType" argument is given. init reads that argument, builds the grid and adapter, then
 * requests page 1. Each later page comes from the adapter's load-more callback, which advances
 * nowPage before calling getData. Results arrive on the main thread, and setData replaces the list
 * on page 1 or appends on later pages, skipping goods whose end time TimeUtils.dateDiff flags.
 * nowPage and totalPage are paging state read by onFailed, onFinish and onLoadMoreRequested alike.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.FlashSaleListAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.ActInfoBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;

    /**
     * One-based number of the page to request. onLoadMoreRequested raises it, and a failed request
     * lowers it again.
     */
    private int nowPage = 1;
    /**
     * Page count from the last successful response. It is 0 until one arrives, so load-more does
     * nothing before the first page loads.
     */
    private int totalPage;
    private List<ComActListBean.Goods> mList;
    private FlashSaleListAdapter mAdapter;
    /**
     * Stays null when no category argument is given, and that null is then passed as the category
     * in every request.
     */
    private String pfgTypeId1;//分类1Id
    private ActInfoBean.PfgType pfgType;//分类

    @Override
    protected int getLayout() {
        return R.layout.fragment_flash_sale_list;
    }

    @Override
    protected void init() {
        // Without the "pfgType" argument both category fields stay null, which the "all" tab
        // relies on.
        if (getArguments() != null && getArguments().containsKey("pfgType")) {
            pfgType = (ActInfoBean.PfgType) getArguments().getSerializable("pfgType");
            pfgTypeId1 = pfgType.getPfgTypeId1();
        }

        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter = new FlashSaleListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page while 4 items are still left before the end of the list.
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Only the first load shows the loading state. Load-more calls getData directly.
        startLoading();
        getData();
    }

    private void getData() {
        mApiHelper.getComActList(2, GlobalFun.getTownId(), pfgTypeId1
                , null, null, nowPage)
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
                        stopLoading();
                        // Undoes the increment made by onLoadMoreRequested so a retry asks for the
                        // same page. Page 1 is never lowered.
                        if (nowPage > 1)
                            nowPage--;
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // Keeps load-more open while pages remain. For example, page 2 of 3 calls
                        // loadMoreComplete, while page 3 of 3 calls loadMoreEnd.
                        if (nowPage < totalPage)
                            mAdapter.loadMoreComplete();
                        else
                            mAdapter.loadMoreEnd();
                    }
                });
    }

    private void setData(ComActListBean bean) {
        // totalPage is stored before the list is touched, so onFinish and the next load-more see
        // the new count.
        totalPage = bean.getTotalPage();
        // Page 1 replaces the list, which covers both the first load and a reload. Later pages
        // append.
        if (nowPage <= 1)
            mList.clear();
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            for (int i = 0; i < bean.getGoodsList().size(); i++) {
                //剔除已过期的数据
                if (!TimeUtils.dateDiff(bean.getGoodsList().get(i).getActEndTime())) {
                    mList.add(bean.getGoodsList().get(i));
                }
            }
        }
        // mList was handed to the adapter at construction, so a full refresh is issued after
        // editing it in place.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", mList.get(i).getGoodsId());
        // Detail type 3 marks a flash-sale item. The full-give list passes 2.
        bundle.putInt("goodsType", 3);
        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class,bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests nothing past the last page. When nowPage equals totalPage the call is ignored.
        if (nowPage < totalPage) {
            nowPage++;
            getData();
        }
    }
}
