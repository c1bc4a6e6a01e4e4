/*
 * Binds each goods entry of a cart or group-buy order confirmation: the image, the name, a price
 * text or a tag image chosen by the goods' wsType, and a nested vertical list of its SKUs rendered
 * by ConfirmOrderSkuAdapter. The price view and the tag view share one slot. Each handled case
 * shows one of them and hides the other.
 */
package com.tl.mailaimai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BalanceGoodsBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

/***购物车/团购订单确认页面的商品列表适配器**/
public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<BalanceGoodsBean, BaseViewHolder> {
    private static final String TAG = "ConfirmOrderGoodsAdapter";

    public ConfirmOrderGoodsAdapter(List<BalanceGoodsBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceGoodsBean item) {

        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 4)).into((ImageView) holder.getView(R.id.iv_goods_img));
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            holder.setText(R.id.tv_goods_name, item.getGoodsName());
        } else {
            holder.setText(R.id.tv_goods_name, "");
        }

        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        ImageView ivGoodsTag = holder.getView(R.id.iv_goods_tag);
        RecyclerView skuRecycler = holder.getView(R.id.confirm_order_sku_recycler);
        // Logs the wsType at error level on every bind.
        Log.e(TAG, "convert: 333"+ item.getWsType());
        // Cases 0 and 99 show text and hide the tag: case 0 shows the current price through
        // GlobalUtils.getPrice, and case 99 shows the agtratio value as a commission line. Cases
        // 1, 2, 3, 4 and 5 each show their own tag drawable and hide the price. Any other value
        // changes neither view.
        switch (item.getWsType()){
            case 2://秒杀

                ivGoodsTag.setImageResource(R.drawable.ic_pur_goods_ms_tag);
                tvGoodsPrice.setVisibility(View.GONE);
                ivGoodsTag.setVisibility(View.VISIBLE);
                break;

            case 3: //抢购

                ivGoodsTag.setImageResource(R.drawable.ic_pur_goods_qg_tag);
                tvGoodsPrice.setVisibility(View.GONE);
                ivGoodsTag.setVisibility(View.VISIBLE);
                break;

            case 99: //代销

                // The commission value is appended exactly as it comes, with no formatting.
                tvGoodsPrice.setText("代销提成: " + item.getAgtratio());
                tvGoodsPrice.setVisibility(View.VISIBLE);
                ivGoodsTag.setVisibility(View.GONE);
                break;

            case 5:

                ivGoodsTag.setImageResource(R.drawable.ic_pur_goods_two_tag);
                tvGoodsPrice.setVisibility(View.GONE);
                ivGoodsTag.setVisibility(View.VISIBLE);

                break;

            case 0:

                tvGoodsPrice.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
                tvGoodsPrice.setVisibility(View.VISIBLE);
                ivGoodsTag.setVisibility(View.GONE);
                break;

            case 1:

                ivGoodsTag.setImageResource(R.drawable.ic_pur_goods_mj_tag);
                tvGoodsPrice.setVisibility(View.GONE);
                ivGoodsTag.setVisibility(View.VISIBLE);
                break;

            case 4: //团购

                ivGoodsTag.setImageResource(R.drawable.ic_pur_goods_tg_tag);
                tvGoodsPrice.setVisibility(View.GONE);
                ivGoodsTag.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // A new layout manager and a new SKU adapter are created on every bind, so the nested list
        // always shows this item's getGoodsSku() list.
        skuRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        skuRecycler.setAdapter(new ConfirmOrderSkuAdapter(item.getGoodsSku()));

    }
}
