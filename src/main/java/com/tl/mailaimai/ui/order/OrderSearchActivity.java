/*
 * Looks up one order by the number typed into the search box, shows it as the only row of a
 * RecyclerView, and lets the row's buttons act on it. onViewClicked stores the trimmed text in
 * orderNo and calls getOrderDetail. That request's result goes to seveData, which refills the
 * shared list and refreshes the adapter. The integer extra "type" read at launch is given to the
 * adapter. In onItemBtnClick, that value and the row's status decide which screen or request each
 * button starts. Cancel and confirm requests post an UpDataEvent and then fetch the order again,
 * so the row shows its new status.
 */
package com.tl.mailaimai.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.OrderSearchAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.ApplyRefundActivity;
import com.tl.mailaimai.ui.activity.CutStockActivity;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.activity.GoodsEvaluateActivity;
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

/**
 * 描述:   订单查询
 *
 */
public class OrderSearchActivity extends BaseActivity implements OrderSearchAdapter.OnItemBtnClickListener, OnItemClickListener {

    /**
     * Bound by OrderSearchActivity_ViewBinding; ivBack and tvSearch also send their clicks to
     * onViewClicked.
     */
    ImageView ivBack;
    ImageView ivSearch;
    EditText etSearch;
    TextView tvSearch;
    RecyclerView recyclerView;
    OrderSearchAdapter adapter;
    /**
     * Mode read from the launch intent's "type" extra; it stays 0 when there are no extras or no
     * such key. Zero selects the status mapping and button set in onItemBtnClick, and any other
     * value selects the second set.
     */
    private int type;
    /**
     * Rows shown by the adapter; seveData clears it and adds at most one order, so after a search
     * it holds zero or one entry.
     */
    List<OrderDetailBean> list = new ArrayList<>();
    /**
     * Set only from the search box and sent with orderId in the detail request.
     */
    private String orderNo;
    private String orderId;

    /**
     * Sets up the vertical list; recyclerView must already be bound when super.onCreate returns,
     * because it is used right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because the adapter receives type only in its
        // constructor.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 8 dp is converted to pixels for the spacing between rows.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
        adapter = new OrderSearchAdapter(this, list, type);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemBtnClickListener(this);
    }

    /**
     * Requests the order for the current user by orderId and orderNo. The call runs on the io
     * scheduler and the result arrives on the main thread, because seveData changes the list and
     * the adapter. bindToLifecycle ties the subscription to this activity. A failure leaves the
     * current rows as they were.
     */
    private void getOrderDetail() {
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean o) {
                        seveData(o);
                        return;
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        return;
                    }

                    @Override
                    public void onFinish() {
                        return;
                    }
                });
        return;
    }

    private void seveData(OrderDetailBean bean) {
        // The old result is dropped first, so a new search never shows the previous order beside
        // the new one.
        list.clear();
        // An order with no goods counts as no result: nothing is added, the list stays empty and
        // the placeholder is shown. This also means getGoodsList().get(0) in onItemBtnClick never
        // meets an empty goods list.
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            list.add(bean);
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order_1), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The retry waits 300 ms on the shared handler, then repeats the same lookup
                    // with the same orderNo.
                    GlobalFun.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOrderDetail();
                        }
                    }, 300L);
                    return;
                }
            });
        }
        // Runs in both branches, so an empty result also removes the old row from the screen.
        adapter.notifyDataSetChanged();
        return;
    }

    /**
     * Cancels the order for the current user. On success it shows a toast, posts UpDataEvent(true)
     * on the default EventBus for any registered subscribers, then reloads the order so its row
     * shows the new status. A failure changes nothing here.
     */
    private void cancelOrder(String orderId) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean o) {
                        ToastUtils.showShort(" 取消订单成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
                        return;
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        return;
                    }

                    @Override
                    public void onFinish() {
                        return;
                    }
                });
        return;
    }

    /**
     * Same flow as cancelOrder, but it confirms receipt and shows its own toast text.
     */
    private void confirmOrder(String orderId) {
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean o) {
                        ToastUtils.showShort("收货成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
                        return;
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        return;
                    }

                    @Override
                    public void onFinish() {
                        return;
                    }
                });
        return;
    }

    /**
     * Click handler for the back icon and the search text; any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_search:
                // Trimmed so leading or trailing spaces are not sent as part of the order number.
                orderNo = etSearch.getText().toString().trim();
                getOrderDetail();
                break;
        }
        return;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_search;
    }

    /**
     * Returns null, so no title text is supplied to the base class.
     */
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    /**
     * Handles the buttons inside row pos: viewId picks the button and the mapped status type1
     * picks the action. For example, in mode 0 a server type of 2 maps to 4, so tv_in opens the
     * refund form and tv_right asks to confirm receipt. A server type of 4 maps to -1, which
     * matches no branch, so tv_in and tv_right do nothing while tv_left still works.
     */
    @Override
    public void onItemBtnClick(int viewId, final int pos) {
        // This is the tapped row's status, read before the switch. pos must still index into list.
        // In mode 0 it is read in OrderDetailsActivity's codes (0 待付款, 3 待发货, 4 待收货, 5 待评价,
        // 9 已退款) from the server's type 0-7; consignment mode keeps the server's type.
        final int type1 = this.type == 0 ? new int[]{0, 3, 4, 5, -1, 9, -1, -1}[list.get(pos).getType()] : list.get(pos).getType();
        switch (viewId) {
            // Tracking is looked up by order number and is offered whatever the status.
            case R.id.tv_left:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", list.get(pos).getOrderNo());
                ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                break;
            case R.id.tv_in:
                if (this.type == 0) {
                    if (type1 == 0) {
                        // The order is read from list when the dialog is confirmed, not when the
                        // button was tapped.
                        DialogUtils.createDialog(this, "是否取消订单", (di, which) -> {
                            cancelOrder(list.get(pos).getOrderId());
                            return;
                        }, null).show();

                    } else {
                        // Statuses 3, 4 and 5 all open the refund form with the same three extras:
                        // shop name, order id, and the goods list as a Serializable.
                        if (type1 == 3) {
                            //申请退款
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("shopName", list.get(pos).getShopName());
                            bundle3.putString("orderId", list.get(pos).getOrderId());
                            bundle3.putSerializable("goodsList", (Serializable) list.get(pos).getGoodsList());
                            ActivityUtils.startActivity(ApplyRefundActivity.class, bundle3);
                        } else if (type1 == 4) {
                            //申请退款
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("shopName", list.get(pos).getShopName());
                            bundle2.putString("orderId", list.get(pos).getOrderId());
                            bundle2.putSerializable("goodsList", (Serializable) list.get(pos).getGoodsList());
                            ActivityUtils.startActivity(ApplyRefundActivity.class, bundle2);
                        } else if (type1 == 5) {
                            //申请退款
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("shopName", list.get(pos).getShopName());
                            bundle1.putString("orderId", list.get(pos).getOrderId());
                            bundle1.putSerializable("goodsList", (Serializable) list.get(pos).getGoodsList());
                            ActivityUtils.startActivity(ApplyRefundActivity.class, bundle1);
                        }
                    }
                } else {
                    // Outside mode 0 this button always offers cancellation, whatever the status.
                    DialogUtils.createDialog(this, "是否取消订单", (di, which) -> {
                        cancelOrder(list.get(pos).getOrderId());
                        return;
                    }, null).show();
                }
                break;
            case R.id.tv_right:
                if (this.type == 0) {
                    if (type1 == 0) {
                        //支付
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderNo", list.get(pos).getOrderNo());
                        bundle1.putString("payCash", list.get(pos).getOrderSum());
                        ActivityUtils.startActivity(OrderPayActivity.class, bundle1);
                        // The search screen is closed once payment starts, and the order is not
                        // reloaded here.
                        finish();
                    } else if (type1 == 4) {
                        //确认收货
                        DialogUtils.createDialog(this, "是否收货", (di, which) -> {
                            confirmOrder(list.get(pos).getOrderId());
                            return;
                        }, null).show();
                    } else if (type1 == 5) {
                        //评价
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", list.get(pos).getOrderId());
                        ActivityUtils.startActivity(GoodsEvaluateActivity.class, bundle1);
                    } else if (type1 == 9) {
                        //查看详情
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", list.get(pos).getOrderId());
                        // Status 9 only offers the detail screen, the same one a tap on the row
                        // opens.
                        ActivityUtils.startActivity(OrderDetailsActivity.class, bundle1);
                    }
                } else {
                    // Outside mode 0 the status is the server's own value, so 5 and 10 here are
                    // compared without mapping.
                    if (type1 == 5) {
                        //评价
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", list.get(pos).getOrderId());
                        ActivityUtils.startActivity(GoodsEvaluateActivity.class, bundle1);
                    } else if (type1 == 10) {
                        Bundle bundle1 = new Bundle();
                        // Only the first goods item's id is sent; the goods list is non-empty
                        // because seveData keeps only orders that have goods.
                        bundle1.putString("goodsId", list.get(pos).getGoodsList().get(0).getGoodsId());
                        bundle1.putString("orderId", list.get(pos).getOrderId());
                        ActivityUtils.startActivity(CutStockActivity.class, bundle1);
                    }
                }
                break;
        }
        return;
    }

    /**
     * A tap elsewhere on the row opens that order's detail screen by orderId.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", list.get(position).getOrderId());
        ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
        return;
    }
}
