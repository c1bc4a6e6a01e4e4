/*
 * Binds an order's SKU rows, showing each SKU's spec text, its bought count prefixed with "x", and
 * its price formatted by GlobalUtils.getPrice when state is non-zero.
 */
package com.tl.mailaimai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

public class OrderListSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    private int state;

    public OrderListSkuAdapter(List<GoodsSku> data, int state) {
        super(R.layout.item_order_list_sku, data);
        this.state = state;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        // Empty values leave the view untouched, so it keeps whatever text it already had.
        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkuDesc()));
        }
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsBuyNum()));
        }
        // With a state of 0 the price view is never set here.
        if (state != 0) {
            if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
            }
        }

    }
}
