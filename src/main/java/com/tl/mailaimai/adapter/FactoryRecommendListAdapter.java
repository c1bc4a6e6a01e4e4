/*
 * Fills grid_item_goods cells with recommended goods for a RecyclerView; BaseQuickAdapter calls
 * convert for each row it binds and hands in a reused holder. The shop name, sales, name and price
 * views get text only when the item value is non-empty. A switch on wsType then decides which of
 * the paired name and sales views, the activity label and the struck-through original price are
 * visible. Types 0 and 5 overwrite the current price written earlier.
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
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class FactoryRecommendListAdapter extends BaseQuickAdapter<NgGoodsListBean.Goods,BaseViewHolder> {

    public FactoryRecommendListAdapter(List<NgGoodsListBean.Goods> datas) {
        super(R.layout.grid_item_goods, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, NgGoodsListBean.Goods item) {
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        // The factory name view is hidden on each bind, and the shop name set below changes only
        // its text, not its visibility.
        helper.getView(R.id.tv_factory_name).setVisibility(View.GONE);

        ImageView iv_goods = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = iv_goods.getLayoutParams();
        // The image is a square of half the screen width less 8dp. With a 1080px screen where 8dp
        // is 24px, each side is (1080 - 24) / 2 = 528px, and integer division drops any odd pixel.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8))/2;
        lp.height = lp.width;
        iv_goods.setLayoutParams(lp);

        //商品图片
        Glide.with(mContext).load(item.getGoodsImg()).into(iv_goods);
        // 厂家名称
        if(!TextUtils.isEmpty(item.getShopName()))
            helper.setText(R.id.tv_factory_name,item.getShopName());
        // 已售数量
        if(!TextUtils.isEmpty(item.getGoodsSales())) {
            // Both sales views get the same text, so whichever one the wsType branch shows is
            // filled. With empty sales neither view is written, and both keep the text they had.
            helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        }
        // 商品名称
        if(!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsName());
            helper.setText(R.id.tv_goods_name2, item.getGoodsName());
        }
        // 商品价格
        if(!TextUtils.isEmpty(item.getGoodsCurPrice()))
        helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
        //原价位置中划线
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).getPaint().setStrikeThruText(true);
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).invalidate();

        // Strikethrough is set on the original price view's paint and invalidate redraws it,
        // although types 0 to 2 hide that view. Any wsType outside 0 to 5 matches no case, which
        // leaves visibility as the recycled view had it.
        switch (item.getWsType()){
            case 0: //普通商品 现售
                // This writes the current price even when getGoodsCurPrice is empty, unlike the
                // guarded write before the switch.
                helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
                //原价
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                //活动文本
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                //商品名称
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                //已销数量
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            // Types 1 and 2 share a branch: the label text comes from getActdesc, the first name
            // is visible, and sales stay on the second line.
            case 1://普通商品 活动销售
            case 2://普通商品 批发销售
                //活动文本
                helper.setText(R.id.tv_goods_active,item.getActdesc());
                //原价
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                //活动文本
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                //商品名称
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                //已销数量
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            // Flash sale and type 4 both show the original price, formatted by
            // GlobalUtils.getPrice and struck through, with the first name and the first sales
            // line. The two differ only in the label text.
            case 3: //限时抢购
                //活动文本
                helper.setText(R.id.tv_goods_active,"限时抢购");
                //原价
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(item.getGoodsOrigPrice()));

                //原价
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                //活动文本
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                //商品名称
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                //已销数量
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            case 4://大众拼团
                //活动文本
                helper.setText(R.id.tv_goods_active,"大众拼团");
                //原价
                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(item.getGoodsOrigPrice()));

                //原价
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                //活动文本
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                //商品名称
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                //已销数量
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            // Two-person group shows the cost price as given, while the current price, formatted
            // through GlobalUtils.getPrice, becomes the struck-through one.
            case 5: //2人团
                //活动文本
                helper.setText(R.id.tv_goods_active,"2人团");
                //现价与原价
                helper.setText(R.id.tv_goods_cur_price,item.getGoodsCostPrice());
                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(item.getGoodsCurPrice()));

                //原价
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                //活动文本
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                //商品名称
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                //已销数量
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
        }
    }
}
