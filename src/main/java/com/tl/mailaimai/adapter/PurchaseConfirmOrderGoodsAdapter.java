/*
 * Binds one goods row of a purchase order confirmation: name, a price or tag chosen by wsType,
 * image, and a nested vertical SKU list built by PurchaseSkuAdapter with the same wsType.
 */
package com.tl.mailaimai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.TogetherSalePayBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class PurchaseConfirmOrderGoodsAdapter extends BaseQuickAdapter<TogetherSalePayBean.GoodsListBean, BaseViewHolder> {

    public PurchaseConfirmOrderGoodsAdapter(List<TogetherSalePayBean.GoodsListBean> data) {

        super(R.layout.item_purchase_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TogetherSalePayBean.GoodsListBean item) {
        // The holder is never recycled, so the name, price text or tag background set for one
        // goods never shows up on another. This matters because the branches below leave views
        // untouched when data is empty or the type is unmatched.
        helper.setIsRecyclable(false);
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        }
        int wsType = item.getWsType();
        // wsType 0 shows the formatted price and 1 replaces it with a tag background; any other
        // type leaves the price view as inflated.
        if (wsType == 0) {
            helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
        } else if (wsType == 1) {
            TextView price = helper.getView(R.id.tv_goods_cur_price);
            price.setBackground(mContext.getResources().getDrawable(R.drawable.ic_pur_goods_goods_mj_tag));
        }
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_goods_img));
        RecyclerView mSkuRecyclerView = helper.getView(R.id.sku_recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSkuRecyclerView.setLayoutManager(mLayoutManager);
        List<TogetherSalePayBean.GoodsListBean.GoodsSkuBean> goodsListBeans = item.getGoodsSku();
        PurchaseSkuAdapter mSkuAdapter = new PurchaseSkuAdapter(goodsListBeans, wsType);
        mSkuRecyclerView.setAdapter(mSkuAdapter);
    }
}
