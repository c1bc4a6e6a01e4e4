package com.tl.mailaimai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsSku;

import java.util.List;

/**
 * 寄售单商品规格列表适配器
 */
public class ConOrderListSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    public ConOrderListSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_order_list_sku, data);
    }

    /**
     * Each text is set only when its value is non-empty; spec, quantity and price texts are cleared otherwise.
     */
    @Override
    protected void convert(BaseViewHolder holder, GoodsSku item) {

        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            holder.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkuDesc()));
        } else {
            holder.setText(R.id.tv_sku_desc, "");
        }

        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            holder.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsBuyNum()));
        } else {
            holder.setText(R.id.tv_sku_num, "");
        }
        // Both prices are shown only when both are present. Cost price alone shows just that. A
        // retail price without a cost price clears the text.
        if (!TextUtils.isEmpty(item.getGoodsCurPrice()) && !TextUtils.isEmpty(item.getGoodsCostPrice())) {
            holder.setText(R.id.tv_sku_price, "商品底价：¥" + item.getGoodsCostPrice() + "     零售价：¥" + item.getGoodsCurPrice());
        } else if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
            holder.setText(R.id.tv_sku_price, "商品底价：¥" + item.getGoodsCostPrice());
        } else {
            holder.setText(R.id.tv_sku_price, "");
        }

    }
}
