/*
 * Shows an order-confirmation screen and submits the order in one of three modes, chosen from
 * intent extras: group start (isStartGroup), standard purchase (isGoBalance), or wholesale
 * (neither flag). onCreate reads the flags and the matching bean, and initView picks the adapter
 * and fills in the goods and prices. getDefaultAddress loads an address asynchronously, and the
 * address picker result can replace it. A submit click checks the goods and the address, and in
 * wholesale mode with a full-give promotion it also needs a gift sku first. Each successful submit
 * goes through toPay, which opens the payment screen and closes this one; isStartGroup is always
 * tested before isGoBalance, so it wins if both are true.
 */
package com.tl.mailaimai.ui.order.confirm;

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

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ConfirmOrderGoodsAdapter;
import com.tl.mailaimai.adapter.StartGroupAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BalanceGoodsBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GoBalanceBean;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.bean.WscBalanceBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.PopWindowUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    private static final String TAG = "ConfirmOrderActivity";
    /**
     * Request code matched in onActivityResult when the address picker returns.
     */
    private static final int REQUEST_CODE_SELECT_ADDR = 1;
    LinearLayout llGiftSelect;
    private GoBalanceBean mGoBalanceBean;
    private GoPinBean mGoPinBean;
    private WscBalanceBean mWscBalanceBean;
    /**
     * Kept current by the text watcher in initView; it stays null until the user types, and that
     * null is what the submit calls send.
     */
    private String leaveMsg;
    /**
     * mAddrId and mReceTownId are set only in showAddress, and both must be non-empty before any
     * submit goes ahead.
     */
    private String mAddrId;//地址id
    private MyAddrListBean.AddrListBean mAddress;//默认地址
    private String mReceTownId;
    /**
     * Copied from isHasFullGiveBalance in showWscOrder; when true, a wholesale submit first
     * requires zSkuId.
     */
    private boolean isFullGiveBalance;//是否是满赠

    /**
     * Set during the scan in showWscOrder: cleared before it, and set true by any qualifying
     * wsType 2 item.
     */
    private boolean isHasFullGiveBalance;//是否有满赠
    TextView consigneeName;
    TextView consigneePhone;
    TextView addrTv;
    LinearLayout addrInfo;
    TextView noAddr;
    LinearLayout selectAddr;
    RecyclerView recyclerView;
    TextView tvGoodsTotalPrice;
    LinearLayout llGoodsTotalPrice;
    TextView tvFreight;
    LinearLayout llFreight;
    TextView tvPayCash;
    LinearLayout llPayCash;
    TextView totalPayTv;
    TextView commitOrderTv;
    private boolean isStartGroup;
    private boolean isGoBalance;
    TextView tvActiveDec;
    LinearLayout llActiveDec;
    TextView tvGiftDec;
    TextView tvFullReducePrice;
    EditText tvLeaveMsg;
    /*确认订单的商品*/
    private ArrayList<BuyGoods> mBuyGoodsList;
    /**
     * Backing list for ConfirmOrderGoodsAdapter in standard and wholesale modes; created only when
     * not in group mode.
     */
    private List<BalanceGoodsBean> mList;
    private ConfirmOrderGoodsAdapter mAdapter;
    /**
     * Gift sku chosen in the popup; stays null until a choice is made and is sent as is with the
     * wholesale order.
     */
    private String zSkuId = null;
    /**
     * The "flag" extra; a group submit does nothing while it is null.
     */
    private String twoGroupFlag;
    private StartGroupAdapter mStartGroupAdapter;
    /**
     * Backing list for StartGroupAdapter; created only in group mode.
     */
    private List<GoPinBean.GoodsBean> mGoPinList;
    /**
     * Gift choices filled by showWscOrder; created in every mode, so outside wholesale mode
     * showSelectSku sees an empty list.
     */
    private ArrayList<GoodsSku> mZGoodsSkuList;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "确认订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it, so the focused remark field stays visible above
        // the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // Extras are read before initView because initView branches on these flags and beans; with
        // no extras all flags are false, so wholesale mode runs with a null bean and showWscOrder
        // shows nothing.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            isGoBalance = extras.getBoolean("isGoBalance");
            isStartGroup = extras.getBoolean("isStartGroup");
            twoGroupFlag = extras.getString("flag");
            // These goods are what every submit call sends; a missing or empty list blocks submit.
            mBuyGoodsList = (ArrayList<BuyGoods>) extras.getSerializable("goodsList");

            if (isStartGroup) {
                mGoPinBean = (GoPinBean) extras.getSerializable("bean");
            } else if (isGoBalance) {
                mGoBalanceBean = (GoBalanceBean) extras.getSerializable("bean");
            } else {
                mWscBalanceBean = (WscBalanceBean) extras.getSerializable("bean");
            }
        }
        // The address request finishes later, so the goods and prices appear before the address.
        initView();
        getDefaultAddress();
    }


    /**
     * 初始化view
     */
    private void initView() {
        //订单备注
        tvLeaveMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                leaveMsg = editable.toString();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The lists must exist before the adapters wrap them; the show methods then clear and
        // refill those same list objects and notify the adapter.
        if (isStartGroup) {
            mGoPinList = new ArrayList<>();
        } else {
            mList = new ArrayList<>();
        }
        mZGoodsSkuList = new ArrayList<>();
        if (isStartGroup) {
            mStartGroupAdapter = new StartGroupAdapter(mGoPinList);
            recyclerView.setAdapter(mStartGroupAdapter);
        } else {
            mAdapter = new ConfirmOrderGoodsAdapter(mList);
            recyclerView.setAdapter(mAdapter);
        }
        if (isStartGroup) {
            showGroupOrder(mGoPinBean);
        } else if (isGoBalance) {
            showGoOrder(mGoBalanceBean);
        } else {
            showWscOrder(mWscBalanceBean);
        }
    }

    /**
     * A null bean leaves the section empty; the goods list needs at least one item, whose wsType
     * is forced to 4 before the adapter shows it.
     */
    private void showGroupOrder(GoPinBean mGoPinBean) {
        if (mGoPinBean != null) {
            llActiveDec.setVisibility(View.GONE);
            mGoPinBean.getGoodsList().get(0).setWsType(4);
            mGoPinList.clear();
            mGoPinList.addAll(mGoPinBean.getGoodsList());
            mStartGroupAdapter.notifyDataSetChanged();
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(mGoPinBean.getGoodsPrice()));
            tvFreight.setText(GlobalUtils.getPrice(mGoPinBean.getFreight()));
            tvPayCash.setText(GlobalUtils.getPrice(mGoPinBean.getPayCash()));
            // Both the pay-cash row and the bottom total show payCash.
            totalPayTv.setText(GlobalUtils.getPrice(mGoPinBean.getPayCash()));
        }
    }

    /*展示批发购订单*/
    private void showWscOrder(WscBalanceBean mWscBalanceBean) {
        // A null bean leaves the goods, prices and gift row as they were.
        if (mWscBalanceBean != null) {
            mList.clear();
            // Both lists are cleared first so that a repeated call does not duplicate goods or
            // gift choices.
            mZGoodsSkuList.clear();
            mList.addAll(mWscBalanceBean.getGoodsList());
            isFullGiveBalance = false;
            isHasFullGiveBalance = false;
            // A wsType 2 item adds its skus and sets the full-give flag only when its buy count is
            // non-empty and at least fullnum: buy "5" with fullnum "3" qualifies, buy "2" does
            // not. Any other type adds its skus whenever the buy count is non-empty, without
            // setting the flag. Both counts must be decimal integer strings.
            for (int i = 0; i < mWscBalanceBean.getGoodsList().size(); i++) {
                if (mWscBalanceBean.getGoodsList().get(i).getWsType() == 2) {
                    if (!TextUtils.isEmpty(mWscBalanceBean.getGoodsList().get(i).getGoodsBuyNum()) &&
                            Integer.parseInt(mWscBalanceBean.getGoodsList().get(i).getGoodsBuyNum()) >= Integer.parseInt(mWscBalanceBean.getGoodsList().get(i).getFullnum())) {
                        mZGoodsSkuList.addAll(mWscBalanceBean.getGoodsList().get(i).getGoodsSku());
                        isHasFullGiveBalance = true;
                    }

                } else {
                    if (!TextUtils.isEmpty(mWscBalanceBean.getGoodsList().get(i).getGoodsBuyNum())) {
                        mZGoodsSkuList.addAll(mWscBalanceBean.getGoodsList().get(i).getGoodsSku());
                    }
                }
            }

            // The gift row is shown only when a qualifying wsType 2 item exists, and
            // isFullGiveBalance mirrors that.
            if (isHasFullGiveBalance) {
                //有满赠
                llGiftSelect.setVisibility(View.VISIBLE);
                isFullGiveBalance = true;
            } else {
                //无满赠
                llGiftSelect.setVisibility(View.GONE);
                isFullGiveBalance = false;
            }
            mAdapter.notifyDataSetChanged();

            // The activity description takes precedence. Otherwise the free description is shown
            // with the full-reduce amount prefixed by "-", and with neither the row is hidden.
            if (!TextUtils.isEmpty(mWscBalanceBean.getActDesc())) {
                tvActiveDec.setText(mWscBalanceBean.getActDesc());
                llActiveDec.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(mWscBalanceBean.getFreeDec())) {
                tvActiveDec.setText(mWscBalanceBean.getFreeDec());
                //满减
                tvFullReducePrice.setText("-" + GlobalUtils.getPrice(mWscBalanceBean.getFullSubPrice()));
                tvFullReducePrice.setVisibility(View.VISIBLE);
                llActiveDec.setVisibility(View.VISIBLE);
            } else {
                llActiveDec.setVisibility(View.GONE);
            }
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(mWscBalanceBean.getGoodsPrice()));
            tvFreight.setText(GlobalUtils.getPrice(mWscBalanceBean.getFreight()));
            tvPayCash.setText(GlobalUtils.getPrice(mWscBalanceBean.getPayCash()));
            totalPayTv.setText(GlobalUtils.getPrice(mWscBalanceBean.getPayCash()));
        }
    }

    /*展示普通订单*/
    private void showGoOrder(GoBalanceBean mGoBalanceBean) {
        if (mGoBalanceBean != null) {
            // Fills the screen like showGroupOrder: no activity row, first item forced to wsType
            // 4, so the list needs at least one item.
            llActiveDec.setVisibility(View.GONE);
            mGoBalanceBean.getGoodsList().get(0).setWsType(4);
            mList.clear();
            mList.addAll(mGoBalanceBean.getGoodsList());
            mAdapter.notifyDataSetChanged();
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(mGoBalanceBean.getGoodsPrice()));
            tvFreight.setText(GlobalUtils.getPrice(mGoBalanceBean.getFreight()));
            tvPayCash.setText(GlobalUtils.getPrice(mGoBalanceBean.getPayCash()));
            totalPayTv.setText(GlobalUtils.getPrice(mGoBalanceBean.getPayCash()));
        }
    }

    private void showAddress() {
        // With no address nothing changes, so the no-address view stays as it was.
        if (mAddress != null) {
            //显示地址
            noAddr.setVisibility(View.GONE);
            addrInfo.setVisibility(View.VISIBLE);
            mAddrId = mAddress.getAddrId();//地址id
            mReceTownId = mAddress.getTownId();//镇街ID
            consigneeName.setText("收货人: " + mAddress.getAddrName());
            consigneePhone.setText(mAddress.getAddrPhone());
            // The parts are joined with no separators.
            addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the current address.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDR:
                if (data != null) {
                    // The picker returns the chosen address as the serializable extra "address".
                    mAddress = (MyAddrListBean.AddrListBean) data.getSerializableExtra("address");
                    showAddress();
                }
                break;
        }
    }

    /**
     * Handles clicks on the gift row, the submit button and the address row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gift_select:
                //选择赠品
                showSelectSku();
                break;
            case R.id.commitOrderTv:
                //提交订单
                if (ListUtil.isEmpty(mBuyGoodsList)) {
                    ToastUtils.showLong("获取商品信息失败");
                    return;
                }

                if (TextUtils.isEmpty(mAddrId) || TextUtils.isEmpty(mReceTownId)) {
                    ToastUtils.showLong("请选择一个收货地址");
                    return;
                }
                if (isStartGroup) {
                    // With a null flag the click does nothing and shows no message.
                    if (twoGroupFlag != null) {
                        toGoPayStartGroup(twoGroupFlag);
                    }
                } else if (isGoBalance) {
                    toGoPay2();
                } else {
                    //如果是满赠的批发购优惠。则需要选择赠品
                    if (isFullGiveBalance) {
                        if (TextUtils.isEmpty(zSkuId)) {
                            showSelectSku();
                            return;
                        }
                        toWscPay();
                    } else {
                        toWscPay();
                    }
                }
                break;
            case R.id.selectAddr:
                //选择地址
                Bundle bundle = new Bundle();
                bundle.putString("tag", "ConfirmOrderActivity");
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR, bundle);
                break;
        }
    }

    /*2人团开团支付*/
    private void toGoPayStartGroup(String flag) {
        // actId stays null unless flag is "1", in which case it is the bean's tour id; with "0",
        // for example, it is null.
        String actId = null;
        if (!flag.equals("0")&&flag.equals("1")) {
            actId=mGoPinBean.getTourId();
        }
        // Needs mGoPinBean to be set, since its shop id and tour id are read here.
        mApiHelper.toTourPay(mBuyGoodsList, GlobalFun.getUserId(), mGoPinBean.getShopId(), flag,actId, leaveMsg, mReceTownId, mAddrId)
                .compose(this.<WscAndGoPayBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        // The dialog is closed in both onFailed and onFinish, so it is hidden
                        // whichever way the call ends.
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean s) {
                        toPay(s);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /*选择赠品*/
    private void showSelectSku() {
        // Uses the gift skus collected in wholesale mode, so it is only meaningful there. When no gift sku was
        // collected it only shows a toast. The picked sku id goes into zSkuId and is sent with the
        // wholesale order.
        if (!ListUtil.isEmpty(mZGoodsSkuList)) {
            // The popup is anchored to the submit button; each pick overwrites zSkuId and shows
            // the sku's first value in the gift row.
            PopWindowUtils.showFullGivePopWindow(this, commitOrderTv, mZGoodsSkuList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GoodsSku goodsSku = mZGoodsSkuList.get(position);
                    zSkuId = goodsSku.getSkuId();
                    tvGiftDec.setText(goodsSku.getSkuValue1());
                }
            });
        } else {
            ToastUtils.showShort("获取赠品信息失败");
        }

    }

    /*获取默认地址*/
    private void getDefaultAddress() {
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), 1)
                .compose(this.<MyAddrListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean s) {
                        // Only the first entry is used, and only when the list is non-empty and
                        // that entry's getIsDefault() is 0; otherwise the address stays unset.
                        if (!ListUtil.isEmpty(s.getAddrList()) && s.getAddrList().get(0).getIsDefault() == 0) {
                            mAddress = s.getAddrList().get(0);
                            showAddress();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure only a toast appears, so the user must pick an address by
                        // hand.
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 批发购支付
     */
    private void toWscPay() {
        // zSkuId is null here when there is no full-give promotion or no gift was picked.
        mApiHelper.toWscPay(mBuyGoodsList, zSkuId, GlobalFun.getUserId(), mWscBalanceBean.getShopId(), leaveMsg, mReceTownId, mAddrId)
                .compose(this.<WscAndGoPayBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean s) {
                        toPay(s);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /*普通支付*/
    private void toGoPay2() {
        // Needs mGoBalanceBean to be set for its shop id.
        mApiHelper.toGoPay2(mBuyGoodsList, GlobalFun.getUserId(), mGoBalanceBean.getShopId(), leaveMsg, mReceTownId, mAddrId)
                .compose(this.<WscAndGoPayBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean s) {
                        toPay(s);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Every mode passes the response's orderId, orderNo and payCash; only group mode also passes
     * the bean, goods list and flag. finish() after starting the payment screen means pressing
     * back does not return to this already-submitted order.
     */
    private void toPay(WscAndGoPayBean bean) {
        Bundle bundle = new Bundle();
        if (isStartGroup) {
            bundle.putSerializable("mGoPinBean", mGoPinBean);
            bundle.putSerializable("goodsList", mBuyGoodsList);
            bundle.putString("flag", twoGroupFlag);
        }
        bundle.putString("orderId", bean.getOrderId());
        bundle.putString("orderNo", bean.getOrderNo());
        bundle.putString("payCash", bean.getPayCash());
        ActivityUtils.startActivity(OrderPayActivity.class, bundle);
        finish();

    }
}
