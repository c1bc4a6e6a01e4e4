/*
 * Binds one SKU line of a purchase order: its value text, its quantity and, only for goods of
 * wsType 1, its current price.
 */
package com.tl.mailaimai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.TogetherSalePayBean;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

public class PurchaseSkuAdapter extends BaseQuickAdapter<TogetherSalePayBean.GoodsListBean.GoodsSkuBean, BaseViewHolder> {

    private int wsType;//0,普判 1，满减 2，秒杀 3，抢购 4二次销售，99代销

    public PurchaseSkuAdapter(List<TogetherSalePayBean.GoodsListBean.GoodsSkuBean> data, int wsType) {

        super(R.layout.item_purchase_sku, data);
        this.wsType = wsType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TogetherSalePayBean.GoodsListBean.GoodsSkuBean item) {
        if (!TextUtils.isEmpty(item.getSkuValue1())) {
            helper.setText(R.id.tv_sku_desc, item.getSkuValue1());
        }
        // The count is a string, so "3" shows as "x 3"; when it is empty, the layout's own text
        // stays.
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            helper.setText(R.id.tv_sku_num, String.format("x %s", item.getGoodsBuyNum()));
        }
        TextView tv_sku_cur_price = helper.getView(R.id.tv_sku_cur_price);
        // Only type 1 shows the SKU price; 0 and every other type hide it, and for type 0 the
        // goods row in PurchaseConfirmOrderGoodsAdapter shows the price instead.
        switch (this.wsType) {
            case 1:
                tv_sku_cur_price.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
                break;
            case 0:
            default:
                tv_sku_cur_price.setVisibility(View.GONE);
        }
    }
}
