/*
 * Fills each sub-category goods tile with a square image, sales text, shop and name, and current
 * and struck original prices. It then uses wsType to pick the activity label and which one of each
 * pair of name and sales views is shown. The RecyclerView reuses views, so every text and
 * visibility is set again on each bind.
 */
package com.tl.mailaimai.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.WsGoodsListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

/**
 * Goods grid of a sub-category (item_goods_home). wsType picks the label: none for 0, the
 * activity text for 1 and 2, a fixed label with the struck original price for 3 to 5.
 */
public class ClassifyGoodsListAdapter extends BaseQuickAdapter<WsGoodsListBean.Goods, BaseViewHolder> {

    public ClassifyGoodsListAdapter(List<WsGoodsListBean.Goods> data) {
        super(R.layout.item_goods_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WsGoodsListBean.Goods item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = ivGoods.getLayoutParams();
        // Two columns with 24dp of total spacing. For example, a 1080px screen at density 3 gives
        // (1080 - 72) / 2 = 504px for both width and height.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24)) / 2;
        lp.height = lp.width;
        ivGoods.setLayoutParams(lp);
        if (!TextUtils.isEmpty(item.getGoodsImg())) {
            Glide.with(mContext).load(item.getGoodsImg()).into(ivGoods);
        } else {
            // Loading null instead of skipping the call starts a new request on the view, so a
            // reused tile does not keep the previous goods' picture.
            Glide.with(mContext).load((String) null).into(ivGoods);
        }
        if (!TextUtils.isEmpty(item.getGoodsSales())) {
            // For example, sales "12" with unit "件" gives "已售12件"; a null unit adds nothing. Both
            // sales views get the same text because only one of them is shown.
            String sales = "已售" + item.getGoodsSales() + (item.getGoodsUnit() == null ? "" : item.getGoodsUnit());
            helper.setText(R.id.tv_sale1, sales).setText(R.id.tv_sale2, sales);
        } else {
            // Blanking both views keeps a reused tile from showing the old item's sales.
            helper.setText(R.id.tv_sale1, "").setText(R.id.tv_sale2, "");
        }
        helper.setText(R.id.tv_factory_name, item.getShopName())
                .setText(R.id.tv_goods_name1, item.getGoodsName())
                .setText(R.id.tv_goods_name2, item.getGoodsName())
                .setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
        TextView tvOrigin = helper.getView(R.id.tv_goods_origin_price);
        // OR-ing the flag keeps the paint's other flags, and repeating it on a reused view changes
        // nothing.
        tvOrigin.getPaint().setFlags(tvOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOrigin.setText(GlobalUtils.getPrice(item.getGoodsOrigPrice()));

        int type = item.getWsType();
        // Any wsType outside 1 to 5, including 0, hides the label and the struck price and shows
        // tv_goods_name2 and tv_sale2.
        boolean labelled = type >= 1 && type <= 5;
        boolean withOrigin = type >= 3 && type <= 5;
        switch (type) {
            case 1:
            case 2:
                helper.setText(R.id.tv_goods_active, item.getActdesc());
                break;
            case 3:
                helper.setText(R.id.tv_goods_active, "限时抢购");
                break;
            case 4:
                helper.setText(R.id.tv_goods_active, "大众拼团");
                break;
            case 5:
                // Two-person group: the group price is the cost price, the current price is struck.
                helper.setText(R.id.tv_goods_active, "2人团");
                // These two calls replace the prices set above, so this case must come after the
                // default bindings.
                helper.setText(R.id.tv_goods_cur_price, item.getGoodsCostPrice());
                tvOrigin.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
                break;
        }
        // setGone(id, true) shows the view and false hides it. Type 4 shows the label, struck
        // price, name1 and sale1. Type 1 shows the label, name1 and sale2.
        helper.setGone(R.id.tv_goods_active, labelled)
                .setGone(R.id.tv_goods_origin_price, withOrigin)
                .setGone(R.id.tv_goods_name1, labelled)
                .setGone(R.id.tv_goods_name2, !labelled)
                .setGone(R.id.tv_sale1, withOrigin)
                .setGone(R.id.tv_sale2, !withOrigin);
    }
}
