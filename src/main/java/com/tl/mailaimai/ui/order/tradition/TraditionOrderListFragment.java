/*
 * Shows the current user's orders as a paged list with pull-to-refresh and load-more, either all
 * orders or one order type taken from the fragment arguments. init registers for EventBus events,
 * reads the arguments, builds the list, then loads page 1. getComOrderList fetches the page held
 * in nowPage, and seveData either replaces or appends to the list the adapter shows. Refresh, a
 * successful cancel or confirm, and an UpDataEvent all reset nowPage to 1 and turn load-more back
 * on before fetching again. Button taps on a row open the detail, payment, refund, tracking or
 * review screens, or a confirmation dialog that leads to cancelOrder or confirmOrder.
 */
package com.tl.mailaimai.ui.order.tradition;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.LoadLazyFragment;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.ComOrderListBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.ApplyRefundActivity;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.activity.GoodsEvaluateActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the row-click and the row-button listener for its adapter, so every tap on the list
 * arrives at the methods below.
 */
public class TraditionOrderListFragment extends LoadLazyFragment implements OnItemClickListener, TraditionOrderListAdapter.OnItemBtnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Order type sent to the server as a string, used only when arguments were supplied; when
     * isAll is true, null is sent instead.
     */
    private int type;
    private final int REQUEST_CODE_COMMON = 0x01;
    /**
     * Created once and handed to the adapter in setupView; seveData changes it in place and then
     * calls notifyDataSetChanged, so the adapter is never given a new list.
     */
    private List<ComOrderListBean.OrderListBean> list;
    private TraditionOrderListAdapter adapter;

    /**
     * Pages start at 1. totalPage starts at 0 until the first response, so a load-more before any
     * data arrives marks the list as having no more data.
     */
    private int nowPage = 1;
    private int totalPage;
    private boolean isAll;

    public TraditionOrderListFragment() {
        list = new ArrayList<>();
    }

    @Override
    protected void init() {
        // The check stops EventBus from registering this fragment twice if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments, when present, must hold an int under "type"; with no arguments at all, the
        // fragment lists every order.
        if (getArguments() != null) {
            isAll = false;
            type = getArguments().getInt("type");
        } else {
            isAll = true;
        }
        setupView();
        loadData();
    }

    private void setupView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adding the decoration only when none exists keeps a repeated setupView from stacking the
        // 8dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), false));
        }
        adapter = new TraditionOrderListAdapter(mContext, list);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemBtnClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (nowPage < totalPage) {  //如果当前页不是最后一页，就可以加载更多
                    nowPage++;
                    getComOrderList();
                } else {
                    // Example: with nowPage 3 and totalPage 3, no request is sent and the footer
                    // shows that no data is left.
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again at page 1. Clearing the no-more-data flag lets
                // load-more work again after it had reached the last page.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                getComOrderList();
            }
        });
    }


    /**
     * Shows the loading indicator before fetching. It is used for the first load, for retry from
     * the error and empty views, and after a cancel or confirm succeeds.
     */
    final void loadData() {
        startLoading();
        getComOrderList();
    }

    private void getComOrderList() {
        // Runs the request on the IO scheduler and delivers the result on the main thread.
        // bindToLifecycle ties the subscription to the fragment, and isAll decides whether a type
        // filter is sent.
        mApiHelper.getComOrderList(GlobalFun.getUserId(), isAll ? null : String.valueOf(type), nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComOrderListBean>() {
                    @Override
                    public void onSuccess(ComOrderListBean listBase) {
                        seveData(listBase);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Stops every loading indicator so the list never stays stuck spinning,
                        // then shows a network-error view whose tap runs loadData again.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        showBadNetWorkView(v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        // Runs alongside the success and failure paths, so the refresh header and
                        // load-more footer are finished after each request.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void seveData(ComOrderListBean comOrderListBean) {
        comOrderListBean.getOrderList().size();
        // totalPage is taken from every response, so onLoadMore always checks against the latest
        // count.
        totalPage = comOrderListBean.getTotalPage();
        // Page 1 replaces what is shown, and later pages append. Example: after loading three
        // pages, a refresh clears them all and the list then holds only the new page 1.
        if (nowPage == 1) {
            list.clear();
        }
        if (!ListUtil.isEmpty(comOrderListBean.getOrderList())) {
            list.addAll(comOrderListBean.getOrderList());
        } else {
            // An empty order list in the response shows the empty-order view. Tapping it reloads
            // after a 300 ms delay posted on the global handler.
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order_1), v -> GlobalFun.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 300));
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Called only from the confirmation dialog in onItemBtnClick. On success it shows a toast and
     * reloads with the loading indicator. The failure and finish handlers do nothing, so the list
     * stays as it was.
     */
    private void cancelOrder(String orderId) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort(" 取消订单成功");
                        nowPage = 1;
                        // The list reloads from page 1 with load-more turned on.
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
     * Follows the same pattern as cancelOrder, but calls the confirm endpoint. It is reached only
     * from the dialog offered for type 2 on the right button.
     */
    private void confirmOrder(String orderId) {
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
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

    /**
     * Runs on the main thread because it touches views. The reload skips the loading indicator and
     * turns load-more back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDataEvent(UpDataEvent event) {
        // Events whose isUpData is false are ignored.
        if (event.isUpData()) {
            nowPage = 1;
            refreshLayout.setNoMoreData(false);
            getComOrderList();
        }
    }


    @Override
    public void onItemBtnClick(@IdRes int id, int position) {
        // position indexes the shared list. The item's type and rfstate together decide what each
        // button does.
        ComOrderListBean.OrderListBean orderListBean = list.get(position);
        int status = orderListBean.getType();
        // When rfstate is exactly "0", only the right button responds, and it opens order details.
        // The left and middle buttons do nothing in this case.
        if (!TextUtils.isEmpty(orderListBean.getRfstate()) && "0".equals(orderListBean.getRfstate())) {
            switch (id) {
                case R.id.tv_right:
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", list.get(position).getOrderId());
                    ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
                    break;
            }
        } else {
            switch (id) {
                case R.id.tv_in:
                    // Middle button: type 0 asks for confirmation and then cancels the order.
                    // Types 1 to 3 open the refund screen with the shop name, order id and goods
                    // list. Any other type does nothing.
                    if (status == 0) {
                        DialogUtils.createDialog(mContext, "您确定要取消该订单吗?", (dialog, which) -> cancelOrder(orderListBean.getOrderId()), null).show();
                    } else if (status == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopName", orderListBean.getShopName());
                        bundle.putString("orderId", orderListBean.getOrderId());
                        // The goods list is stored as a Serializable, so the cast needs the list
                        // object to implement Serializable or it throws ClassCastException.
                        bundle.putSerializable("goodsList", (Serializable) orderListBean.getGoodsList());
                        ActivityUtils.startActivity(ApplyRefundActivity.class, bundle);
                    } else if (status == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopName", orderListBean.getShopName());
                        bundle.putString("orderId", orderListBean.getOrderId());
                        bundle.putSerializable("goodsList", (Serializable) orderListBean.getGoodsList());
                        ActivityUtils.startActivity(ApplyRefundActivity.class, bundle);
                    } else if (status == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopName", orderListBean.getShopName());
                        bundle.putString("orderId", orderListBean.getOrderId());
                        bundle.putSerializable("goodsList", (Serializable) orderListBean.getGoodsList());
                        ActivityUtils.startActivity(ApplyRefundActivity.class, bundle);
                    }

                    break;
                case R.id.tv_left:
                    // Left button: opens tracking by order number, whatever the type.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderListBean.getOrderNo());
                    ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                    break;
                case R.id.tv_right:
                    // Right button: type 0 opens payment with the order number and order sum, type
                    // 2 asks to confirm receipt, and type 3 opens the review screen. Types 1 and
                    // others do nothing.
                    if (status == 0) {
                        Bundle b = new Bundle();
                        b.putString("orderNo", orderListBean.getOrderNo());
                        b.putString("payCash", orderListBean.getOrderSum());
                        ActivityUtils.startActivity(OrderPayActivity.class, b);
                    } else if (status == 2) {
                        DialogUtils.createDialog(mContext, "您确定要收货吗?", (dialog, which) -> confirmOrder(orderListBean.getOrderId()), null).show();
                    } else if (status == 3) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", list.get(position).getOrderId());
                        ActivityUtils.startActivity(GoodsEvaluateActivity.class, bundle1);
                    }
                    break;
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a row opens its details by order id, whatever its type or rfstate.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", list.get(position).getOrderId());
        ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in init, so the event bus keeps no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tradition_order_list;
    }
}
