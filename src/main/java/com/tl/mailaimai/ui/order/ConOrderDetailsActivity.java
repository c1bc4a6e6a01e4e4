/*
 * Shows one consignment order fetched from the server and offers the actions its state allows.
 * onCreate reads orderId and orderNo from the intent extras, binds two lists (order goods, and a
 * four-column grid of review images), then calls getOrderDetail. seveData takes the response,
 * keeps the ids and a few values later clicks need, maps the server's order type to status text,
 * button visibility and an action code in title_pay_type, and fills the views. Clicks on title_pay
 * or tv_right act on that action code; confirming or cancelling posts UpDataEvent and reloads the
 * detail, which runs seveData again.
 */
package com.tl.mailaimai.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CommentImgAdapter;
import com.tl.mailaimai.adapter.OrderDetailsAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtCommentBean;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.CutStockActivity;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.MyRatingBar.MyRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 代销订单详情
 */

public class ConOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_pay)
    TextView titlePay;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.cd_location)
    CardView cdLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addess)
    TextView tvAddess;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_addess)
    TextView tvShopAddess;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_gen_time)
    TextView tvGenTime;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.title_ic_back)
    ImageView titleIcBack;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.tv_agt_ratio)
    TextView tvAgtRatio;
    @BindView(R.id.tv_acct_end_time)
    TextView tvAcctEndTime;
    @BindView(R.id.rb_sale_evaluate)
    MyRatingBar rbSaleEvaluate;
    @BindView(R.id.rb_faithful_degree)
    MyRatingBar rbFaithfulDegree;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.fl_evaluate)
    FrameLayout flEvaluate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Backing list handed to OrderDetailsAdapter; it is changed in place with clear/addAll and
     * then notified, because assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<OrderGoodsBean> list = new ArrayList<>();
    /**
     * Review image URLs shared with CommentImgAdapter in the same way; only getAgtComment fills
     * it.
     */
    private List<String> listImg = new ArrayList<>();

    private OrderDetailsAdapter adapter;
    private CommentImgAdapter commentImgAdapter;
    /**
     * orderId and orderNo start from the intent extras and are overwritten from the response in
     * seveData; later requests and clicks use the overwritten values.
     */
    private String orderId;
    private String orderNo;
    /**
     * Action code read by onViewClicked, not the raw server type: seveData remaps some types (1 to
     * 3, 2 to 4, 3 to 5, 6 to 7) and keeps the raw type for the rest.
     */
    private int title_pay_type;
    private String payCash;
    private String shopName;
    private String goodsId;
    private String phone;
    private String code;


    @Override
    protected int getLayout() {
        return R.layout.activity_consignment_order_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras both ids stay null and are passed to getOrderDetail as null.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGoods.setLayoutManager(linearLayoutManager);
        // Hands scrolling to the parent, so this list lays out all its rows instead of scrolling
        // on its own.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapter = new OrderDetailsAdapter(list);
        // Both the adapter's custom listener and the row click listener open the same goods detail
        // screen.
        adapter.setOnMyItemClickListener((view, position) -> startGoodsActivity(position));
        adapter.setOnItemClickListener((adapter, view, position) -> startGoodsActivity(position));
        recyclerViewGoods.setAdapter(adapter);

        // 评价佐证图片
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setNestedScrollingEnabled(false);
        // Adds the spacing only when the list has none, since each added decoration would apply
        // its offsets again; four columns with 4dp gaps match the GridLayoutManager span.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new GridItemDecoration(4, SizeUtils.dp2px(4), false));
        commentImgAdapter = new CommentImgAdapter(listImg);
        recyclerView.setAdapter(commentImgAdapter);
        // Runs after both adapters are attached, because seveData and getAgtComment notify them.
        getOrderDetail();
    }

    /**
     * position indexes the shared list, which holds exactly what the adapter shows.
     */
    private void startGoodsActivity(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", list.get(position).getGoodsId());
        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
    }

    private void copyText(String copyContent) {
        // Puts the text on the system clipboard as plain text with a fixed label and confirms with
        // a toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("MaiDeHaoTextext", copyContent);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }


    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void getOrderDetail() {
        // bindToLifecycle ties the request to this activity's lifecycle; the request runs on the
        // io scheduler and results come back on the main thread, as seveData changes views.
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, orderNo).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        seveData(orderDetailBean);
                    }

                    // onFailed and onFinish do nothing, so a failed request leaves the screen as
                    // it was.
                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Copies the response into fields and views; payCash, shopName, goodsId and phone are only
     * overwritten when the response has a value, so a reload with an empty field keeps the earlier
     * one.
     */
    private void seveData(OrderDetailBean orderDetailBean) {
        orderId = orderDetailBean.getOrderId();
        code = orderDetailBean.getOrderNo();
        orderNo = orderDetailBean.getOrderNo();
        if (!TextUtils.isEmpty(orderDetailBean.getPayCash()))
            payCash = orderDetailBean.getPayCash();
        if (!TextUtils.isEmpty(orderDetailBean.getShopName()))
            shopName = orderDetailBean.getShopName();
        if (!ListUtil.isEmpty(orderDetailBean.getGoodsList()))
            goodsId = orderDetailBean.getGoodsList().get(0).getGoodsId();
        if (!TextUtils.isEmpty(orderDetailBean.getShopPhone()))
            phone = orderDetailBean.getShopPhone();


        // Default action code is the raw type; the switch below replaces it for the types it
        // remaps.
        title_pay_type = orderDetailBean.getType();

        // 按订单类型设置状态文字和操作按钮
        if (!TextUtils.isEmpty(String.valueOf(orderDetailBean.getType()))) {
            // Example: type 2 sets the code to 4 and shows both buttons labelled confirm receipt;
            // tapping tv_right then opens a dialog whose confirm calls confirmOrder(orderId). A
            // type with no case keeps its raw code and leaves text and visibility as they were.
            switch (orderDetailBean.getType()) {
                // Labels are set even though title_pay and tv_right are hidden here, so a later
                // change of visibility alone shows the right text.
                case 1:
                    title_pay_type = 3;
                    titleName.setText("待发货");
                    tvOrderState.setText("待发货");
                    titlePay.setVisibility(View.GONE);
                    titlePay.setText("取消订单");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setText("取消订单");
                    break;
                case 2:
                    title_pay_type = 4;
                    titleName.setText("待收货");
                    tvOrderState.setText("待收货");
                    titlePay.setVisibility(View.VISIBLE);
                    titlePay.setText("确认收货");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("确认收货");
                    break;
                case 3:
                    title_pay_type = 5;
                    titleName.setText("待评价");
                    tvOrderState.setText("待评价");
                    titlePay.setVisibility(View.INVISIBLE);
                    titlePay.setText("去评价");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setText("去评价");
                    break;
                // Type 4 keeps action code 4 from the earlier assignment, but title_pay is
                // invisible and tv_right gone, so neither can be tapped in this state.
                case 4:
                    titleName.setText("已完成");
                    titlePay.setVisibility(View.INVISIBLE);
                    tvOrderState.setText("已完成");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    //查询评价
                    getAgtComment(orderDetailBean.getOrderId());
                    break;
                case 5:
                    titleName.setText("已退款");
                    titlePay.setVisibility(View.INVISIBLE);
                    tvOrderState.setText("已退款");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    break;
                case 6:
                    title_pay_type = 7;
                    titleName.setText("已取消");
                    tvOrderState.setText("已取消");
                    titlePay.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    break;
                case 8:
                    title_pay_type = 8;
                    titleName.setText("待审核");
                    tvOrderState.setText("待审核");
                    titlePay.setVisibility(View.VISIBLE);
                    titlePay.setText("取消订单");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("取消订单");
                    break;
                // The stock-cut action opens CutStockActivity with goodsId and orderId from this
                // response.
                case 10:
                    title_pay_type = 10;
                    titleName.setText("待结算");
                    tvOrderState.setText("待结算");
                    titlePay.setVisibility(View.VISIBLE);
                    titlePay.setText("减库存");
                    tvRight.setText("减库存");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    title_pay_type = 11;
                    titleName.setText("待处理");
                    tvOrderState.setText("待处理");
                    titlePay.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    break;
            }

        }
        // goods
        list.clear();
        if (!ListUtil.isEmpty(orderDetailBean.getGoodsList()))
            list.addAll(orderDetailBean.getGoodsList());
        adapter.notifyDataSetChanged();


        // Each view is only set when its value is non-empty, so missing fields keep the layout's
        // default text.
        if (!TextUtils.isEmpty(orderDetailBean.getReceName()))
            tvName.setText(orderDetailBean.getReceName());
        if (!TextUtils.isEmpty(orderDetailBean.getRecePhone()))
            tvPhone.setText(orderDetailBean.getRecePhone());
        if (!TextUtils.isEmpty(orderDetailBean.getReceAddr()))
            tvAddess.setText(String.format("地址:%s", orderDetailBean.getReceAddr()));


        if (!TextUtils.isEmpty(orderDetailBean.getShopName()))
            tvShopName.setText(orderDetailBean.getShopName());
        if (!TextUtils.isEmpty(orderDetailBean.getOrderNo()))
            tvOrderNo.setText(orderDetailBean.getOrderNo());

        if (!TextUtils.isEmpty(orderDetailBean.getGenTime()))
            tvGenTime.setText(orderDetailBean.getGenTime());
        if (!TextUtils.isEmpty(orderDetailBean.getShopAddr()))
            tvShopAddess.setText(orderDetailBean.getShopAddr());


        // Only these four channel labels are shown; any other value leaves tvPayChannel unchanged.
        if (!TextUtils.isEmpty(orderDetailBean.getPayChannel())) {
            switch (orderDetailBean.getPayChannel()) {
                case "支付宝支付":
                    tvPayChannel.setText("支付宝支付");
                    break;
                case "微信支付":
                    tvPayChannel.setText("微信支付");
                    break;

                case "积分免支付":
                    tvPayChannel.setText("积分免支付");
                    break;
                case "优惠券全额支付":
                    tvPayChannel.setText("优惠券全额支付");
                    break;
            }
        }

        if (!TextUtils.isEmpty(orderDetailBean.getLeaveMsg()))
            tvLeaveMsg.setText(orderDetailBean.getLeaveMsg());

        if (!TextUtils.isEmpty(orderDetailBean.getAgtRatio()))
            tvAgtRatio.setText(orderDetailBean.getAgtRatio());

        if (!TextUtils.isEmpty(orderDetailBean.getAcctEndTime()))
            tvAcctEndTime.setText(orderDetailBean.getAcctEndTime());

    }

    /**
     * Loads the review for a completed order and shows it in fl_evaluate.
     */
    private void getAgtComment(String orderId){
        mApiHelper.getAgtComment(GlobalFun.getUserId(), orderId).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtCommentBean>() {
                    @Override
                    public void onSuccess(AgtCommentBean agtCommentBean) {
                        flEvaluate.setVisibility(View.VISIBLE);
                        // The review text is chosen by whether a star value exists: with one, the
                        // content is shown, otherwise the no_evaluate string.
                        if(!TextUtils.isEmpty(agtCommentBean.getStar())){
                            tvEvaluate.setText(agtCommentBean.getContent());
                        }else {
                            tvEvaluate.setText(GlobalUtils.getString(R.string.no_evaluate));
                        }
                        if(!TextUtils.isEmpty(agtCommentBean.getStar())){
                            // Float.valueOf throws NumberFormatException for a non-numeric star or
                            // integrity value; empty values are skipped before parsing.
                            rbSaleEvaluate.setRating(Float.valueOf(agtCommentBean.getStar()));
                        }
                        if(!TextUtils.isEmpty(agtCommentBean.getIntegrity())){
                            rbFaithfulDegree.setRating(Float.valueOf(agtCommentBean.getIntegrity()));
                        }
                        // Appends without clearing listImg, so each call adds its images after any
                        // already shown.
                        listImg.addAll(agtCommentBean.getImgList());
                        commentImgAdapter.notifyDataSetChanged();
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
     */
    private void confirmOrder(String orderCod) {
        // orderCod receives orderId from the click handlers.
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderCod).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("收货成功");
                        //成功，更新数据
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
    private void cancelOrder(String orderCod) {
        // Same flow as confirmOrder against the cancel endpoint: a toast, an UpDataEvent, then a
        // reload of the detail.
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderCod).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort(" 取消订单成功");
                        //成功，更新数据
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
     * tv_right and title_pay run the same dispatch on title_pay_type; the other ids are fixed
     * actions.
     */
    @OnClick({R.id.title_ic_back, R.id.title_pay, R.id.iv_shop_phone, R.id.tv_order_no_copy, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ic_back:
                finish();
                break;

            case R.id.tv_order_no_copy:
                // Copies orderNo as it was last set: from the extras, or from the response once it
                // has arrived.
                copyText(orderNo);
                break;
            case R.id.tv_left:
                // Opens the logistics screen, keyed by order number rather than order id.
                Bundle lBundle = new Bundle();
                lBundle.putString("orderNo", orderNo);
                ActivityUtils.startActivity(ExpressInfoActivity.class, lBundle);
                break;
            case R.id.tv_right:
                // Codes 3 and 5 do nothing; 4 confirms receipt, 10 opens stock cutting, 8 cancels,
                // each confirm or cancel behind a yes/no dialog.
                if (title_pay_type == 3) {
                } else if (title_pay_type == 4) {
                    //"确认收货"
                    DialogUtils.createDialog(this, "您确定要收货吗?", (dialog, which) -> confirmOrder(orderId), null).show();
                } else if (title_pay_type == 5) {
                } else if (title_pay_type == 10) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);
                    bundle.putString("orderId", orderId);
                    ActivityUtils.startActivity(CutStockActivity.class, bundle);

                } else if (title_pay_type == 8) {
                    DialogUtils.createDialog(this, "您确定要取消订单吗?", (dialog, which) -> cancelOrder(orderId), null).show();
                }
                break;

            case R.id.title_pay:
                // Repeats the tv_right dispatch so the title button and the bottom button behave
                // the same.
                if (title_pay_type == 3) {
                } else if (title_pay_type == 4) {
                    //"确认收货"
                    DialogUtils.createDialog(this, "您确定要收货吗?", (dialog, which) -> confirmOrder(orderId), null).show();
                } else if (title_pay_type == 5) {
                } else if (title_pay_type == 10) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);
                    bundle.putString("orderId", orderId);
                    ActivityUtils.startActivity(CutStockActivity.class, bundle);

                } else if (title_pay_type == 8) {
                    DialogUtils.createDialog(this, "您确定要取消订单吗?", (dialog, which) -> cancelOrder(orderId), null).show();
                }

                break;


            case R.id.iv_shop_phone:
                // Dials the shop phone kept by seveData; before a response arrives it is still
                // null.
                call(phone);
                break;
        }
    }


}
