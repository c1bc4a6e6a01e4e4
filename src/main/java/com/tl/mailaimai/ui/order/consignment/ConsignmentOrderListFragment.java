/*
 * Shows a paged, pull-to-refresh list of sale orders for the current user: either every order, or
 * only the state passed in the "type" argument. init registers with EventBus, reads that argument,
 * wires the adapter and the refresh listener, and loads page 1. getAgtSaleOrderList requests page
 * nowPage, and seveData replaces the rows on page 1 or appends them on later pages. The list is
 * handed to the adapter once in setupView; after that it is changed in place and the adapter is
 * notified. After a successful cancel or receipt, or an UpDataEvent asking for it, paging is reset
 * to page 1 and the list reloads.
 */
package com.tl.mailaimai.ui.order.consignment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.LoadLazyFragment;
import com.tl.mailaimai.bean.AgtSaleOrderListBean;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.CutStockActivity;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.order.AgtAccOrderListActivity;
import com.tl.mailaimai.ui.order.ConOrderDetailsActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsignmentOrderListFragment extends LoadLazyFragment implements OnItemClickListener, ConsignmentOrderListAdapter.OnItemBtnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True when no "type" argument was given; the request then sends null instead of a state.
     */
    private boolean isAll;
    private int type;
    /**
     * One-based page to request next; every full reload sets it back to 1 first.
     */
    private int nowPage = 1;
    /**
     * Page count from the latest response; load-more only asks for another page while nowPage is
     * below it.
     */
    private int totalPage;
    private List<AgtSaleOrderListBean.OrderListBean> list = new ArrayList<>();
    private ConsignmentOrderListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_consignment_order_list;
    }

    @Override
    protected void init() {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null && getArguments().containsKey("type")) {
            isAll = false;
            type = getArguments().getInt("type");
        } else {
            isAll = true;
        }
        setupView();
        loadData();
    }

    private void setupView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps a repeated setupView on the same RecyclerView from stacking a second 8dp spacing
        // decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), true));
        }
        adapter = new ConsignmentOrderListAdapter(mContext, list);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemBtnClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nowPage 2 and totalPage 3, page 3 is requested. At 3 of 3 no request is
                // made and the footer shows that no more data exists.
                if (nowPage < totalPage) {
                    nowPage += 1;
                    getAgtSaleOrderList();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag is needed because an earlier setNoMoreData(true)
                // would otherwise keep load-more disabled after the refresh.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                getAgtSaleOrderList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getAgtSaleOrderList();
    }

    private void getAgtSaleOrderList() {
        // Sends a null state for the all-orders list, otherwise the type as text. The call runs on
        // the io scheduler, results arrive on the main thread, and bindToLifecycle ties the
        // subscription to the fragment.
        mApiHelper.getAgtSaleOrderList(GlobalFun.getUserId(), isAll ? null : String.valueOf(type), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleOrderListBean>() {
                    @Override
                    public void onSuccess(AgtSaleOrderListBean bean) {
                        seveData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Both refresh and load-more animations are ended because the failed
                        // request may have come from either gesture. Retry calls loadData, which
                        // asks again for the current nowPage, so a failed load-more retries the
                        // page it had already advanced to.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        showBadNetWorkView(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Mirrors the failure path's cleanup so the spinner and both footer
                        // animations stop.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void seveData(AgtSaleOrderListBean bean) {
        // Taken from each response, so the page count follows the server even when it changes
        // between requests.
        totalPage = bean.getTotalPage();
        // Page 1 means a fresh load, so old rows are dropped before the new ones are added. Later
        // pages append.
        if (nowPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // An empty or missing order list on any page, not only page 1, brings up the empty-order
        // view; its retry reloads the current page.
        if (!ListUtil.isEmpty(bean.getOrderList())) {
            list.addAll(bean.getOrderList());
        } else
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order_1), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void cancelOrder(String orderId) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // On success paging restarts at page 1 and the footer flag is cleared, so
                        // the reload shows the order's new state from the top.
                        ToastUtils.showShort(" 取消订单成功");
                        nowPage = 1;
                        refreshLayout.setNoMoreData(false);
                        loadData();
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
     * 确认收货
     *
     * @param orderId
     */
    private void confirmOrder(String orderId) {
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // As with cancel, a successful receipt reloads from page 1 with load-more
                        // enabled again.
                        ToastUtils.showShort("收货成功");
                        nowPage = 1;
                        refreshLayout.setNoMoreData(false);
                        loadData();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches the refresh layout; it reloads only
     * when the event says isUpData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDataEvent(UpDataEvent event) {
        if (event.isUpData()) {
            nowPage = 1;
            refreshLayout.setNoMoreData(false);
            loadData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The adapter position indexes the same list the adapter was built with.
        bundle.putString("orderId", list.get(position).getOrderId());
        ActivityUtils.startActivity(ConOrderDetailsActivity.class, bundle);
    }

    /**
     * 订单按钮点击（物流、取消/查看、收货/减库存）
     *
     * @param viewId
     * @param position
     */
    @Override
    public void onItemBtnClick(int viewId, int position) {
        // The order state picks what the middle and right buttons do; the left button ignores it.
        AgtSaleOrderListBean.OrderListBean orderBean = list.get(position);
        int state = orderBean.getState();
        switch (viewId) {
            // Logistics are looked up by orderNo, not by orderId.
            case R.id.tv_left:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderBean.getOrderNo());
                ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                break;
            case R.id.tv_in:
                // State 7 opens the account order list for this order. Every other state asks for
                // confirmation and then cancels.
                if (state==7) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", orderBean.getOrderId());
                    ActivityUtils.startActivity(AgtAccOrderListActivity.class, bundle1);
                } else {
                    DialogUtils.createDialog(mContext, "您确定要取消该订单吗?",
                            (dialog, which) -> cancelOrder(orderBean.getOrderId()), null).show();
                }
                break;
            case R.id.tv_right:
                // State 3 does nothing. State 2 confirms receipt after a dialog. Any other state
                // opens the stock screen with the first goods entry, so the order must carry at
                // least one goods item.
                if (state == 3)
                    return;
                if (state == 2) {
                    DialogUtils.createDialog(mContext, "您确定要收货吗?",
                            (dialog, which) -> confirmOrder(orderBean.getOrderId()), null).show();
                } else {
                    Bundle b = new Bundle();
                    b.putString("goodsId", orderBean.getGoodsList().get(0).getGoodsId());
                    b.putString("orderId", orderBean.getOrderId());
                    ActivityUtils.startActivity(CutStockActivity.class, b);
                }
                break;
        }

    }
}
