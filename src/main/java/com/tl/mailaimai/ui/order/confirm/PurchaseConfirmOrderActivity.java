/*
 * Shows a group-buy order confirmation screen and submits the order. onCreate reads a
 * TogetherSalePayBean and a BuyGoods list from the intent extras, and initView fills the goods
 * list and price rows from that bean. getDefaultAddress then fetches the user's addresses. The
 * chosen address reaches mAddress either from that fetch or from MyAddressActivity through
 * onActivityResult, and showAddress copies its id and town id into mAddrId and mReceTownId.
 * Tapping commit checks the goods list and both ids, then toWscPay posts the order and toPay opens
 * OrderPayActivity with the returned order data and closes this screen.
 */
package com.tl.mailaimai.ui.order.confirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.PurchaseConfirmOrderGoodsAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.TogetherSalePayBean;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购下单确定订单
 */
public class PurchaseConfirmOrderActivity extends BaseActivity {

    private static final String TAG = "PurchaseConfirmOrderActivity";
    /**
     * Request code for the address picker; onActivityResult reacts to it only together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SELECT_ADDR = 0x001;
    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.addrTv)
    TextView addrTv;
    @BindView(R.id.addrInfo)
    LinearLayout addrInfo;
    @BindView(R.id.noAddr)
    TextView noAddr;
    @BindView(R.id.selectAddr)
    LinearLayout selectAddr;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.ll_goods_total_price)
    LinearLayout llGoodsTotalPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_pay_cash)
    TextView tvPayCash;
    @BindView(R.id.ll_pay_cash)
    LinearLayout llPayCash;
    @BindView(R.id.totalPayTv)
    TextView totalPayTv;
    @BindView(R.id.commitOrderTv)
    TextView commitOrderTv;
    @BindView(R.id.tv_leave_msg)
    EditText tvLeaveMsg;
    @BindView(R.id.tv_goods_freeDec)
    TextView tvGoodsFreeDec;
    @BindView(R.id.tv_goods_full_price)
    TextView tvGoodsFullPrice;
    @BindView(R.id.ll_goods_full_price)
    LinearLayout llGoodsFullPrice;
    //商品列表适配器
    private PurchaseConfirmOrderGoodsAdapter mAdapter;
    //商品列表
    private List<TogetherSalePayBean.GoodsListBean> mList = new ArrayList<>();
    /**
     * Price summary and goods from the "bean" extra; it stays null if the intent had no extras,
     * and then showSalePayOrder draws nothing.
     */
    private TogetherSalePayBean togetherSalePayBean;
    //地址
    private MyAddrListBean.AddrListBean mAddress;
    //地址id
    private String mAddrId;
    /**
     * Town id of the chosen address; together with mAddrId it must be non-empty before the commit
     * button submits the order.
     */
    private String mReceTownId;

    /**
     * Buyer's note, kept current by the watcher in initView; it stays null if the field is never
     * edited and is passed as is to toWscPay.
     */
    private String leaveMsg;
    /**
     * Goods sent with the order request, read from the "goodsList" extra; commit is refused with a
     * toast when it is null or empty.
     */
    private ArrayList<BuyGoods> mBuyGoodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the keyboard opens for the note field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);

        // Extras are read before initView because initView renders togetherSalePayBean straight
        // away.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            togetherSalePayBean = (TogetherSalePayBean) bundle.getSerializable("bean");
            mBuyGoodsList = (ArrayList<BuyGoods>) bundle.getSerializable("goodsList");
        }

        initView();
        // The address request starts only after the views are bound, since its callback writes
        // into the address views.
        getDefaultAddress();
    }

    private void initView() {

        // Only afterTextChanged does any work: it copies the whole text into leaveMsg, so
        // submitting reads the field instead of the view.
        tvLeaveMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                leaveMsg = s.toString();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off for the list, so it does not scroll on its own inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is built on mList itself, so showSalePayOrder refreshes it by clearing and
        // refilling that same list and then notifying.
        mAdapter = new PurchaseConfirmOrderGoodsAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        showSalePayOrder(togetherSalePayBean);
    }

    private void showSalePayOrder(TogetherSalePayBean togetherSalePayBean) {
        // With a null bean the list stays empty and the price rows keep their layout defaults.
        if (null == togetherSalePayBean) return;
        mList.clear();
        mList.addAll(togetherSalePayBean.getGoodsList());
        mAdapter.notifyDataSetChanged();
        tvGoodsTotalPrice.setText(GlobalUtils.getPrice(togetherSalePayBean.getGoodsPrice()));
        // The discount row appears only when a full-reduction amount is present; for example "10"
        // is shown as "-¥ 10" beside the free description text, while null or "" hides the row.
        if (!TextUtils.isEmpty(togetherSalePayBean.getFullSubPrice())) {
            tvGoodsFreeDec.setText(togetherSalePayBean.getFreeDec());
            tvGoodsFullPrice.setText(String.format("-¥ %s", togetherSalePayBean.getFullSubPrice()));
            llGoodsFullPrice.setVisibility(View.VISIBLE);
        } else
            llGoodsFullPrice.setVisibility(View.GONE);
        // The pay-cash row and the bottom total both show getPayCash; freight and goods price are
        // only displayed and are not added up here.
        tvFreight.setText(GlobalUtils.getPrice(togetherSalePayBean.getFreight()));
        tvPayCash.setText(GlobalUtils.getPrice(togetherSalePayBean.getPayCash()));
        totalPayTv.setText(GlobalUtils.getPrice(togetherSalePayBean.getPayCash()));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_confirm_order;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "确认订单";
    }

    //显示地址
    private void showAddress() {
        // A null address changes nothing, so the no-address view stays as it is and the ids keep
        // their previous values.
        if (mAddress != null) {
            noAddr.setVisibility(View.GONE);
            addrInfo.setVisibility(View.VISIBLE);
            // The commit check and toWscPay use these copied ids, so every path that sets mAddress
            // must call showAddress.
            mAddrId = mAddress.getAddrId();
            mReceTownId = mAddress.getTownId();
            consigneeName.setText("收货人: " + mAddress.getAddrName());
            consigneePhone.setText(mAddress.getAddrPhone());
            // Province, city, town and detail are joined without separators.
            addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
        }
    }

    //获取默认地址
    private void getDefaultAddress() {
        // Requests the user's address list with argument 1; bindToLifecycle ties the subscription
        // to this activity, and results are handled on the main thread.
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), 1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean myAddrListBean) {
                        if (!ListUtil.isEmpty(myAddrListBean.getAddrList())) {
                            // Only the first entry is looked at, and it is shown only when
                            // getIsDefault() equals 0; otherwise nothing is preselected and the
                            // user has to pick an address.
                            if (myAddrListBean.getAddrList().get(0).getIsDefault() == 0) {
                                mAddress = myAddrListBean.getAddrList().get(0);
                                showAddress();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed fetch only shows the error text; the user can still pick an
                        // address by hand.
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch passes only RESULT_OK, so a cancelled picker leaves the current address
        // in place.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SELECT_ADDR:
                        if (data != null) {
                            // The picker returns the chosen address as the Serializable "address"
                            // extra; a null extra passes through showAddress with no effect.
                            mAddress = (MyAddrListBean.AddrListBean) data.getSerializableExtra("address");
                            showAddress();
                        }
                        break;
                }
                break;
        }
    }

    //选择地址或提交订单
    @OnClick({R.id.selectAddr, R.id.commitOrderTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddr:
                Bundle bundle = new Bundle();
                bundle.putString("tag", TAG);
                // Opens the address list for a result that onActivityResult handles under
                // REQUEST_CODE_SELECT_ADDR.
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR, bundle);
                break;
            case R.id.commitOrderTv:
                // Checks run in order, goods first and then both address ids; a failing check
                // shows a toast and returns before any request is made.
                if (ListUtil.isEmpty(mBuyGoodsList)) {
                    ToastUtils.showLong("获取商品信息失败");
                    return;
                }
                if (TextUtils.isEmpty(mAddrId) || TextUtils.isEmpty(mReceTownId)) {
                    ToastUtils.showLong("请选择一个收货地址");
                    return;
                }
                toWscPay();
                break;
        }
    }

    //提交订单
    private void toWscPay() {
        // Sends the goods, a null second argument, the user id, the shop id from
        // togetherSalePayBean, the note and the address ids; the progress dialog opens in onStart
        // and is closed in onFailed and onFinish.
        mApiHelper.toWscPay(mBuyGoodsList, null,
                GlobalFun.getUserId(), togetherSalePayBean.getShopId(), leaveMsg,
                mReceTownId, mAddrId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {

                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean wscAndGoPayBean) {
                        // On success control passes straight to toPay, which finishes this
                        // activity.
                        toPay(wscAndGoPayBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failure only closes the dialog; no message is shown here.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    //跳转支付页面
    private void toPay(WscAndGoPayBean wscAndGoPayBean) {
        Bundle bundle = new Bundle();
        // The payment screen receives the order id, the order number and the pay amount returned
        // by the server, not the amount shown on this page.
        bundle.putString("orderId", wscAndGoPayBean.getOrderId());
        bundle.putString("orderNo", wscAndGoPayBean.getOrderNo());
        bundle.putString("payCash", wscAndGoPayBean.getPayCash());
        ActivityUtils.startActivity(OrderPayActivity.class,bundle);
        // Finishing takes the confirmation page off the back stack, so going back from payment
        // does not return here.
        finish();
    }

}
