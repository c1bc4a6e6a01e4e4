/*
 * Binds each credit-limit group: its name plus preview cards for the first two goods of the group,
 * each with an image, a name and a cost price. Taps on the cards reach the host as child clicks on
 * ll_goods1 and ll_goods2.
 */
package com.tl.mailaimai.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AgtSaleInfoBean;
import com.tl.mailaimai.utils.ListUtil;

import java.util.List;

/**
 * 信用额度分组列表适配器
 */
public class CreditListAdapter extends BaseQuickAdapter<AgtSaleInfoBean.PfgType, BaseViewHolder> {

    public CreditListAdapter(List<AgtSaleInfoBean.PfgType> data) {
        super(R.layout.item_classify_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AgtSaleInfoBean.PfgType item) {

        holder.setText(R.id.tv_classify_name, item.getPfgTypeName1());

        ImageView goodsImg = holder.getView(R.id.iv_goods_img);
        ImageView goods2Img = holder.getView(R.id.iv_goods2_img);

        // With an empty or missing goods list, only the group name is set, and the card views keep
        // what they already had.
        if (!ListUtil.isEmpty(item.getGoodsList())) {
            holder.addOnClickListener(R.id.ll_goods1);

            AgtSaleInfoBean.PfgType.Goods good1 = item.getGoodsList().get(0);
            Glide.with(mContext).load(good1.getGoodsImg()).into(goodsImg);
            holder.setText(R.id.tv_goods_name, good1.getGoodsName());
            holder.setText(R.id.tv_goods_cur_price, "商品底价：¥" + good1.getGoodsCostPrice());

            // With a single goods item, the second card is hidden with INVISIBLE rather than GONE,
            // so the row keeps room for two cards. Goods after the second are not shown.
            if (item.getGoodsList().size() >= 2) {

                holder.getView(R.id.ll_goods2).setVisibility(View.VISIBLE);
                holder.addOnClickListener(R.id.ll_goods2);

                AgtSaleInfoBean.PfgType.Goods good2 = item.getGoodsList().get(1);
                Glide.with(mContext).load(good2.getGoodsImg()).into(goods2Img);
                holder.setText(R.id.tv_goods2_name, good2.getGoodsName());
                holder.setText(R.id.tv_goods2_price, "商品底价：¥" + good2.getGoodsCostPrice());

            } else {
                holder.getView(R.id.ll_goods2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
