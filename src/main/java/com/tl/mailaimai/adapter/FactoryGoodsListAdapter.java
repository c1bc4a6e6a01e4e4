/*
 * Fills grid_item_goods cells with shop goods for a RecyclerView; BaseQuickAdapter calls convert
 * for each bound row and hands in a reused holder, so text and visibility are written on every
 * call rather than left from the previous row. The layout holds paired name views and paired sales
 * views, and the same text goes into both views of each pair. A switch on wsType then picks which
 * view of each pair shows, along with the activity label and the struck-through original price.
 * Types 3 to 5 also write the prices that row displays.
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
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.WsShopGoodsListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class FactoryGoodsListAdapter extends BaseQuickAdapter<WsShopGoodsListBean.Goods,BaseViewHolder> {
    public FactoryGoodsListAdapter(List<WsShopGoodsListBean.Goods> datas) {
        super(R.layout.grid_item_goods, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WsShopGoodsListBean.Goods item) {
        // The shared grid layout has a factory name view that this list does not use, so it is
        // hidden on each bind.
        helper.getView(R.id.tv_factory_name).setVisibility(View.GONE);

        ImageView iv_goods = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = iv_goods.getLayoutParams();
        // The image is a square of half the screen width less 8dp; integer division drops any odd
        // pixel. With no URL the image is cleared, so the reused view does not keep the image it
        // showed before.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8))/2;
        lp.height = lp.width;
        iv_goods.setLayoutParams(lp);

        //商品图片
        if(! TextUtils.isEmpty(item.getGoodsImg()))
        Glide.with(mContext).load(item.getGoodsImg()).into(iv_goods);
        else
        Glide.with(mContext).load((String) null).into(iv_goods);

        // 已售数量
        if(!TextUtils.isEmpty(item.getGoodsSales())) {
            // Both sale views get the same text, so whichever one the wsType branch shows is
            // filled. With empty sales both are cleared.
            helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        } else {
            helper.setText(R.id.tv_sale1, "").setText(R.id.tv_sale2, "");
        }
        // 商品名称
        if(!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsName());
            helper.setText(R.id.tv_goods_name2, item.getGoodsName());
        } else {
            // Empty names clear both name views, as the sales case does, so a recycled row does
            // not keep the previous name.
            helper.setText(R.id.tv_goods_name1, "").setText(R.id.tv_goods_name2, "");
        }
        // 商品价格
        helper.setText(R.id.tv_goods_cur_price, item.getGoodsMinPrice());
        //原价位置中划线
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).getPaint().setStrikeThruText(true);
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).invalidate();

        // Before this switch, the original price view has strikethrough set on its paint and is
        // redrawn by invalidate, and the current price holds the raw getGoodsMinPrice string. Any
        // wsType outside 0 to 5 matches no case, so the visibilities stay as the recycled view
        // last had them.
        switch (item.getWsType()){
            // Plain sale shows only the second name and the second sales line, with no activity
            // label and no original price.
            case 0: //普通商品 现售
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
            // Types 1 and 2 share one branch. The label text comes from getActdesc and the first
            // name shows, but sales still use the second line.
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
            // Flash sale sets the original price as the raw getGoodsOrigPrice string, whereas type
            // 4 passes the same value through GlobalUtils.getPrice.
            case 3: //限时抢购
                //活动文本
                helper.setText(R.id.tv_goods_active,"限时抢购");
                //原价
                helper.setText(R.id.tv_goods_origin_price,item.getGoodsOrigPrice());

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
            // Group buy keeps the min price set before the switch as the current price. It shows
            // the formatted original price struck through, with the first name and the first sales
            // line.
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
            // Two-person group reads both prices from the first SKU only, so items of this type
            // need a non-empty SKU list; get(0) on an empty list throws IndexOutOfBoundsException.
            // The SKU cost price replaces the min price as the shown price, and the SKU current
            // price becomes the struck-through one.
            case 5://2人团
                //活动文本
                helper.setText(R.id.tv_goods_active,"2人团");
                //现价与原价
                helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsSku().get(0).getGoodsCostPrice()));
                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(item.getGoodsSku().get(0).getGoodsCurPrice()));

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
