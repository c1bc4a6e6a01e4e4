/*
 * Binds goods cards for a two-column list. Each card has a square image, shop and goods names, a
 * price, a sold count, and a struck-through second price. The image's width and height are both
 * set from the screen width on every bind.
 */
package com.tl.mailaimai.adapter.viewpager;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class TwoGroupListAdapter extends BaseQuickAdapter<ComActListBean.Goods, BaseViewHolder> {

    public TwoGroupListAdapter(List<ComActListBean.Goods> data) {
        super(R.layout.item_two_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComActListBean.Goods item) {
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = iv_goods_img.getLayoutParams();
        // The image side is half of the screen width minus 8 dp. For example, on a 1080 px screen
        // where 8 dp is 24 px, (1080 - 24) / 2 = 528 px.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        // Setting the height equal to the width keeps the image square.
        lp.height = lp.width;
        iv_goods_img.setLayoutParams(lp);
        Glide.with(mContext).load(item.getGoodsImg()).into(iv_goods_img);
        helper.setText(R.id.tv_factory_name, item.getShopName());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // This view gets the item's cost-price field as it stands. The struck-through view below
        // gets the cur-price field, formatted by GlobalUtils.getPrice.
        helper.setText(R.id.tv_goods_cur_price, item.getGoodsCostPrice());
        // The sold text reads "已售" + sales + "件". For example, 12 sales gives "已售12件".
        helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + "件");
        TextView tv_goods_origin_price = helper.getView(R.id.tv_goods_origin_price);
        // Strike-through is added to the existing paint flags, which are otherwise kept.
        tv_goods_origin_price.getPaint().setFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Invalidating redraws the text so the changed paint flag takes effect.
        tv_goods_origin_price.invalidate();
        helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
    }

}
