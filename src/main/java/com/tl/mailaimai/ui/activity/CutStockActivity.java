/*
 * Consignment settlement screen where the user chooses quantities per colour and size SKU of one
 * goods item and pays for them. onCreate reads goodsId and orderId, wires a RecyclerView over a
 * shared SKU list, and loads the order detail, whose first goods entry supplies the header and the
 * SKU rows. Quantity changes come through the adapter: the +/- buttons rewrite the row's EditText,
 * and onTextChanged clamps the value into the SKU and recomputes the running total. Settlement
 * sends every SKU with a positive quantity to payAgtSaleOrder, opens the payment screen with
 * request code 1, and reloads the order when that screen returns RESULT_OK.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CutStockSkuAdapter;
import com.tl.mailaimai.adapter.SubGoodsList;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.bean.PayOrderBean;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 代销结算，选择商品颜色和码数
 **/
public class CutStockActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {

    ImageView ivBack;
    ImageView ivGoodsImg;
    TextView tvGoodsName;
    RecyclerView recyclerView;
    TextView tvSettlement;
    TextView tvPriceInterval;

    /**
     * Shared with the adapter and refilled in place by seveData; each entry's selectNum is the
     * quantity the user has chosen.
     */
    private List<GoodsSku> list = new ArrayList<>();
    private CutStockSkuAdapter adapter;
    /**
     * The sum of selectNum over the list, recomputed on every text change and used to block
     * settlement when it is zero.
     */
    private int selectTotalNum = 0; //选中总量

    private String goodsId;
    private String orderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_cut_stock;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
            orderId = getIntent().getExtras().getString("orderId");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
        adapter = new CutStockSkuAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnTextChangedListener(this);
        adapter.setOnItemChildClickListener(this);

        // Requires orderId from the extras, because it is sent in the detail request.
        LoadData();

    }

    private void LoadData() {
        startLoading();
        getOrderDetail();
    }

    // 获取订单详情
    private void getOrderDetail() {
        // Only orderId identifies the order here, and the third argument is passed as null.
        mApiHelper.getOrderDetail(GlobalFun.getUserId(),orderId,null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        seveData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void seveData(OrderDetailBean bean) {
        // Assumes the order has at least one goods entry, since only the first one is shown and
        // its SKUs fill the list.
        OrderGoodsBean goodsBean = bean.getGoodsList().get(0);
        if (!TextUtils.isEmpty(goodsBean.getGoodsCurPrice())){
            tvPriceInterval.setText(String.format("¥%s",goodsBean.getGoodsCurPrice()));
        }
        tvGoodsName.setText(goodsBean.getGoodsName());
        Glide.with(this).load(goodsBean.getGoodsImg()).apply(OptionsUtils.transform(this,5)).into(ivGoodsImg);

        // Clearing and refilling the same list keeps the adapter's reference valid for
        // notifyDataSetChanged.
        list.clear();
        list.addAll(goodsBean.getGoodsSku());
        adapter.notifyDataSetChanged();
    }

    //调用代销结算接口，以完成订单支付
    private void payAgtSaleOrder(String orderId, List<SubGoodsList> subGoodsLists) {
        mApiHelper.payAgtSaleOrder(GlobalFun.getUserId(), orderId, subGoodsLists)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayOrderBean>() {
                    @Override
                    public void onSuccess(PayOrderBean bean) {

                        Bundle bundle = new Bundle();
                        bundle.putString("tag",CutStockActivity.class.getSimpleName());
                        bundle.putString("orderNo", bean.getOrderNo());
                        bundle.putString("payCash", bean.getPayCash());
                        // Request code 1 leads back to onActivityResult, which reloads the order
                        // once payment reports RESULT_OK.
                        ActivityUtils.startActivityForResult(CutStockActivity.this, OrderPayActivity.class,1, bundle);

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the order, whatever the request code was.
        if (resultCode == RESULT_OK){
            LoadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // This returns null when the row is not laid out, and in that case the click changes
        // nothing.
        EditText editText = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.edit_select_num);
        int num = list.get(position).getSelectNum();
        int skuNum = list.get(position).getSkuNum();
        switch (view.getId()) {
            case R.id.iv_sum_add:
                // Adding is capped at stock: with skuNum 5 and num 5, the value stays 5.
                if (num < skuNum) {
                    num++;
                }
                break;
            case R.id.iv_sum_reduce:
                // Reducing stops at zero, so a value of 0 stays 0.
                if (num > 0) {
                    num--;
                } else {
                    num = 0;
                }
                break;
        }

        // Only the EditText is written here; the SKU's selectNum and the total are updated in
        // onTextChanged.
        if (editText != null) {
            String str = String.valueOf(num);
            editText.setText(str);
            // Keeps the cursor after the last digit once the text has been replaced.
            editText.setSelection(str.length());
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_settlement:
                // Nothing is sent when the list is empty or no quantity has been chosen.
                if (ListUtil.isEmpty(list) || selectTotalNum <= 0) {
                    return;
                }

                List<SubGoodsList> subGoodsLists = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // SKUs left at zero are left out, so the request carries only the sizes
                    // actually chosen.
                    if (list.get(i).getSelectNum() > 0) {
                        SubGoodsList subGoods = new SubGoodsList();
                        subGoods.setGoodsId(goodsId);
                        subGoods.setSkuId(list.get(i).getSkuId());
                        subGoods.setSaleNum(String.valueOf(list.get(i).getSelectNum()));
                        subGoodsLists.add(subGoods);
                    }
                }

                payAgtSaleOrder(orderId, subGoodsLists);

                break;
        }
    }

    @Override
    public void onTextChanged(EditText editText, int position) {
        String text = editText.getText().toString();
        // Empty input counts as 0; counts above stock or too long to parse are capped at stock.
        if (!TextUtils.isEmpty(text)) {
            // For example, with skuNum 5 the input "12" stores 5, and "99999999999" overflows int,
            // is caught and also stores 5.
            int skuNum = list.get(position).getSkuNum();
            int num;
            try {
                num = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                num = skuNum;
            }
            list.get(position).setSelectNum(Math.min(num, skuNum));
        } else {
            list.get(position).setSelectNum(0);
        }

        // Recomputed from scratch rather than adjusted, so it stays correct whichever row changed;
        // selectNums of 2, 0 and 3 give 5.
        selectTotalNum = 0;
        for (int i = 0; i < list.size(); i++) {
            selectTotalNum += list.get(i).getSelectNum();
        }
    }
}
