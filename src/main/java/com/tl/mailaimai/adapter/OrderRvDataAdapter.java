/*
 * Binds goods entries into cards with a square image, shop name, sales, name and prices. The
 * wsType value decides which of two name views and two sales views show, whether an activity label
 * appears and whether a struck-through original price is shown. Both copies of name and sales get
 * the same text, so switching between them only needs a visibility change.
 */
package com.tl.mailaimai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.FavoGoodsListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class OrderRvDataAdapter extends BaseQuickAdapter<FavoGoodsListBean.GoodsListBean, BaseViewHolder> {
    public OrderRvDataAdapter(List<FavoGoodsListBean.GoodsListBean> data) {
        super(R.layout.item_goods_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoGoodsListBean.GoodsListBean item) {
        // The image is made square at half of the screen width minus 8dp: on a 1080px screen at
        // density 3, dp2px(8) is 24, so both sides are (1080 - 24) / 2 = 528px, and integer
        // division drops any odd pixel.
        ImageView iv = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        iv.setLayoutParams(layoutParams);

        // An empty image url loads null, so the view's earlier Glide request is replaced rather
        // than kept.
        if (!TextUtils.isEmpty(item.getGoodsImg()))
            Glide.with(mContext).load(item.getGoodsImg()).into(iv);
        else
            Glide.with(mContext).load((String) null).into(iv);
        if (!TextUtils.isEmpty(item.getShopName()))
            helper.setText(R.id.tv_factory_name, item.getShopName());
        // Sales read as the sold prefix, the figure and the unit; for example, sales "120" with
        // unit "kg" gives 已售120kg.
        if (!TextUtils.isEmpty(item.getGoodsSales())) {
            helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        }
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsName());
            helper.setText(R.id.tv_goods_name2, item.getGoodsName());
        }
        // The current price is shown as given, while original prices go through
        // GlobalUtils.getPrice.
        if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
        }
        // The strike-through flag is set on the original-price paint at every bind, and invalidate
        // redraws the view with it.
        helper.<TextView>getView(R.id.tv_goods_origin_price).getPaint().setStrikeThruText(true);
        helper.<TextView>getView(R.id.tv_goods_origin_price).invalidate();

        // Type 0 hides the label and original price and uses the second name and sales views.
        // Types 1 and 2 show the getActdesc label without an original price and use the first name
        // with the second sales view. Types 3 and 4 set a fixed label and show the original price
        // from getGoodsOrigPrice, using the first name and sales views. Any other value changes no
        // visibility.
        switch (item.getWsType()) {
            case 0:
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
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
            // Type 5 moves the prices: the current-price view gets getGoodsCostPrice, overwriting
            // the price set above, and the struck-through view gets the formatted
            // getGoodsCurPrice.
            case 5:
                helper.setText(R.id.tv_goods_active, "2人团");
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
