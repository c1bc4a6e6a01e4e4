/*
 * Shows one settlement order. It reads an order number and an order id from the launching extras,
 * requests the order detail through mApiHelper, and fills the price, number, payment and goods
 * views from the reply. The goods RecyclerView's adapter shares mList, so results are copied into
 * that list and the adapter is notified. Tapping a goods row opens that item's goods detail by id,
 * and the copy control puts the current order number on the clipboard. onCreate runs the steps in
 * order: read extras, build the list, then start the request.
 */
package com.tl.mailaimai.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.OrderDetailsAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtAccOrderDetailBean;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgtAccOrderDetailActivity extends BaseActivity  {
    TextView tvOrderState;
    TextView tvOrderSum;
    RecyclerView orderGoodsRecycler;
    TextView tvOrderNo;
    TextView tvOrderNoCopy;
    TextView tvPayType;
    TextView tvPayTime;
    NestedScrollView scrollView;


    /**
     * Starts as the "orderNo" extra and is overwritten by the reply's order number when that is
     * non-empty.
     */
    private String mOrderNo;
    /**
     * Null when the extras lack it; the order list screen passes only "orderNo", so when opened
     * from there the request carries just the number.
     */
    private String mOrderId;

    private List<OrderGoodsBean> mList;
    private OrderDetailsAdapter mAdapter;

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_acc_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras both keys stay null, and the request is still sent with those null
        // values.
        if (getIntent().getExtras() != null) {
            mOrderNo = getIntent().getExtras().getString("orderNo");
            mOrderId = getIntent().getExtras().getString("orderId");
        }
        // initView has to come first, because the reply handler writes into mList and mAdapter.
        initView();
        loadData();
    }

    private void initView() {
        orderGoodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Lets the goods list scroll as part of the enclosing NestedScrollView instead of
        // scrolling on its own.
        orderGoodsRecycler.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();
        mAdapter = new OrderDetailsAdapter(mList);
        mAdapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mList, the same list the adapter draws from, so the tapped row
                // and the goods id match.
                bundle.putString("goodsId", mList.get(position).getGoodsId());
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
            }
        });
        orderGoodsRecycler.setAdapter(mAdapter);
    }

    private void setBgAlphaChange(int scrollY, float y) {
        if (scrollY <= 0) {
            title.setAlpha(0f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.colorPrimary, 0));
        } else if (scrollY < y) {
            float alpha = scrollY / y;
            if (alpha > 0.4f) {
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            title.setAlpha(scrollY / y);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.colorPrimary, (int) (alpha * 255f)));
        } else {
            title.setAlpha(1f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.colorPrimary, 255));
        }
    }

    private void loadData() {
        startLoading();
        getAgtAccOrderDetail();
    }

    /**
     * Copies the order number shown from the response, or the one from the extras until the
     * response has one. Nothing happens if no number is known.
     */
    public void onViewClicked() {
        if (mOrderNo != null) {
            copyText(mOrderNo);
        }
    }
    private void copyText(String orderNo) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; the toast then confirms the copy.
        cmb.setPrimaryClip(ClipData.newPlainText("MaiDeHaoTextext", orderNo));
        ToastUtils.showShort("复制成功");
    }
    private void getAgtAccOrderDetail() {
        // bindToLifecycle ends the subscription together with the activity. The request runs on an
        // io thread, and results return on the main thread, where views may be touched.
        mApiHelper.getAgtAccOrderDetail(GlobalFun.getUserId(), mOrderId, mOrderNo).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtAccOrderDetailBean>() {
                    @Override
                    public void onSuccess(AgtAccOrderDetailBean response) {
                        setAgtAccOrderDetail(response);
                    }

                    @Override
                    public void onFailed(ApiException t) {
                        // The loading indicator is hidden whether the call fails or finishes.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void setAgtAccOrderDetail(AgtAccOrderDetailBean bean) {
        // Each field is written only when the reply has a non-empty value, so a missing value
        // leaves the text the view already shows.
        if (!TextUtils.isEmpty(bean.getOrderSum())) {
            tvOrderSum.setText(GlobalUtils.getPrice(bean.getOrderSum()));
        }
        if (!TextUtils.isEmpty(bean.getOrderNo())) {
            tvOrderNo.setText(bean.getOrderNo());
            mOrderNo = bean.getOrderNo();
        }
        if (!TextUtils.isEmpty(bean.getPayChannel())) {
            // Payment channel "2" gets the first label, and any other non-empty value, such as
            // "1", gets the second.
            if (bean.getPayChannel().equals("2")) {
                tvPayType.setText("微信支付");
            } else {
                tvPayType.setText("支付宝支付");
            }
        }
        if (!TextUtils.isEmpty(bean.getPayTime())) {
            tvPayTime.setText(bean.getPayTime());
        }
        // An empty or missing goods list keeps the rows already shown instead of clearing them.
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            mList.clear();
            mList.addAll(bean.getGoodsList());
            mAdapter.notifyDataSetChanged();
        }
    }
}
