/*
 * Shows the details of one order. onCreate reads an order id and order number from the intent
 * extras, sets up the goods list and calls getOrderDetail, and seveData copies the response into
 * fields and views. seveData's switch on the order type sets the header texts, the countdown,
 * which of title_pay, tv_left, tv_on and tv_right are visible, and an action code in
 * title_pay_type. onViewClicked branches on that code to pay, cancel, confirm receipt, request a
 * refund, review, view logistics or share a group-buy invite built by friend. Confirming,
 * cancelling and successful results from started screens post an UpDataEvent, and UpData reloads
 * the details when the event carries a true flag.
 */
package com.tl.mailaimai.ui.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ImgAdapter;
import com.tl.mailaimai.adapter.OrderDetailsAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.ApplyRefundActivity;
import com.tl.mailaimai.ui.activity.ErCodeActivity;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.activity.GoodsEvaluateActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ImageUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ShareUtils;
import com.tl.mailaimai.utils.TimeUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity, which supplies getLayout handling, mApiHelper and bindToLifecycle. The
 * bound views are used right after super.onCreate, so view binding has to be done by then.
 */
public class OrderDetailsActivity extends BaseActivity {

    private static final String TAG = "OrderDetailsActivity";
    @BindView(R.id.title_ic_back)
    ImageView titleIcBack;
    @BindView(R.id.tv_title_ic_back)
    TextView tv_title_ic_back;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_title_show_context)
    LinearLayout llTitleShowContext;
    @BindView(R.id.tv_title_context)
    TextView titleContext;
    @BindView(R.id.tv_title_order_sum)
    TextView titleOrderSum;
    @BindView(R.id.tv_title_surplus_time)
    TextView titleSurplusTime;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * Counts down either to the automatic cancel time of an unpaid order or to the two-person
     * group deadline. It stays hidden until seveData starts it.
     */
    @BindView(R.id.time)
    CountdownView countdownView;
    @BindView(R.id.title_pay)
    TextView titlePay;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.first_des)
    TextView firstDes;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addess)
    TextView tvAddess;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_gen_time)
    TextView tvGenTime;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_goods_full_price)
    TextView tvGoodsFullPrice;
    @BindView(R.id.ll_goods_full_price)
    LinearLayout llGoodsFullPrice;
    @BindView(R.id.tv_goods_free_dec)
    TextView tvGoodsFreeDec;
    @BindView(R.id.tv_deliv_cost)
    TextView tvDelivCost;
    @BindView(R.id.tv_order_sum)
    TextView tvOrderSum;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_rfd_reason)
    TextView tvRfdReason;
    @BindView(R.id.tv_handle_time)
    TextView tvHandleTime;
    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_proce_time)
    TextView tvProceTime;
    @BindView(R.id.fl_qrcode)
    FrameLayout flQrcode;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.cd_location)
    CardView cdLocation;
    /**
     * Shared with OrderDetailsAdapter by reference. seveData refills it in place and notifies the
     * adapter, and the click handlers index into it by adapter position.
     */
    private List<OrderGoodsBean> list = new ArrayList<>();
    private OrderDetailsAdapter adapter;
    /**
     * Request code for the refund screen. The evaluation screen is started with a literal 1, which
     * is the same value, and onActivityResult does not check the code.
     */
    private final int REQUEST_CODE_COMMON = 1;
    /**
     * These start out as the intent extras. Each load overwrites them with the server's values, so
     * later actions use the fetched identifiers.
     */
    private String orderId, orderNo;
    /**
     * A null or empty value means no refund is under way. It gates the refund buttons and, in the
     * review state, the title_pay button.
     */
    private String mRfdState;
    /**
     * Holds the same order number as orderNo after a load, and is handed to the QR code screen.
     */
    private String code;
    private String mShopId;
    /**
     * Only a non-empty value from a load replaces it. It is passed to the payment screen.
     */
    private String payCash;
    private ImgAdapter imgAdapter;
    private String shopName;
    /**
     * Action code written by seveData and read by onViewClicked: 0 unpaid, 1 open group, 3
     * awaiting shipment, 4 awaiting receipt, 5 awaiting review, 6 two-person group, 9 refunded.
     * Order types 4, 6, 8, 10, 11 and unknown types do not write it, so it keeps 0 on a first load
     * or the previous code on a reload.
     */
    private int title_pay_type;
    /**
     * The last response. friend reads the goods and the shop name from it, so friend works only
     * after a completed load.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Bitmaps built by friend for the share picture. onDestroy recycles them.
     */
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap sendBitmap;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        // No title content is supplied here, and seveData fills titleName from the order type
        // instead.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register the same subscriber twice, hence the check. Registering
        // before the first fetch lets later refresh events reach UpData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without extras both ids stay null, and getOrderDetail still runs with them.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }

        // Kept hidden until seveData finds a state that needs a countdown.
        countdownView.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewGoods.setLayoutManager(manager);
        adapter = new OrderDetailsAdapter(list);
        // Two click paths reach startGoodsActivity: the adapter's own callback passes a tag, and
        // the base adapter's item click passes the position. Both values are treated as an index
        // into list.
        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int tag) {
                startGoodsActivity(tag);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startGoodsActivity(position);
            }
        });
        recyclerViewGoods.setAdapter(adapter);
        recyclerViewGoods.setNestedScrollingEnabled(false);
        // First load. The views keep their layout defaults until the response arrives.
        getOrderDetail();
    }

    /**
     * position must be a valid index into list. wsType 0 to 5 picks the detail screen and is also
     * passed on as goodsType, and any other wsType opens nothing. Example: a row with wsType 3
     * opens FlashSaleGoodsDetailActivity with goodsType 3.
     */
    private void startGoodsActivity(int position) {
        OrderGoodsBean data = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", list.get(position).getGoodsId());
        switch (data.getWsType()) {
            case 0:
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 1:
                bundle.putInt("goodsType", 1);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putInt("goodsType", 2);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                break;
            case 3:
                bundle.putInt("goodsType", 3);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);

                break;
            case 4:
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);

                break;
            case 5:
                bundle.putInt("goodsType", 5);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }


    /**
     * 复制文本
     */
    private void copyText(String TextExt) {
        // Places the text on the system clipboard as plain text under a fixed label, replacing the
        // previous clip, then shows a toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("MaiDeHaoTextext", TextExt);
        cmb.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // seveData updates the views. bindToLifecycle ties the subscription to the activity's
        // lifecycle. Nothing extra happens here on failure, so the screen keeps its previous
        // content.
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, orderNo)
                .compose(this.<OrderDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        seveData(orderDetailBean);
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
     * Most fields and views are written only when the response value is non-empty, so an empty
     * value leaves whatever the previous load showed. The order type switch at the end then sets
     * the state-specific header and buttons.
     */
    private void seveData(OrderDetailBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
        orderId = orderDetailBean.getOrderId();
        // code and orderNo both take the order number. code feeds the QR screen, and orderNo feeds
        // the copy, pay and logistics actions.
        code = orderDetailBean.getOrderNo();
        orderNo = orderDetailBean.getOrderNo();
        mShopId = orderDetailBean.getShopId();
        mRfdState = orderDetailBean.getRfdState();
        if (!TextUtils.isEmpty(orderDetailBean.getPayCash())) {
            payCash = orderDetailBean.getPayCash();
        }
        if (!TextUtils.isEmpty(orderDetailBean.getShopName())) {
            shopName = orderDetailBean.getShopName();
        }
        // An empty goods list keeps the previous items instead of clearing them. The adapter is
        // notified either way.
        if (!ListUtil.isEmpty(orderDetailBean.getGoodsList())) {
            list.clear();
            list.addAll(orderDetailBean.getGoodsList());
        }
        adapter.notifyDataSetChanged();
        //地址
        if (!TextUtils.isEmpty(orderDetailBean.getReceName())) {
            tvName.setText(orderDetailBean.getReceName());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getRecePhone())) {
            tvPhone.setText(orderDetailBean.getRecePhone());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getReceAddr())) {
            tvAddess.setText(String.format("地址:%s", orderDetailBean.getReceAddr()));
        }
        if (!TextUtils.isEmpty(orderDetailBean.getShopName())) {
            tvShopName.setText(orderDetailBean.getShopName());
        }

        if (!TextUtils.isEmpty(orderDetailBean.getOrderNo())) {
            tvOrderNo.setText(orderDetailBean.getOrderNo());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getGenTime())) {
            tvGenTime.setText(orderDetailBean.getGenTime());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getPayChannel())) {
            Log.e("OrderDetailsActivity", "seveData: " + orderDetailBean.getPayChannel());
            // Only the four known channel labels are copied into the view. Any other value leaves
            // the view as it was.
            switch (orderDetailBean.getPayChannel()) {
                case "微信支付":
                    tvPayChannel.setText("微信支付");
                    break;
                case "支付宝支付":
                    tvPayChannel.setText("支付宝支付");
                    break;
                case "优惠券全额支付":
                    tvPayChannel.setText("优惠券全额支付");
                    break;
                case "积分免支付":
                    tvPayChannel.setText("积分免支付");
                    break;
            }
        }

        if (!TextUtils.isEmpty(orderDetailBean.getLeaveMsg())) {
            tvLeaveMsg.setText(orderDetailBean.getLeaveMsg());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getGprice())) {
            tvGoodsCurPrice.setText(GlobalUtils.getPrice(orderDetailBean.getGprice()));
        }

        // The discount row is shown only when a discount value exists, with a minus and yen
        // prefix. For example, "5.00" shows as -¥ 5.00.
        if (!TextUtils.isEmpty(orderDetailBean.getFreePrice())) {
            llGoodsFullPrice.setVisibility(View.VISIBLE);
            tvGoodsFullPrice.setText(String.format("-¥ %s", orderDetailBean.getFreePrice()));
        }

        if (!TextUtils.isEmpty(orderDetailBean.getGiveDesc())) {
            tvGoodsFreeDec.setText(orderDetailBean.getGiveDesc());
        }

        if (!TextUtils.isEmpty(orderDetailBean.getDelivCost())) {
            tvDelivCost.setText(GlobalUtils.getPrice(orderDetailBean.getDelivCost()));
        }

        if (!TextUtils.isEmpty(orderDetailBean.getOrderSum())) {
            tvOrderSum.setText(GlobalUtils.getPrice(orderDetailBean.getOrderSum()));
        }


        // The refund-reason block appears only when a reason exists, and its image grid comes from
        // reasonAdapter. Some later cases hide it again, for example types 0 and 7.
        if (!TextUtils.isEmpty(orderDetailBean.getRfdReason())) {
            tvRfdReason.setText(orderDetailBean.getRfdReason());
            tvHandleTime.setText(orderDetailBean.getHandleTime());
            reasonAdapter(orderDetailBean.getRfdImg());
        } else {
            llReason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDetailBean.getAdvice())) {
            tvAdvice.setText(orderDetailBean.getAdvice());
            tvProceTime.setText(orderDetailBean.getProceTime());
        } else {
            llAdvice.setVisibility(View.GONE);
        }


        // The order type drives the header texts, the visible buttons and title_pay_type. Views
        // that a case does not touch keep their layout default or their state from an earlier
        // load.
        switch (orderDetailBean.getType()) {
            // Unpaid: the header shows the order sum and a countdown. tv_on cancels the order, and
            // tv_right and title_pay lead to payment.
            case 0: {/*待付款*/
                title_pay_type = 0;
                titleName.setText("待付款");
                tvState.setText("待付款");

                llTitleShowContext.setVisibility(View.VISIBLE);
                titleContext.setVisibility(View.GONE);

                titlePay.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvOn.setText("取消订单");
                tvRight.setText("去支付");
                llReason.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderDetailBean.getOrderSum())) {
                    titleOrderSum.setText(orderDetailBean.getOrderSum());
                }

                if (!TextUtils.isEmpty(orderDetailBean.getGenTime())) {
                    countdownView.setVisibility(View.VISIBLE);
                    // The countdown targets the order's cancel time converted to epoch
                    // milliseconds. It is shown only when a generation time exists. If the cancel
                    // time is 15 minutes ahead, start receives 900000.
                    long aLong = TimeUtils.string2Millis(orderDetailBean.getOrderCancerTime());
                    Log.i(TAG, "getGenTime: " + aLong);
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.white))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.white))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    Log.i(TAG, "getGenTime: " + (aLong - System.currentTimeMillis()));
                    // A cancel time that has already passed shows the cancelled text instead of
                    // starting the countdown at zero or a negative value.
                    if (aLong <= System.currentTimeMillis()) {
                        titleSurplusTime.setText("订单已取消");
                        titleSurplusTime.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.GONE);
                    } else {
                        countdownView.start(aLong - System.currentTimeMillis());
                        // When the countdown ends, the same cancelled text replaces it. The order
                        // is not reloaded here.
                        countdownView.setOnCountdownEndListener(cv -> {
                            titleSurplusTime.setText("订单已取消");
                            titleSurplusTime.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.GONE);
                        });
                    }
                }

            }
            break;
            // Awaiting shipment: with no refund state, tv_on offers a refund request. Otherwise
            // the refund block shows, and rfdState "0", "1" or "2" selects the pending, refunded
            // or refused text. Only the refused case also shows the advice block.
            case 1: {/*待发货*/
                title_pay_type = 3;
                titleName.setText("待发货");
                llTitleShowContext.setVisibility(View.GONE);

                tvState.setText("待发货");
                titleContext.setText("您的订单已经生成 尽快给您发货");
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);

                if (TextUtils.isEmpty(orderDetailBean.getRfdState())) {
                    tvOn.setVisibility(View.VISIBLE);
                    tvOn.setText("申请退款");
                } else {
                    tvOn.setVisibility(View.GONE);
                    llReason.setVisibility(View.VISIBLE);
                    if ("0".equals(orderDetailBean.getRfdState())) {
                        titleName.setText("申请退款中");
                        titleContext.setText("已申请退款，请耐心等待厂家回复");
                        titleContext.setVisibility(View.VISIBLE);
                        tvState.setText("申请退款中");
                        llAdvice.setVisibility(View.GONE);
                    } else if ("1".equals(orderDetailBean.getRfdState())) {
                        tvState.setText("已退款");
                        llAdvice.setVisibility(View.GONE);
                    } else if ("2".equals(orderDetailBean.getRfdState())) {
                        llAdvice.setVisibility(View.VISIBLE);
                        tvState.setText("退款被拒绝");
                    }
                }


            }
            break;
            // Awaiting receipt: tv_left opens logistics, and tv_right and title_pay confirm
            // receipt. tv_on keeps its earlier visibility; if it is visible, clicking it under
            // code 4 opens a refund request only when no refund state exists.
            case 2: {/*待收货*/
                title_pay_type = 4;
                titleName.setText("待收货");
                llTitleShowContext.setVisibility(View.GONE);
                tvState.setText("待收货");
                titleContext.setText("您的商品正在派送中...");
                titlePay.setText("确认收货");
                titlePay.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvRight.setText("确认收货");


            }
            break;
            // Awaiting review: title_pay offers a review only when mRfdState is null, while the
            // refund button tests with isEmpty. An empty-string refund state therefore hides
            // title_pay but still offers a refund.
            case 3: {/*待评价*/
                title_pay_type = 5;
                titleName.setText("待评价");
                tvState.setText("待评价");
                //隐藏
                llTitleShowContext.setVisibility(View.GONE);
                titleContext.setText("感觉怎么样？跟大家分享一下吧~");
                if (mRfdState == null) {
                    titlePay.setText("去评价");
                    titlePay.setVisibility(View.VISIBLE);
                } else {
                    titlePay.setVisibility(View.GONE);
                }
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvRight.setText("去评价");
                if (TextUtils.isEmpty(orderDetailBean.getRfdState())) {
                    tvOn.setVisibility(View.VISIBLE);
                    tvOn.setText("申请退款");
                } else {
                    tvOn.setVisibility(View.GONE);
                    llReason.setVisibility(View.VISIBLE);
                    // A pending or completed refund also hides tv_right so no review can be
                    // started, while a refused refund keeps it visible.
                    if ("0".equals(orderDetailBean.getRfdState())) {
                        titleName.setText("申请退款中");
                        titleContext.setText("已申请退款，请耐心等待厂家回复");
                        titleContext.setVisibility(View.VISIBLE);
                        tvState.setText("申请退款中");
                        tvRight.setVisibility(View.GONE);
                        llAdvice.setVisibility(View.GONE);
                    } else if ("1".equals(orderDetailBean.getRfdState())) {
                        tvState.setText("已退款");
                        tvRight.setVisibility(View.GONE);
                        llAdvice.setVisibility(View.GONE);
                    } else if ("2".equals(orderDetailBean.getRfdState())) {
                        llAdvice.setVisibility(View.VISIBLE);
                        tvState.setText("退款被拒绝");
                    }
                }

            }
            break;
            // Completed: no action buttons are visible, so the title_pay_type left over from
            // before has no button that reads it.
            case 4: {/*已完成*/
                titleName.setText("已完成");
                tvState.setText("已完成");
                //隐藏
                llTitleShowContext.setVisibility(View.GONE);
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
            }
            break;
            // Refunded: code 9 matches no branch in onViewClicked. llReason is not touched here,
            // so a refund reason filled in above still shows.
            case 5: {/*已退款*/
                title_pay_type = 9;
                titleName.setText("已退款");
                tvState.setText("已退款");
                llTitleShowContext.setVisibility(View.GONE);
                titleContext.setText("您的货款已按支付方式原路返还，请注意查收");
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
            }
            break;
            case 6: {/*已取消*/
                titleName.setText("已取消");
                tvState.setText("已取消");
                //隐藏
                llTitleShowContext.setVisibility(View.GONE);
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
            }
            break;
            // Group buying: the first goods item's wsType chooses between the open group (wsType
            // 4, code 1) and the two-person group (wsType 5, code 6). Both get an invite button on
            // tv_left that calls friend.
            case 7: {/*拼团中*/
                title_pay_type = 1;
                titleName.setText("拼团中");
                tvState.setText("拼团中");
                if (orderDetailBean.getGoodsList().get(0).getWsType() == 4) {
                    title_pay_type = 1;
                    llTitleShowContext.setVisibility(View.VISIBLE);
                    firstDes.setText("邀更多好友完成目标   享更大优惠");
                    titleOrderSum.setVisibility(View.GONE);
                    titleSurplusTime.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                } else if (orderDetailBean.getGoodsList().get(0).getWsType() == 5) {
                    title_pay_type = 6;
                    llTitleShowContext.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderDetailBean.getOrderSum())) {
                        titleOrderSum.setText(orderDetailBean.getOrderSum());
                    }
                    countdownView.setVisibility(View.VISIBLE);
                    // The two-person deadline is 22 hours before the cancel time, since
                    // 1000*60*60*22 = 79,200,000 ms. For example, a cancel time 30 hours away
                    // gives an 8-hour countdown.
                    long aLong = TimeUtils.string2Millis(orderDetailBean.getOrderCancerTime()) - ((1000 * 60 * 60 * 22));
                    Log.i(TAG, "getGenTime: " + aLong);
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.white))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.white))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    Log.i(TAG, "getGenTime: " + (aLong - System.currentTimeMillis()));
                    if (aLong <= System.currentTimeMillis()) {
                        titleSurplusTime.setText("订单已取消");
                        titleSurplusTime.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.GONE);
                        // Returning here skips the button setup below. For an expired two-person
                        // group, tv_left, tv_on, tv_right and the reason and advice blocks keep
                        // their previous state.
                        return;
                    } else {
                        countdownView.start(aLong - System.currentTimeMillis());
                        countdownView.setOnCountdownEndListener(cv -> {
                            titleSurplusTime.setText("订单已取消");
                            titleSurplusTime.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.GONE);
                        });
                    }

                }

                // Any other wsType hides the invite button, and title_pay_type stays 1.
                if ((orderDetailBean.getGoodsList().get(0).getWsType() == 5) || (orderDetailBean.getGoodsList().get(0).getWsType() == 4)) {
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("邀请好友");
                } else {
                    tvLeft.setVisibility(View.GONE);
                }
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
            }


            break;
            // Types 8, 10 and 11 are handled the same way: the three bottom buttons and the reason
            // and advice blocks are hidden, while title_pay and the header texts are left as they
            // were.
            case 8: {
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
            }
            break;
            case 10: {
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
            }
            break;
            case 11: {
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
            }
            break;
            // Unknown types hide only the three bottom buttons.
            default: {
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The image adapter and its item decoration are built once. Later calls give the adapter the
     * new list and attach a new layout manager and click listener.
     */
    private void reasonAdapter(List<String> imgList) {
        if (imgAdapter == null) {
            imgAdapter = new ImgAdapter(imgList);
            recyclerView.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        } else {
            imgAdapter.setNewData(imgList);
        }
        // Each call sets a new 3-span GridLayoutManager. The spacing decoration is added only when
        // the adapter is first built, because RecyclerView keeps every decoration that is added.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(girdLayoutManager);
        recyclerView.setAdapter(imgAdapter);

        //图片大图展示
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(imgList);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", (ArrayList<String>) arrayList);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
    }

    /**
     * 收货
     */
    private void confirmOrder(String orderId) {
        // On success it posts a refresh event and reloads the details. This activity is itself
        // subscribed on the main thread, so UpData also receives the post and requests the details
        // too.
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderId).compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("收货成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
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
     * 取消订单
     */
    private void cancelOrder(String orderId) {
        // Follows the same success flow as confirmOrder, and serves the unpaid state's cancel
        // action.
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderId).compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort(" 取消订单成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //接受刷新通知，重新加载订单详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpData(UpDataEvent upDataEvent) {
        // Events with a false flag are ignored.
        if (upDataEvent.isUpData()) {
            getOrderDetail();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, then recycles the share bitmaps. A bitmap that was never built or is
        // already recycled is skipped.
        EventBus.getDefault().unregister(this);
        if (firstBitmap != null && !firstBitmap.isRecycled()) {
            firstBitmap.recycle();
        }
        if (secondBitmap != null && !secondBitmap.isRecycled()) {
            secondBitmap.recycle();
        }
        if (sendBitmap != null && !sendBitmap.isRecycled()) {
            sendBitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any OK result, whether from the refund screen or the evaluation screen, becomes a
        // refresh event that UpData turns into a reload. The request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new UpDataEvent(true));
        }

    }

    /**
     * The action buttons branch on title_pay_type from the last seveData call, and a code with no
     * matching branch makes the click do nothing. title_pay and tv_right run the same actions for
     * codes 0, 4 and 5.
     */
    @OnClick({R.id.fl_qrcode, R.id.ll_shop, R.id.title_ic_back, R.id.title_pay, R.id.tv_left, R.id.tv_on, R.id.tv_right, R.id.tv_order_no_copy, R.id.tv_title_ic_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_qrcode:
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                ActivityUtils.startActivity(ErCodeActivity.class, bundle);
                break;
            case R.id.ll_shop:
                Bundle shopBundle = new Bundle();
                shopBundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryActivity.class, shopBundle);
                break;
            case R.id.title_ic_back:
            case R.id.tv_title_ic_back:
                finish();
                break;
            case R.id.tv_order_no_copy:
                copyText(orderNo);
                break;
            case R.id.title_pay: {
                // Opens the payment screen with the order number and amount, and closes this
                // screen.
                if (title_pay_type == 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderNo);
                    bundle1.putString("payCash", payCash);
                    ActivityUtils.startActivity(OrderPayActivity.class, bundle1);
                    finish();
                } else if (title_pay_type == 4) {
                    DialogUtils.createDialog(this, "您确定要签收吗?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确认收货
                                    confirmOrder(orderId);
                                }
                            }, null).show();
                } else if (title_pay_type == 5) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", orderId);
                    // Started for a result, so a successful review leads to a refresh through
                    // onActivityResult.
                    ActivityUtils.startActivityForResult(this, GoodsEvaluateActivity.class, 1, bundle1);
                }
            }
            break;
            case R.id.tv_left: {
                // Codes 4 and 5 both open the logistics screen for the order number.
                if (title_pay_type == 4) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(ExpressInfoActivity.class, bundle1);
                } else if (title_pay_type == 5) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(ExpressInfoActivity.class, bundle1);
                } else if
                ((title_pay_type == 6) || (title_pay_type == 1)) {
                    if (title_pay_type == 6) {
                        friend("二人团");
                    }
                    if (title_pay_type == 1) {
                        friend("大众拼团");
                    }
                }
            }
            break;
            case R.id.tv_on: {
                if (title_pay_type == 0) {
                    DialogUtils.createDialog(this, "您确定要取消订单吗?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(orderId);
                                }
                            }, null).show();
                } else if (title_pay_type == 3) {
                    // For codes 3, 4 and 5 the refund screen is opened only while mRfdState is
                    // empty. It receives the shop name, the order id and the current goods list,
                    // and its OK result triggers a refresh.
                    if (TextUtils.isEmpty(mRfdState)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("shopName", shopName);
                        bundle1.putString("orderId", orderId);
                        bundle1.putSerializable("goodsList", (Serializable) list);
                        ActivityUtils.startActivityForResult(this, ApplyRefundActivity.class, REQUEST_CODE_COMMON, bundle1);
                    }
                } else if (title_pay_type == 4) {
                    if (TextUtils.isEmpty(mRfdState)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("shopName", shopName);
                        bundle1.putString("orderId", orderId);
                        bundle1.putSerializable("goodsList", (Serializable) list);
                        ActivityUtils.startActivityForResult(this, ApplyRefundActivity.class, REQUEST_CODE_COMMON, bundle1);
                    }
                } else if (title_pay_type == 5) {
                    if (TextUtils.isEmpty(mRfdState)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("shopName", shopName);
                        bundle1.putString("orderId", orderId);
                        bundle1.putSerializable("goodsList", (Serializable) list);
                        ActivityUtils.startActivityForResult(this, ApplyRefundActivity.class, REQUEST_CODE_COMMON, bundle1);
                    }
                }
            }
            break;
            case R.id.tv_right: {
                if (title_pay_type == 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderNo);
                    bundle1.putString("payCash", payCash);
                    ActivityUtils.startActivity(OrderPayActivity.class, bundle1);
                    finish();
                } else if (title_pay_type == 4) {
                    DialogUtils.createDialog(this, "您确定要收货吗?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确认收货
                                    confirmOrder(orderId);
                                }
                            }, null).show();
                } else if (title_pay_type == 5) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", orderId);
                    ActivityUtils.startActivityForResult(this, GoodsEvaluateActivity.class, 1, bundle1);
                }
            }
            break;
        }
    }

    /**
     * 微信好友
     */
    private void friend(String Type) {
        // Builds a share picture from the first one or two goods images and shares it with the
        // first goods id and the shop name. Glide downloads the first image to a file; it is
        // decoded, scaled to 200x200, and the full-size bitmap is recycled.
        Glide.with(this).downloadOnly().load(mOrderDetailBean.getGoodsList().get(0).getGoodsImg()).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Returning false lets Glide's normal failure handling run, and no share takes
                // place.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                    firstBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);//调整图片大小
                    bitmap.recycle();
                    // A single goods item gives a one-image picture, while two or more use the
                    // first two images, fetched one after the other. Either way the name and the
                    // first SKU price of the first item are drawn, and nothing is shared when that
                    // item has no SKUs.
                    if ((mOrderDetailBean.getGoodsList().size() < 2)) {
                        if (!ListUtil.isEmpty(mOrderDetailBean.getGoodsList().get(0).getGoodsSku())) {
                            sendBitmap = ImageUtils.mergeBitmap(firstBitmap, 4, mOrderDetailBean.getGoodsList().get(0).getGoodsName(),
                                    mOrderDetailBean.getGoodsList().get(0).getGoodsSku().get(0).getGoodsCurPrice() + "", Type);
                            // The share call is posted to GlobalFun's handler instead of being
                            // made inside the Glide callback.
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ShareUtils.WXshare(OrderDetailsActivity.this, mOrderDetailBean.getGoodsList().get(0).getGoodsId(), mOrderDetailBean.getShopName(), 4, sendBitmap);
                                }
                            });
                        }
                    } else {
                        GlobalFun.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The second download starts from the posted runnable and repeats
                                // the decode-and-scale step before both images are merged.
                                Glide.with(OrderDetailsActivity.this).downloadOnly().load(mOrderDetailBean.getGoodsList().get(1).getGoodsImg()).listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                            secondBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);//调整图片大小
                                            bitmap.recycle();
                                            if (!ListUtil.isEmpty(mOrderDetailBean.getGoodsList().get(0).getGoodsSku())) {
                                                sendBitmap = ImageUtils.mergeBitmap(firstBitmap, secondBitmap, 4, mOrderDetailBean.getGoodsList().get(0).getGoodsName(),
                                                        mOrderDetailBean.getGoodsList().get(0).getGoodsSku().get(0).getGoodsCurPrice() + "", Type);
                                                GlobalFun.getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ShareUtils.WXshare(OrderDetailsActivity.this, mOrderDetailBean.getGoodsList().get(0).getGoodsId(), mOrderDetailBean.getShopName(), 4, sendBitmap);

                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            // Errors while decoding, merging or sharing are
                                            // printed and swallowed, so the user gets no feedback.
                                            e.printStackTrace();
                                        }
                                        return false;
                                    }
                                }).preload();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide go on with its usual handling of the loaded file.
                return false;
            }
        }).preload();
    }
}
