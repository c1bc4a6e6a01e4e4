/*
 * Binds home-page recommended goods cards into a two-column grid. Text and image fields are filled
 * or cleared first. Then the goods' wsType decides which of two name views and two sales views are
 * visible, and whether the activity label and struck-through original price show. For some types
 * it also overrides the label and price texts. Both copies of the name and of the sales line
 * always receive the same text, and the switch only chooses which copy shows.
 */
package com.tl.mailaimai.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.WsRecomGoodsListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<WsRecomGoodsListBean.Goods, BaseViewHolder> {

    public HomeGoodsAdapter(List<WsRecomGoodsListBean.Goods> data) {
        super(R.layout.item_goods_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WsRecomGoodsListBean.Goods item) {
        ImageView goodsImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams ivLayoutParam = goodsImg.getLayoutParams();
        // Two cards share the screen width minus 24dp, and the image is made square. For example,
        // 1080px at density 3 gives (1080 - 72) / 2 = 504px.
        ivLayoutParam.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24)) / 2;
        ivLayoutParam.height = ivLayoutParam.width;
        goodsImg.setLayoutParams(ivLayoutParam);
        // Each field below is written when non-empty and cleared otherwise, so a recycled
        // row never keeps the text or image from an earlier bind.
        if (!TextUtils.isEmpty(item.getGoodsImg())){
            Glide.with(mContext).load(item.getGoodsImg()).into(goodsImg);
        } else {
            Glide.with(mContext).load((String) null).into(goodsImg);
        }
        if (!TextUtils.isEmpty(item.getShopName())) {
            helper.setText(R.id.tv_factory_name, item.getShopName());
        } else {
            helper.setText(R.id.tv_factory_name, "");
        }
        if (!TextUtils.isEmpty(item.getGoodsSales())) {
            // Sales count and unit are joined directly, so sales "12" with unit "kg" give
            // "已售12kg".
            helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        } else {
            helper.setText(R.id.tv_sale1, "");
            helper.setText(R.id.tv_sale2, "");
        }
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsName());
            helper.setText(R.id.tv_goods_name2, item.getGoodsName());
        } else {
            helper.setText(R.id.tv_goods_name1, "");
            helper.setText(R.id.tv_goods_name2, "");
        }
        // For type 5 this text is overwritten below with the cost price.
        if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
        } else {
            helper.setText(R.id.tv_goods_cur_price, "");
        }
        TextView tvGoodsOriginPrice1 = helper.getView(R.id.tv_goods_origin_price);
        // Strike-through is added to the existing paint flags, which are otherwise kept.
        tvGoodsOriginPrice1.getPaint().setFlags(tvGoodsOriginPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsOriginPrice1.invalidate();
        //0:页面上无活动标签  1、2:显示活动描述
        //3:限时抢购   4:大众拼团  5：两人拼团
        switch (item.getWsType()) {
            case 0:
                // The no-activity type shows the second name and sales views, with no label and no
                // original price.
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                // The label text comes from the goods' own description, and the original price
                // stays hidden.
                helper.setText(R.id.tv_goods_active, item.getActdesc());
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.setText(R.id.tv_goods_active, "限时抢购");
                // Flash-sale and both group types use the first name and sales views and show the
                // original price struck through.
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(item.getGoodsOrigPrice()));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            case 4:

                helper.setText(R.id.tv_goods_active, "大众拼团");
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(item.getGoodsOrigPrice()));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            case 5:
                helper.setText(R.id.tv_goods_active, 2 + "人团");
                // The two-person group swaps prices: the cost price shows as the current price,
                // and the current price becomes the struck-through comparison price, overwriting
                // what was set above.
                helper.setText(R.id.tv_goods_cur_price, item.getGoodsCostPrice());
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;

        }
    }
}
