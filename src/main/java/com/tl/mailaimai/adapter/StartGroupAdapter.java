/*
 * Binds goods for a group-buy order confirmation: image, name, either a price or an activity tag
 * chosen by wsType, and a nested list of the item's SKUs. Each bind builds a fresh
 * LinearLayoutManager and ConfirmOrderSkuAdapter for the inner RecyclerView, so the SKU list
 * always matches the bound item.
 */
package com.tl.mailaimai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class StartGroupAdapter extends BaseQuickAdapter<GoPinBean.GoodsBean, BaseViewHolder> {
    public StartGroupAdapter(List<GoPinBean.GoodsBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoPinBean.GoodsBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext,4))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // An empty name clears the text, so the row does not keep whatever text it last showed.
        if(!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        } else {
            helper.setText(R.id.tv_goods_name, "");
        }

        TextView tv_price = helper.getView(R.id.tv_goods_price);
        ImageView iv = helper.getView(R.id.iv_goods_tag);
        RecyclerView recyclerView = helper.getView(R.id.confirm_order_sku_recycler);

        // Each case sets the visibility of both the price view and the tag view because rows are
        // recycled; a wsType other than 0 to 5 or 99 sets neither and keeps the state of the
        // previous row.
        switch (item.getWsType()){
            // Ordinary goods show the current price formatted by GlobalUtils.getPrice and hide the
            // tag.
            case 0:
                tv_price.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
                tv_price.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                break;
            //满减商品
            case 1:
                // Tagged types hide the price entirely, so only the tag image marks the activity.
                iv.setImageResource(R.drawable.ic_pur_goods_mj_tag);
                tv_price.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            //秒杀
            case 2:
                iv.setImageResource(R.drawable.ic_pur_goods_ms_tag);
                tv_price.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            //抢购
            case 3:
                iv.setImageResource(R.drawable.ic_pur_goods_qg_tag);
                tv_price.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            // Types 4 and 5 share the same tag drawable.
            case 4:
                iv.setImageResource(R.drawable.ic_pur_goods_two_tag);
                tv_price.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv.setImageResource(R.drawable.ic_pur_goods_two_tag);
                tv_price.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            // Type 99 reuses the price view for a commission label built from getAgtratio, shown
            // as is and not run through price formatting.
            case 99:
                tv_price.setText("代销提成: " + item.getAgtratio());
                tv_price.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                break;
        }

        // Setting a new manager and adapter on every bind discards the previous item's SKU list
        // from the recycled inner view.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new ConfirmOrderSkuAdapter(item.getGoodsSku()));
    }
}
