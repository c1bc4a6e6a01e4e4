/*
 * Binds one shop row of the order cart: shop name, total price, activity banner, settlement button
 * and shop check box. It then builds two nested vertical lists, OrderGoodsAdapter over goodsList1
 * and OrderGoodsFuAdapter over goodsList2. A tap on a goods image, name or price opens a goods
 * detail screen. A tap on a goods check box notifies the outer listener with this row's position,
 * flips that goods' select flag together with all its SKUs, and posts an EventBus event. The
 * adapter is also the check-box listener of both child adapters and forwards their calls to the
 * listener set through setOnItemCheckBoxListener.
 */
package com.tl.mailaimai.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.GetShopCartListBean;
import com.tl.mailaimai.bean.GoodsSkuBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.listener.OnItemCheckBoxListener;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderShopAdapter extends BaseQuickAdapter<GetShopCartListBean.ShopCartListBean, BaseViewHolder> implements OnItemCheckBoxListener {
    private static final String TAG = "OrderShopAdapter";
    /**
     * Outer listener; it stays null until setOnItemCheckBoxListener is called, and every use
     * checks for null, so no callback fires before then.
     */
    private OnItemCheckBoxListener mOnItemCheckBoxListener;

    public OrderShopAdapter(List<GetShopCartListBean.ShopCartListBean> data) {
        super(R.layout.item_order_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetShopCartListBean.ShopCartListBean item) {
        // Registers these two views as child clicks, so taps on them go to whatever
        // OnItemChildClickListener the owner sets on this adapter rather than being handled here.
        helper.addOnClickListener(R.id.tv_order_settlement);
        helper.addOnClickListener(R.id.iv_shop_box);
        helper.setText(R.id.tv_order_name, item.getShopName());
        TextView shopPrice = helper.getView(R.id.item_tv_price);
        shopPrice.setText(GlobalUtils.getPrice(item.getShopTatalPrice()));
        LinearLayout mLinearLayout = helper.getView(R.id.fl_order_act);
        // The activity banner shows only when goodsList2 has entries and takes its text from the
        // first entry's actdesc; with an empty list it is set to GONE so it takes no space.
        if (!ListUtil.isEmpty(item.getGoodsList2())) {
            helper.setText(R.id.tv_order_act, item.getGoodsList2().get(0).getActdesc());
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }
        TextView settlement = helper.getView(R.id.tv_order_settlement);
        // Only the look follows the enabled flag; the settlement click was registered above either
        // way.
        if (item.isEnabled()) {
            settlement.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_order_07));
        } else {
            settlement.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_order_08));
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_shop_box, R.drawable.ic_check_24dp);
        } else {
            helper.setImageResource(R.id.iv_shop_box, R.drawable.ic_uncheck_24dp);
        }
        RecyclerView recycler_view_cs = helper.getView(R.id.recycler_view_cs);
        List<GetShopCartListBean.ShopCartListBean.GoodsList1Bean> goodsList1Beans = item.getGoodsList1();
        // Fresh child adapters and layout managers are made on every bind, so a recycled row drops
        // the previous shop's lists. Passing the holder and this adapter lets the child lists
        // report check-box changes back through onItemCheckBox.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(goodsList1Beans);
        orderGoodsAdapter.setHelper(helper);
        orderGoodsAdapter.setOnItemCheckBoxListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_cs.setLayoutManager(linearLayoutManager);
        recycler_view_cs.setAdapter(orderGoodsAdapter);

        RecyclerView recycler_view_full_redu = helper.getView(R.id.recycler_view_full_redu);
        List<GetShopCartListBean.ShopCartListBean.GoodsList2Bean> goodsList2Beans = item.getGoodsList2();
        OrderGoodsFuAdapter goodsFuAdapter = new OrderGoodsFuAdapter(goodsList2Beans);
        goodsFuAdapter.setHelper(helper);
        goodsFuAdapter.setOnItemCheckBoxListener(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_full_redu.setLayoutManager(manager1);
        recycler_view_full_redu.setAdapter(goodsFuAdapter);

        orderGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goods_img:
                    case R.id.tv_goods_name:
                    case R.id.tv_goods_cur_price:
                        Bundle bundle = new Bundle();
                        // position indexes goodsList1 directly, the same list given to
                        // orderGoodsAdapter; goodsType 0 goes with the general detail screen.
                        bundle.putString("goodsId", item.getGoodsList1().get(position).getGoodsId());
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case R.id.iv_goods_box:
                        adapter.setEmptyView(R.layout.item_order_goods, recycler_view_cs);
                        // The shop row's position is read at click time, not bind time, so it is
                        // current even after rows move; RecyclerView returns NO_POSITION (-1) if
                        // the holder is no longer bound.
                        int pos = helper.getAdapterPosition();
                        // The outer listener runs before the flag below flips, so anything it
                        // reads from this goods bean is the state before the tap.
                        if (mOnItemCheckBoxListener != null) {
                            mOnItemCheckBoxListener.onItemCheckBox(pos);
                        }
                        GetShopCartListBean.ShopCartListBean.GoodsList1Bean success = item.getGoodsList1().get(position);

                        // Toggle: the goods flag and every one of its SKUs take the same new
                        // value. For example, a selected goods with three SKUs becomes unselected
                        // and all three SKUs become unselected, whatever each was before.
                        if (success.isGoodsCsSelect()) {
                            success.setGoodsCsSelect(false);
                            for (int i = 0; i < success.getGoodsSku().size(); i++) {
                                success.getGoodsSku().get(i).setSkuSelect(false);
                            }
                        } else {
                            success.setGoodsCsSelect(true);
                            for (int i = 0; i < success.getGoodsSku().size(); i++) {
                                success.getGoodsSku().get(i).setSkuSelect(true);
                            }
                        }
                        // A bare Object is posted, so only subscribers whose event type is Object
                        // receive it, and the event says nothing about which goods changed.
                        EventBus.getDefault().post(new Object());
                        break;
                }

            }
        });

        goodsFuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goods_img:
                    case R.id.tv_goods_name:
                    case R.id.tv_goods_cur_price:
                        Bundle bundle = new Bundle();
                        // Same flow for the goodsList2 list: index into goodsList2, goodsType 1,
                        // and a different detail screen.
                        bundle.putString("goodsId", item.getGoodsList2().get(position).getGoodsId());
                        bundle.putInt("goodsType", 1);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case R.id.iv_goods_box:
                        adapter.setEmptyView(R.layout.item_order_goods, recycler_view_full_redu);
                        int pos = helper.getAdapterPosition();
                        if (mOnItemCheckBoxListener != null) {
                            mOnItemCheckBoxListener.onItemCheckBox(pos);
                        }
                        GetShopCartListBean.ShopCartListBean.GoodsList2Bean customer = item.getGoodsList2().get(position);

                        // Mirrors the goodsList1 toggle, using the goodsFuSelect flag.
                        if (customer.isGoodsFuSelect()) {
                            customer.setGoodsFuSelect(false);
                            for (int i = 0; i < customer.getGoodsSku().size(); i++) {
                                customer.getGoodsSku().get(i).setSkuSelect(false);
                            }
                        } else {
                            customer.setGoodsFuSelect(true);
                            for (int i = 0; i < customer.getGoodsSku().size(); i++) {
                                customer.getGoodsSku().get(i).setSkuSelect(true);
                            }
                        }
                        EventBus.getDefault().post(new Object());
                        break;
                }
            }
        });
    }

    public void setOnItemCheckBoxListener(OnItemCheckBoxListener onItemCheckBoxListener) {
        this.mOnItemCheckBoxListener = onItemCheckBoxListener;
    }

    /**
     * Both child adapters call this; the position they report reaches the outer listener
     * unchanged.
     */
    @Override
    public void onItemCheckBox(int position) {
        if (mOnItemCheckBoxListener != null) {
            mOnItemCheckBoxListener.onItemCheckBox(position);
        }
    }

    /**
     * Clamps the typed count to the SKU's stock before sending. With stock 5, typing 8 makes the
     * field read 5 and the buy count 5, while typing 3 keeps 3; with stock 0 the buy count always
     * ends at 0.
     */
    private void addShopCart(String goodsId, GoodsSkuBean skuBean, EditText skuNum) {
        if (skuNum == null || skuNum.getText() == null) return;
        int skuNumber = Integer.parseInt(skuNum.getText().toString());
        skuBean.setGoodsBuyNum(skuNumber);
        if (skuBean.getSkuNum() == 0) skuBean.setGoodsBuyNum(0);
        if (skuNumber >= skuBean.getSkuNum()) {
            skuNum.setText(String.valueOf(skuBean.getSkuNum()));
            skuBean.setGoodsBuyNum(skuBean.getSkuNum());
        }
        addShopCart(goodsId, skuBean, 2);
    }

    /**
     * Builds a one-element SKU list with the given operation type and a fixed buy count of 1, then
     * posts it for the current user. The request is subscribed on an IO thread and observed on the
     * main thread, and none of the callbacks act on the outcome.
     */
    private void addShopCart(String mGoodsId, GoodsSkuBean mSkuList, int type) {
        Log.e(TAG, "addShopCart: " + mSkuList.getGoodsBuyNum());
        List<SelectGoodsSku> mSelectGoodsSkuList = new ArrayList<>();
        SelectGoodsSku select = new SelectGoodsSku();
        select.setSkuId(mSkuList.getSkuId());
        select.setGoodsBuyNum(1);
        select.setOperType(type);
        mSelectGoodsSkuList.add(select);
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), mGoodsId, mSelectGoodsSkuList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
