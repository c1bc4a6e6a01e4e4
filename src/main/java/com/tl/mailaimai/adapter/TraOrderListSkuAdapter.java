/*
 * Binds the SKU lines of an order: spec description, purchase count and, depending on a state
 * fixed at construction, the current price.
 */
package com.tl.mailaimai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

public class TraOrderListSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder>{
    /**
     * Set once in the constructor; 0 suppresses the price line for every row of this adapter.
     */
    private int state;
    public TraOrderListSkuAdapter(List<GoodsSku> data,int state) {
        super(R.layout.item_tra_order_list_sku, data);
        this.state =state;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        // Spec and quantity are cleared when empty; the price is written only when non-empty, so an
        // empty price leaves what the row showed before.
        if(!TextUtils.isEmpty(item.getSkuDesc())){
            helper.setText(R.id.tv_sku_desc,String.format("规格:%s",item.getSkuDesc()));
        } else {
            helper.setText(R.id.tv_sku_desc, "");
        }
        if(!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            // For example, a buy count of "3" shows as "x3".
            helper.setText(R.id.tv_sku_num, String.format("x%s",item.getGoodsBuyNum()));
        } else {
            helper.setText(R.id.tv_sku_num, "");
        }
        // With state 0 the price view is never written, so it keeps its layout text or the text
        // from an earlier bind.
        if(state!=0&&!TextUtils.isEmpty(item.getGoodsCurPrice())){
            helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
        }
    }
}
