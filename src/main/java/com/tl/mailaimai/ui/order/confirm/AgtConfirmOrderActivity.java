/*
 * Shows a consignment-application screen: it reads a goods list and a balance bean from the
 * launching intent, lists the bean's goods with their total and time fields, and loads the user's
 * address list to preset an address. The user can pick another address through MyAddressActivity,
 * whose result comes back in onActivityResult and fills mAddrId and mReceTownId. The submit button
 * sends the goods, user id, shop id and both address ids in one request. It shows a progress
 * dialog while the request runs, and on success it opens the order detail screen and closes this
 * one.
 */
package com.tl.mailaimai.ui.order.confirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ConfirmOrderGoodsAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtSaleBalanceBean;
import com.tl.mailaimai.bean.AgtSalePayBean;
import com.tl.mailaimai.bean.BalanceGoodsBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.order.ConOrderDetailsActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请代销
 */
public class AgtConfirmOrderActivity extends BaseActivity {

    private static final String TAG = "AgtConfirmOrderActivity";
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

    @BindView(R.id.totalPayTv)
    TextView totalPayTv;
    @BindView(R.id.commitOrderTv)
    TextView commitOrderTv;
    @BindView(R.id.tv_retail_time)
    TextView tvRetailTime;
    @BindView(R.id.ll_retail_time)
    LinearLayout llRetailTime;
    @BindView(R.id.tv_settle_time)
    TextView tvSettleTime;
    @BindView(R.id.ll_settle_time)
    LinearLayout llSettleTime;

    /**
     * Backing list owned by mAdapter; showAgtOrder clears and refills this same instance, so the
     * adapter keeps reading the list it was built with.
     */
    private List<BalanceGoodsBean> mList;
    private ConfirmOrderGoodsAdapter mAdapter;

    /**
     * Both come from the intent extras and stay null when the intent has none; the submit check
     * refuses to send in that case.
     */
    private AgtSaleBalanceBean mAgtSaleBalanceBean;
    private ArrayList<BuyGoods> mBuyGoodsList;

    private MyAddrListBean.AddrListBean mAddress;//地址信息
    /**
     * Set only by showAddress from mAddress, and both must be non-empty before the request is
     * sent.
     */
    private String mAddrId;
    private String mReceTownId;
    /**
     * Passed to MyAddressActivity and matched again in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_CODE_SELECT_ADDR = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_confirm_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // Extras are optional; without them the goods list stays empty and submitting only shows a
        // toast.
        if (getIntent().getExtras() != null) {
            this.mBuyGoodsList = (ArrayList<BuyGoods>) getIntent().getExtras().getSerializable("goodsList");
            this.mAgtSaleBalanceBean = (AgtSaleBalanceBean) getIntent().getExtras().getSerializable("bean");
        }
        // The goods are rendered right away from the intent data, while the address arrives later
        // from a network call.
        initView();
        //获取默认地址
        getDefaultAddress();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "申请代销";
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Nothing in this class makes the total visible again, so the text set by showAgtOrder
        // takes up layout space but is not shown.
        totalPayTv.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        recyclerView.setNestedScrollingEnabled(false);//禁止在RecyclerView嵌套在ScroView中出现滑动不流畅的问题
        mList = new ArrayList<>();
        mAdapter = new ConfirmOrderGoodsAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        showAgtOrder(mAgtSaleBalanceBean);
    }

    /**
     * 刷新购买商品信息
     */
    private void showAgtOrder(AgtSaleBalanceBean bean) {
        // A null bean or an empty goods list leaves the list and labels untouched. Only the first
        // goods entry is marked with wsType 99 and supplies the retail and settle times. That
        // entry is the same object that is added to mList, so the adapter sees the mark.
        if (bean != null && !ListUtil.isEmpty(bean.getGoodsList())) {
            BalanceGoodsBean goodsBean = bean.getGoodsList().get(0);
            goodsBean.setWsType(99);
            mList.clear();
            mList.addAll(bean.getGoodsList());
            mAdapter.notifyDataSetChanged();

            //合计
            totalPayTv.setText(GlobalUtils.getPrice(bean.getPayCash()));
            tvRetailTime.setText(goodsBean.getSaleetime());
            tvSettleTime.setText(goodsBean.getAcctetime());
        }
    }


    //设置地址
    private void showAddress() {
        // A null address leaves the current views and ids as they are, so an earlier selection
        // survives.
        if (mAddress != null) {
            noAddr.setVisibility(View.GONE);
            addrInfo.setVisibility(View.VISIBLE);

            // toAgtSalePay sends these ids, not the displayed text.
            mAddrId = mAddress.getAddrId();
            mReceTownId = mAddress.getTownId();

            consigneeName.setText("收货人: " + mAddress.getAddrName());
            consigneePhone.setText(mAddress.getAddrPhone());
            addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and keeps whatever address was already chosen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDR://选择地址
                if (data != null) {
                    // The picker returns the chosen address as a serializable extra under the key
                    // "address".
                    mAddress = (MyAddrListBean.AddrListBean) data.getSerializableExtra("address");
                    showAddress();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.selectAddr, R.id.commitOrderTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddr://选择地址
                Bundle bundle = new Bundle();
                // Passes this screen's name to the picker under the key "tag".
                bundle.putString("tag", "AgtConfirmOrderActivity");
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR, bundle);
                break;
            case R.id.commitOrderTv://提交订单
                // The checks run in order: goods list and bean first, then both address ids. Each check
                // shows its own message, and the request is sent only if both pass.
                if (ListUtil.isEmpty(mBuyGoodsList) || mAgtSaleBalanceBean == null) {
                    ToastUtils.showLong("获取商品信息失败");
                } else if (TextUtils.isEmpty(mAddrId) || TextUtils.isEmpty(mReceTownId)) {
                    ToastUtils.showLong("请选择一个收货地址");
                } else {
                    toAgtSalePay();
                }
                break;
        }
    }

    /**
     * 获得默认地址
     */
    private void getDefaultAddress() {
        // Work runs on the io scheduler and callbacks run on the main thread, so onSuccess can
        // update views directly.
        mApiHelper.getMyAddrList(GlobalFun.getUserId(),1)
                .compose(bindToLifecycle())//RxLifecycle,让observable在选定的声明周期事件发生时停止发送事件
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean bean) {
                        //判断默认地址情况
                        if (!ListUtil.isEmpty(bean.getAddrList())) {
                            // Only the first entry is considered, and it is applied only when its
                            // isDefault value equals 0; otherwise no address is preset and the
                            // user has to pick one.
                            if (bean.getAddrList().get(0).getIsDefault() == 0) {
                                mAddress = bean.getAddrList().get(0);
                                showAddress();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed lookup only shows the error text, and the address views keep
                        // their initial state.
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 申请代销请求
     */
    private void toAgtSalePay() {
        // The shop id comes from the balance bean and the address ids come from the last
        // showAddress call; the fourth argument is passed as null.
        mApiHelper.toAgtSalePay(mBuyGoodsList, GlobalFun.getUserId(), mAgtSaleBalanceBean.getShopId(),
                null,
                mReceTownId, mAddrId)
                .compose(bindToLifecycle())//RxLifecycle,让observable在选定的声明周期事件发生时停止发送事件
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSalePayBean>() {
                    @Override
                    public void onStart() {
                        // The dialog opens before the request goes out; onFailed and onFinish both
                        // close it.
                        showProgressDialog("申请代销...");
                    }

                    @Override
                    public void onSuccess(AgtSalePayBean bean) {
                        ToastUtils.showLong("申请代销成功，请等待审核");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", bean.getOrderNo());
                        // The detail screen receives the returned order number under "orderNo",
                        // and this screen finishes so that going back does not return to the
                        // filled form.
                        ActivityUtils.startActivity(ConOrderDetailsActivity.class,bundle);
                        finish();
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
     * Hands the order number to OrderPayActivity under the key "orderNo" and finishes this screen.
     */
    private void toPay(AgtSalePayBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", bean.getOrderNo());
        ActivityUtils.startActivity(OrderPayActivity.class, bundle);
        finish();
    }

}
