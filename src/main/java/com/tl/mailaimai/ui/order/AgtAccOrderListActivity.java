/*
 * Lists settlement orders page by page for the current user and for an optional order id taken
 * from the extras. nowPage and totalPage drive paging: a refresh resets to page 1, and load-more
 * moves on a page only while nowPage is below totalPage. Each reply either replaces or extends
 * mList, which the adapter shares. finishLoad then ends the refresh layout's animations and marks
 * no more data once the last page is reached. Tapping an order opens the detail screen with only
 * its order number.
 */
package com.tl.mailaimai.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.AccOrderListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtAccOrderListBean;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算记录
 */
public class AgtAccOrderListActivity extends BaseActivity implements OnItemClickListener {

    RecyclerView orderRecycler;
    SmartRefreshLayout refreshLayout;


    private List<AgtAccOrderListBean.Order> mList;
    private AccOrderListAdapter mAdapter;

    /**
     * One-based page counter; it is reset on refresh and moved back after a failed request.
     */
    private int nowPage = 1;
    /**
     * Zero until the first reply arrives, so if that first request fails, finishLoad reports no
     * more data.
     */
    private int totalPage;

    private String mOrderId;

    @Override
    protected CharSequence getTitleContent() {
        return "结算订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_acc_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            mOrderId = getIntent().getExtras().getString("orderId");
        }
        initView();
        loadData();
    }


    private void initView() {
        orderRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The spacing is 12 dp converted to pixels for the current screen density.
        orderRecycler.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(12), true));
        mList = new ArrayList<>();
        mAdapter = new AccOrderListAdapter(mList);
        orderRecycler.setAdapter(mAdapter);
        // The adapter shows this view while mList is empty, for example when the first page holds
        // no orders.
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order)));
        mAdapter.setCusOnItemClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the order number is passed, so the detail screen's order id stays null.
                bundle.putString("orderNo", mList.get(position).getOrderNo());
                ActivityUtils.startActivity(AgtAccOrderDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, the call is skipped at nowPage 3, while at nowPage 2 the
                // counter moves to 3 and page 3 is requested.
                if (nowPage < totalPage) {
                    nowPage++;
                    getAgtAccOrderList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                getAgtAccOrderList();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", mList.get(position).getOrderNo());
        ActivityUtils.startActivity(AgtAccOrderDetailActivity.class, bundle);
    }

    private void loadData() {
        startLoading();
        getAgtAccOrderList();
    }

    private void getAgtAccOrderList() {
        mApiHelper.getAgtAccOrderList(GlobalFun.getUserId(), mOrderId, nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtAccOrderListBean>() {
                    @Override
                    public void onSuccess(AgtAccOrderListBean response) {
                        setAgtAccOrderList(response);
                    }

                    @Override
                    public void onFailed(ApiException t) {
                        // Undoes the load-more increment so the same page can be requested again:
                        // a failure on page 3 leaves nowPage at 2, and the next load-more asks for
                        // 3 again.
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

    public void setAgtAccOrderList(AgtAccOrderListBean orderList) {
        totalPage = orderList.getTotalPage();
        // Page 1 replaces the list, and later pages append to it.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(orderList.getOrderList())) {
            mList.addAll(orderList.getOrderList());
        }
        // Notified even when nothing was added, so a refresh that clears the list still brings up
        // the empty view.
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // With totalPage 4, load-more stays available at nowPage 2, and at nowPage 4 the footer
        // switches to no more data.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
