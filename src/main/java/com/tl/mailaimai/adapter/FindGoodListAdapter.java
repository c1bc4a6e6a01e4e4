/*
 * Binds found goods into item_goods_home rows for a RecyclerView; BaseQuickAdapter calls convert
 * once per bound row with a reused holder. The binding matches FactoryRecommendListAdapter but
 * uses a different layout. It makes guarded text writes for the shop name, sales, name and price.
 * A switch on wsType then chooses which name and sales views, activity label and struck-through
 * original price show, and types 0 and 5 rewrite the current price.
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

public class FindGoodListAdapter extends BaseQuickAdapter<NgGoodsListBean.Goods,BaseViewHolder> {

    public FindGoodListAdapter(List<NgGoodsListBean.Goods> datas) {
        super(R.layout.item_goods_home, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, NgGoodsListBean.Goods item) {
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        // The layout's factory name view is hidden here, and nothing below makes it visible again,
        // so the shop name written to it is not shown.
        helper.getView(R.id.tv_factory_name).setVisibility(View.GONE);

        ImageView iv_goods = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = iv_goods.getLayoutParams();
        // Width and height both equal half the screen width less 8dp, rounded down by integer
        // division. For example, (720 - 16) / 2 = 352px on a screen where 8dp is 16px.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8))/2;
        lp.height = lp.width;
        iv_goods.setLayoutParams(lp);

        //商品图片
        Glide.with(mContext).load(item.getGoodsImg()).into(iv_goods);
       //厂家名称
        if(!TextUtils.isEmpty(item.getShopName()))
        helper.setText(R.id.tv_factory_name,item.getShopName());
       // 已售数量
        if(!TextUtils.isEmpty(item.getGoodsSales())) {
            // The sales text is 已售 plus the count plus the unit, and it goes into both sales
            // views. When sales are empty nothing is written, and the views keep their old text.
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

        // The original price view gets strikethrough on its paint on each bind, and invalidate
        // redraws it. A wsType with no matching case leaves every visibility as it was on the
        // recycled row.
        switch (item.getWsType()){
            // Plain sale hides the activity label and the original price, and uses the second name
            // and sales views.
            case 0: //普通商品 现售
                // The price is written here even when empty, whereas the write before the switch
                // skipped empty values.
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
            // Activity sale and wholesale share this branch. The label comes from getActdesc, and
            // the row shows the first name with the second sales line.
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
            // Types 3 and 4 show the original price, formatted by GlobalUtils.getPrice and struck
            // through, and switch to the first name and first sales views.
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
            // Here the shown price is the raw cost price and the struck-through price is the
            // formatted current price, so the current price appears crossed out.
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
