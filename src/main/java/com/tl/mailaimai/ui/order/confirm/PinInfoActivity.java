/*
 * Shows the order screen for joining a two-person group buy and lets the user share it to WeChat.
 * onCreate reads the goods list and a GoPinBean from the intent extras. initView fills the goods
 * list and price labels from that bean, and getTourInfo then queries tour members to start a
 * countdown. Choosing an address goes through MyAddressActivity and returns in onActivityResult,
 * which sets mAddrId and mReceTownId for the order calls; their server response goes to toPay,
 * which opens OrderPayActivity. The commit button downloads one or two goods images with Glide,
 * merges them into sendBitmap and posts a WeChat share. The bitmap fields are shared between those
 * callbacks and onDestroy, which recycles them.
 */
package com.tl.mailaimai.ui.order.confirm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.PinOrderGoodsAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.TourListBean;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.bean.WscBalanceBean;
import com.tl.mailaimai.bean.ZGoodsSkuBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ImageUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.PopWindowUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ShareUtils;
import com.tl.mailaimai.utils.TimeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.TimeRunTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼团下单
 */
public class PinInfoActivity extends BaseActivity {

    /**
     * Sent as the "tag" extra when opening MyAddressActivity; its value is the literal shown, not
     * this class's name.
     */
    private static final String TAG = "ConfirmOrderActivity";
    /**
     * Indexed by the popup position in showSelectSku; it starts empty in initView, and the popup
     * only opens while it holds items.
     */
    private ArrayList<ZGoodsSkuBean> mZGoodsSkuList;
    /**
     * Null until a gift SKU is picked in the popup; passed as-is to toWscPay.
     */
    private String zSkuId = null;
    private boolean isGoBalance;

    /**
     * The view fields are package-private so PinInfoActivity_ViewBinding, in the same package, can
     * assign them and clear them to null on unbind.
     */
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
    TextView tvActiveDec;
    LinearLayout llActiveDec;
    TextView tvGiftDec;
    LinearLayout llGiftSelect;
    TextView tvFullReducePrice;
    ImageView ivPinzhu;
    ImageView ivAdd;
    TimeRunTextView tvTime;

    /**
     * Wraps mList directly, so showGoOrder changes mList in place and then notifies the adapter
     * instead of replacing it.
     */
    private PinOrderGoodsAdapter mAdapter;
    private WscBalanceBean mWscBalanceBean;
    /**
     * Comes from the "bean" extra; getTourInfo and the commit click dereference it without a null
     * check, so the extra must be present.
     */
    private GoPinBean mGoBalanceBean;
    /**
     * Comes from the "goodsList" extra and is sent unchanged to the order submission calls.
     */
    private ArrayList<BuyGoods> mBuyGoodsList;
    private List<GoPinBean.GoodsBean> mList;
    /**
     * 地址ID
     */
    private String mAddrId;
    /**
     * Last address returned by MyAddressActivity; null until one is chosen, so mAddrId and
     * mReceTownId stay null until then too.
     */
    private MyAddrListBean.AddrListBean mAddress;
    /**
     * Must match the code checked in onActivityResult, or the chosen address is dropped.
     */
    private static final int REQUEST_CODE_SELECT_ADDR = 1;
    private boolean isFullGiveBalance;
    private String mReceTownId;

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The extras must be read before initView, because initView renders mGoBalanceBean through
        // showGoOrder; getTourInfo runs last because it reads the same bean and writes into bound
        // views.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBuyGoodsList = (ArrayList<BuyGoods>) bundle.getSerializable("goodsList");
            mGoBalanceBean = (GoPinBean) bundle.getSerializable("bean");
        }

        initView();
        getTourInfo();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "邀请好友";
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the RecyclerView's own nested scrolling, so it does not take nested scroll
        // gestures for itself.
        recyclerView.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();
        mZGoodsSkuList = new ArrayList<>();
        mAdapter = new PinOrderGoodsAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        showGoOrder(mGoBalanceBean);
    }

    /**
     * Does nothing for a null bean. Otherwise the goods list must hold at least one item, because
     * get(0) is called before anything is shown.
     */
    private void showGoOrder(GoPinBean balanceBean) {
        if (balanceBean != null) {
            llActiveDec.setVisibility(View.GONE);
            // Sets wsType 4 on the first goods item before it is copied into mList, so the adapter
            // sees the flag on that row.
            balanceBean.getGoodsList().get(0).setWsType(4);
            mList.clear();
            mList.addAll(balanceBean.getGoodsList());
            mAdapter.notifyDataSetChanged();
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(balanceBean.getGoodsPrice()));
            tvFreight.setText(GlobalUtils.getPrice(balanceBean.getFreight()));
            // The pay amount fills both the breakdown row and the bottom total, so the two always
            // match.
            tvPayCash.setText(GlobalUtils.getPrice(balanceBean.getPayCash()));
            totalPayTv.setText(GlobalUtils.getPrice(balanceBean.getPayCash()));
        }
    }

    /**
     * Skipped while no address is chosen. It also copies the id and town id into fields that the
     * submission calls read.
     */
    private void showAddress() {
        if (mAddress != null) {
            noAddr.setVisibility(View.GONE);
            addrInfo.setVisibility(View.VISIBLE);
            mAddrId = mAddress.getAddrId();
            mReceTownId = mAddress.getTownId();
            consigneeName.setText("收货人: " + mAddress.getAddrName());
            consigneePhone.setText(mAddress.getAddrPhone());
            // Joins the four parts with no separators, so province "A", city "B", town "C" and
            // detail "D" show as "ABCD".
            addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and keeps any address chosen before.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDR:
                // An OK result without an intent leaves the address as it was.
                if (data != null) {
                    mAddress = (MyAddrListBean.AddrListBean) data.getSerializableExtra("address");
                    showAddress();
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddr:
                Bundle bundle = new Bundle();
                bundle.putString("tag", TAG);
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR, bundle);
                break;
            case R.id.commitOrderTv:
                // The first goods image is downloaded to a file with no view target; everything
                // else, including the share, happens in the listener, so nothing is shared if this
                // download fails.
                Glide.with(this).downloadOnly()
                        .load(mGoBalanceBean.getGoodsList().get(0).getGoodsImg())
                        .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false leaves Glide's normal failure handling in place; no
                        // share is attempted.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            Bitmap srcBitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            // Scales to exactly 200x200 whatever the source aspect ratio is, then
                            // recycles the decoded source because only the scaled copy is kept.
                            firstBitmap = Bitmap.createScaledBitmap(srcBitmap, 200, 200, true); //创建固定大小的Bitmap图
                            srcBitmap.recycle();
                            // With one goods item a single-image card is built; with two or more,
                            // the second image must be downloaded first, and only items 0 and 1
                            // are used.
                            if (mGoBalanceBean.getGoodsList().size() < 2) {
                                // A share is only built when the first goods item has SKUs, since
                                // the shown price is the cost price of its first SKU; otherwise
                                // the click has no visible effect.
                                if (!ListUtil.isEmpty(mGoBalanceBean.getGoodsList().get(0).getGoodsSku())) {
                                    // mList holds the same goods as mGoBalanceBean once
                                    // showGoOrder has run, so mList.get(0) is the same first item.
                                    sendBitmap = ImageUtils.mergeBitmap(firstBitmap, 4, mList.get(0).getGoodsName(), mGoBalanceBean.getGoodsList().get(0).getGoodsSku().get(0).getGoodsCostPrice() + "", "二人团");
                                    // The share is posted through GlobalFun's handler instead of
                                    // being called directly inside the Glide callback.
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShareUtils.WXshare(PinInfoActivity.this, mGoBalanceBean.getGoodsList().get(0).getGoodsId(), mGoBalanceBean.getShopName(), 4, sendBitmap);
                                        }
                                    });
                                }
                            } else {
                                // The second download starts from a posted runnable and reads
                                // firstBitmap later. That field is already set above in this same
                                // callback, so the merge below always has both images.
                                GlobalFun.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(PinInfoActivity.this).downloadOnly()
                                                .load(mGoBalanceBean.getGoodsList().get(1).getGoodsImg())
                                                .listener(new RequestListener<File>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(File bitmapFile, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                try {
                                                    Bitmap srcBit2 = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
                                                    // Same fixed 200x200 scaling as the first image, so
                                                    // both halves of the merged card have the same size.
                                                    secondBitmap = Bitmap.createScaledBitmap(srcBit2, 200, 200, true);
                                                    srcBit2.recycle();
                                                    if (!ListUtil.isEmpty(mGoBalanceBean.getGoodsList().get(0).getGoodsSku())) {
                                                        // The name and price for the two-image card come
                                                        // from the first goods item only; the second item
                                                        // adds just its image.
                                                        sendBitmap = ImageUtils.mergeBitmap(firstBitmap, secondBitmap, 4, mGoBalanceBean.getGoodsList().get(0).getGoodsName(), mGoBalanceBean.getGoodsList().get(0).getGoodsSku().get(0).getGoodsCostPrice() + "", "二人团");
                                                        GlobalFun.getHandler().post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ShareUtils.WXshare(PinInfoActivity.this, mGoBalanceBean.getGoodsList().get(0).getGoodsId(), mGoBalanceBean.getShopName(), 4, sendBitmap);
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Returning false lets Glide finish the request
                                                // normally after the share has been set up.
                                                return false;
                                            }
                                        }).preload();
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).preload();
                break;
            case R.id.ll_gift_select:
                // Opens the gift SKU popup; a tap there stores the SKU id in zSkuId and shows its
                // value in tvGiftDec.
                showSelectSku();
                break;
        }
    }

    private void showSelectSku() {
        // An empty list shows a toast instead of the popup, so an index from the popup always
        // points into mZGoodsSkuList.
        if (!ListUtil.isEmpty(mZGoodsSkuList)) {
            PopWindowUtils.showFullGivePopWindow(PinInfoActivity.this, commitOrderTv, mWscBalanceBean.getGoodsList().get(0).getGoodsSku(), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ZGoodsSkuBean bean = mZGoodsSkuList.get(position);
                    zSkuId = bean.getSkuId();
                    tvGiftDec.setText(bean.getSkuValue1());
                }
            });
        } else {
            ToastUtils.showShort("获取赠品信息失败");
        }
    }

    /**
     * Shared between the nested Glide callbacks and onDestroy, which recycles them when the screen
     * is destroyed.
     */
    private Bitmap firstBitmap, secondBitmap, sendBitmap;

    /**
     * 获取拼团信息
     */
    private void getTourInfo() {
        // Asks for tour members of the first goods item, with the second argument fixed at 1; the
        // work runs on the io scheduler, results arrive on the main thread, and bindToLifecycle
        // ties the call to this activity's lifecycle.
        mApiHelper.getTourMember(mGoBalanceBean.getGoodsList().get(0).getGoodsId(), 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TourListBean>() {
                    @Override
                    public void onSuccess(TourListBean tourListBean) {
                        // The avatar and countdown are only shown when at least one tour member
                        // comes back; failures and empty results leave the views as they were.
                        if (!ListUtil.isEmpty(tourListBean.getTourMemList())
                                && tourListBean.getTourMemList().size() > 0) {
                            // The avatar is the signed-in user's icon from preferences under
                            // "userIcon", not a member's, drawn circle-cropped into ivPinzhu.
                            String userIcon = SPStaticUtils.getString("userIcon");
                            Glide.with(PinInfoActivity.this).load(userIcon)
                                    .apply(OptionsUtils.circleCrop())
                                    .into(ivPinzhu);
                            // The span from now to the first member's end date, computed with a
                            // unit argument of 1000, is what the countdown view starts from.
                            long timeSpanByNow = TimeUtils.getTimeSpanByNow(tourListBean.getTourMemList().get(0).getTourEndDate(), 1000);
                            tvTime.startTime(timeSpanByNow);
                            tvTime.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    // Releases the countdown view's handler once time runs out.
                                    tvTime.recycleHandler();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(ApiException apiException) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }


    private void toWscPay() {
        // Needs mWscBalanceBean for the shop id. It sends the chosen gift zSkuId, the user id and
        // the address ids, with null in the fifth slot.
        mApiHelper.toWscPay(mBuyGoodsList, zSkuId, GlobalFun.getUserId(), mWscBalanceBean.getShopId(), null, mReceTownId, mAddrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opens when the call starts and closes in both
                        // onFailed and onFinish, so it closes on either outcome.
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean wscAndGoPayBean) {
                        // On success the response goes to toPay, which opens the pay screen and
                        // closes this one.
                        toPay(wscAndGoPayBean);
                    }

                    @Override
                    public void onFailed(ApiException apiException) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void toGoPay2() {
        // Same flow as toWscPay, but the shop id comes from mGoBalanceBean and no gift SKU is
        // sent.
        mApiHelper.toGoPay2(mBuyGoodsList, GlobalFun.getUserId(), mGoBalanceBean.getShopId(), null, mReceTownId, mAddrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean wscAndGoPayBean) {
                        toPay(wscAndGoPayBean);
                    }

                    @Override
                    public void onFailed(ApiException apiException) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 跳转到收银台
     *
     * @param bean 返回信息
     */
    private void toPay(WscAndGoPayBean bean) {
        Bundle bundle = new Bundle();
        // The cashier screen gets only the order id, order number and pay amount, all taken
        // unchanged from the server response.
        bundle.putString("orderId", bean.getOrderId());
        bundle.putString("orderNo", bean.getOrderNo());
        bundle.putString("payCash", bean.getPayCash());
        ActivityUtils.startActivity(OrderPayActivity.class, bundle);
        // finish takes this screen off the back stack, so going back from the pay screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before super.onDestroy and its handler is released afterwards,
        // so no tick runs on a destroyed screen.
        if (null != tvTime) {
            tvTime.stopTime();

        }
        super.onDestroy();
        if (tvTime != null) {
            tvTime.recycleHandler();
        }
        // Each bitmap is recycled only if it exists and is not already recycled, because recycling
        // twice throws.
        if (firstBitmap != null && !firstBitmap.isRecycled()) {
            firstBitmap.recycle();
        }
        if (sendBitmap != null && !sendBitmap.isRecycled()) {
            sendBitmap.recycle();
        }
        if (sendBitmap != null && !sendBitmap.isRecycled()) {
            sendBitmap.recycle();
        }
    }
}
