/*
 * Binds one SKU line of an order confirmation: its first spec value, a price line, and the bought
 * quantity prefixed with "x".
 */
package com.tl.mailaimai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

/**
 * 购物车/团购订单详情商品sku列表适配器
 */
public class ConfirmOrderSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    public ConfirmOrderSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_confirm_order_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsSku item) {

        TextView tvPrice = holder.getView(R.id.tv_sku_price);
        if (!TextUtils.isEmpty(item.getSkuValue1())) {
            holder.setText(R.id.tv_sku_name, item.getSkuValue1());
        } else {
            holder.setText(R.id.tv_sku_name, "");
        }
        // Having a cost price selects the two-price form: retail_price_s filled with the current
        // price, then a tab, then cost_price_s filled with the cost price. With no cost price but
        // a current price, only GlobalUtils.getPrice of the current price is shown. With neither,
        // the price view is hidden, and the next bind that has a price shows it again.
        if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
            String costPrice = String.format(GlobalUtils.getString(R.string.cost_price_s), item.getGoodsCostPrice());
            tvPrice.setText(String.format(GlobalUtils.getString(R.string.retail_price_s), item.getGoodsCurPrice()) + "\t" + costPrice);
            tvPrice.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            tvPrice.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        // A buy count of "3" shows as "x3"; an empty count clears the text.
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            holder.setText(R.id.tv_sku_num, "x" + item.getGoodsBuyNum());
        } else {
            holder.setText(R.id.tv_sku_num, "");
        }
    }
}
