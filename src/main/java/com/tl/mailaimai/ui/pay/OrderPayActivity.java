/*
 * Lets the user pay an existing order by WeChat or Alipay, then opens an order or group-buy screen
 * chosen from the intent extras and the payment outcome. onCreate reads the order extras and shows
 * the amount. The two method rows set PAY, and the pay button calls pay() or aliPay(); each first
 * asks the server for signed payment data. WeChat outcomes arrive as a PayResultEvent through
 * EventBus, and Alipay outcomes arrive through mHandler from a worker thread. Both handlers route
 * by the same tag, mGoPinBean and twoGroupFlag rules and then finish the activity, while the back
 * key and back icon route without any payment result.
 */
package com.tl.mailaimai.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.bean.PayBean;
import com.tl.mailaimai.bean.PayResult;
import com.tl.mailaimai.bean.PayResultEvent;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.CutStockActivity;
import com.tl.mailaimai.ui.order.AgtAccOrderDetailActivity;
import com.tl.mailaimai.ui.order.ConOrderDetailsActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.confirm.PinInfoActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseActivity {

    /**
     * Message what code for Alipay results posted to mHandler; handleMessage routes only messages
     * carrying it.
     */
    private static final int SDK_PAY_FLAG = 1;

    ImageView ivBack;
    TextView tvPayCash;
    ImageView ivPayWx;
    LinearLayout llPayWx;
    ImageView ivPayZfb;
    LinearLayout llPayZfb;
    TextView tvPayBt;
    /**
     * Set by the two method rows; any value other than 0 makes the pay button go to Alipay.
     */
    private int PAY = 0;//0微信 1支付宝

    /**
     * Created and registered in onCreate; pay() sends its PayReq through it, so it has to exist
     * before the pay button is pressed.
     */
    private IWXAPI api;
    /**
     * 标签
     */
    private String tag;
    /**
     * 支付金额
     */
    private String payCash;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 拼团页面跳转的
     */
    private GoPinBean mGoPinBean;
    /**
     * Non-null only when the caller passed it, and only when both this and mGoPinBean are set do
     * the result handlers take the group-buy routing.
     */
    private ArrayList<BuyGoods> mGoodsList;
    /**
     * Read from the "flag" extra; after a group-buy payment that did not fail, "0" opens
     * PinInfoActivity, "1" opens OrderDetailsActivity, and any other value opens nothing before
     * finishing.
     */
    private String twoGroupFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPayResult receives PayResultEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);

        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this,true);

        // With no extras every field stays null, so routing falls to the empty-tag branch and
        // pay() and aliPay() send a null amount and order number.
        if (getIntent().getExtras() != null) {
            tag = getIntent().getExtras().getString("tag");
            mGoPinBean = (GoPinBean) getIntent().getExtras().getSerializable("mGoPinBean");
            mGoodsList = (ArrayList<BuyGoods>) getIntent().getExtras().getSerializable("goodsList");
            twoGroupFlag = getIntent().getExtras().getString("flag");
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
            payCash = getIntent().getExtras().getString("payCash");
        }

        // The amount is shown only when present; tvPayCash must already be bound when this runs.
        if (!TextUtils.isEmpty(payCash)) {
            tvPayCash.setText(GlobalUtils.getPrice(payCash));
        }

        // The same app id string is used here for registration and again as PayReq.appId in pay().
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Runs on the main thread for each PayResultEvent. It first posts UpDataEvent(true) so
     * listeners refresh orders, then opens a screen and finishes. Example: empty tag and no group
     * data opens OrderDetailsActivity with orderId and orderNo. A tag equal to CutStockActivity's
     * simple name with result code 0 opens AgtAccOrderDetailActivity; with any other code nothing
     * opens and the screen just closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        //更新订单
        EventBus.getDefault().post(new UpDataEvent(true));

        Bundle bundle =new Bundle();
        Log.e("11111", "onPayResult: 微信"+event.getResultCode());
        // In the group-buy branch only result code -2 counts as failure; every other code is
        // handled as success.
        if (mGoPinBean!=null && mGoodsList!=null){//商品详情页面中快速参团，拼团页面参团,需要按照支付是否成功来判断,跳转到拼团详情页面
            Log.e("11111", "onPayResult: 微信1111");
            if (event.getResultCode()==-2) {//支付失败,跳转到订单详情
                Log.e("11111", "onPayResult: 微信222");
                bundle.putString("orderId", orderId);
                bundle.putString("orderNo", orderNo);
                ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
            } else {
                Log.e("11111", "onPayResult: 微信333");
                if ("0".equals(twoGroupFlag)){//拼团页面跳转
                    Log.e("11111", "onPayResult: 微信444");
                    bundle.putSerializable("goodsList", mGoodsList);
                    bundle.putSerializable("bean",mGoPinBean);
                    ActivityUtils.startActivity(PinInfoActivity.class,bundle);
                }else if ("1".equals(twoGroupFlag)){//快速参团
                    Log.e("11111", "onPayResult: 微信快速参团");
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
                }
            }

        }else {
            Log.e("11111", "onPayResult: 微信555");
            bundle.putString("orderId", orderId);
            bundle.putString("orderNo", orderNo);

            if (TextUtils.isEmpty(tag)){//普通用户进入
                Log.e("11111", "onPayResult: 微信666");
                ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
            }else if (tag.equals(CutStockActivity.class.getSimpleName())) {//代理商
                Log.e("11111", "onPayResult: 微信777");
                if (event.getResultCode()==0){
                    ActivityUtils.startActivity(AgtAccOrderDetailActivity.class,bundle);
                }
            } else {//普通用户
                ActivityUtils.startActivity(ConOrderDetailsActivity.class,bundle);
            }
        }

        // Reached in every branch, so the pay screen closes after each result, whichever screen
        // was opened.
        finish();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so the 1000 ms window is shared by every OrderPayActivity instance and carries over
     * between them.
     */
    private static long lastClickTime;

    /**
     * Returns true when the previous call was less than MIN_DELAY_TIME ago. lastClickTime is
     * updated even for rejected taps, so taps at 5000, 5600 and 6400 ms reject both the second
     * (600 ms gap) and the third (800 ms gap).
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderNo", orderNo);

        if (TextUtils.isEmpty(tag)){//普通用户进入
            ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
        }else if (!tag.equals(CutStockActivity.class.getSimpleName())) {//普通用户
            ActivityUtils.startActivity(ConOrderDetailsActivity.class,bundle);
        }
        finish();

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click target bound in OrderPayActivity_ViewBinding for the back icon, both method rows and
     * the pay button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderNo", orderNo);

                if (TextUtils.isEmpty(tag)){//普通用户进入
                    ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
                }else if (!tag.equals(CutStockActivity.class.getSimpleName())) {//普通用户
                    ActivityUtils.startActivity(ConOrderDetailsActivity.class,bundle);
                }
                finish();
                break;
            case R.id.ll_pay_wx:
                // Choosing WeChat puts ic_pay_1 on the WeChat icon and ic_pay_0 on the Alipay
                // icon; the Alipay case swaps them.
                PAY = 0;
                Glide.with(this)
                        .load(getResources().getDrawable(R.drawable.ic_pay_0))
                        .into(ivPayZfb);
                Glide.with(this)
                        .load(getResources().getDrawable(R.drawable.ic_pay_1))
                        .into(ivPayWx);
                break;
            case R.id.ll_pay_zfb:
                PAY = 1;
                Glide.with(this)
                        .load(getResources().getDrawable(R.drawable.ic_pay_1))
                        .into(ivPayZfb);
                Glide.with(this)
                        .load(getResources().getDrawable(R.drawable.ic_pay_0))
                        .into(ivPayWx);
                break;
            case R.id.tv_pay_bt:
                // Drops a tap within 1000 ms of the previous one, so a double tap cannot request
                // two payments.
                if (isFastClick()) {
                    return;
                }

                if (PAY == 0) {
                    pay();
                } else {
                    aliPay();
                }
                break;
        }
    }

    /**
     * 支付宝
     */
    private void aliPay() {
        // Asks the server for an Alipay order string for this amount and order number. The work
        // runs on the io scheduler, results come back on the main thread, and bindToLifecycle ties
        // the subscription to the activity. When isSuccess is set, message is the order string
        // passed to aliPay(String); otherwise it is shown as a toast.
        mApiHelper.aliPay(payCash, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayBean>() {
                    @Override
                    public void onSuccess(PayBean bean) {
                        if (bean.isSuccess) {
                            aliPay(bean.message);
                        } else {
                            ToastUtils.showShort(bean.message);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(final String ali) {
        // payV2 blocks until the Alipay flow returns, so it runs on its own thread and sends the
        // result map to mHandler as an SDK_PAY_FLAG message; the second argument asks the SDK to
        // show its loading UI.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderPayActivity.this);
            Map<String, String> result = alipay.payV2(ali, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so it uses the main looper and handleMessage can start activities and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    Bundle bundle =new Bundle();
                    if (mGoPinBean!=null && mGoodsList!=null){//商品详情页面中快速参团，拼团页面参团,需要按照支付是否成功来判断,跳转到拼团详情页面
                        // In the group-buy path, status "6001" (failure, per its comment) opens
                        // the order detail; any other status is handled as success.
                        if ("6001".equals(resultStatus)){//支付失败
                            bundle.putString("orderId", orderId);
                            bundle.putString("orderNo", orderNo);
                            ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
                        }else {
                            if ("0".equals(twoGroupFlag)){//拼团页面跳转
                                bundle.putSerializable("goodsList", mGoodsList);
                                bundle.putSerializable("bean",mGoPinBean);
                                ActivityUtils.startActivity(PinInfoActivity.class,bundle);
                            }else if ("1".equals(twoGroupFlag)){//快速参团
                                Log.e("11111", "onPayResult: 支付宝快速参团");
                                bundle.putString("orderId", orderId);
                                bundle.putString("orderNo", orderNo);
                                ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
                            }
                        }

                    }else {
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderNo", orderNo);

                        if (TextUtils.isEmpty(tag)){//普通用户进入
                            ActivityUtils.startActivity(OrderDetailsActivity.class,bundle);
                        }else if (tag.equals(CutStockActivity.class.getSimpleName())) {//代理商
                            // The agent path opens AgtAccOrderDetailActivity only for status
                            // "9000"; for any other status the screen just closes.
                            if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                                ActivityUtils.startActivity(AgtAccOrderDetailActivity.class,bundle);
                            }
                        } else {//普通用户
                            ActivityUtils.startActivity(ConOrderDetailsActivity.class,bundle);
                        }
                    }
                }
                default:
                    break;
            }

            // Runs after the switch for any message, so every message this handler receives closes
            // the activity.
            finish();
        }
    };

    private void pay() {
        // Requests WeChat prepay data for the order. When isSuccess is set, the server's prepayid,
        // noncestr, timestamp and sign fill a PayReq, together with fixed app id, partner id and
        // package "Sign=WXPay". api.sendReq then hands it to WeChat, and nothing here waits for
        // the outcome.
        mApiHelper.pay(payCash, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayBean>() {
                    @Override
                    public void onSuccess(PayBean bean) {
                        if (bean.isSuccess) {
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WX_APP_ID";
                            request.partnerId = "YOUR_WX_PARTNER_ID";
                            request.packageValue = "Sign=WXPay";
                            request.prepayId = bean.prepayid;
                            request.nonceStr = bean.noncestr;
                            request.timeStamp = bean.timestamp;
                            request.sign = bean.sign;
                            api.sendReq(request);
                        } else {
                            ToastUtils.showShort(bean.message);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
