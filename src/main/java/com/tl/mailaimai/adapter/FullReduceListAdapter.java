/*
 * Binds shop rows for a full-reduce activity: the activity description, the shop name, and
 * previews of the first two goods in the shop's goods list. The shop header and each goods slot
 * that is shown are registered as child-click views. The host therefore handles taps through
 * BaseQuickAdapter's child-click listener and can tell the header from the first and second goods
 * by view id.
 */
package com.tl.mailaimai.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.FullActShopListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import java.util.List;

public class FullReduceListAdapter extends BaseQuickAdapter<FullActShopListBean.Shop, BaseViewHolder> {
    /**
     * 一个参数
     */
    public FullReduceListAdapter(List<FullActShopListBean.Shop> list) {
        super(R.layout.item_full_reduce_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullActShopListBean.Shop item) {
        // The header is clickable for every row. The goods slots are registered only when they
        // show goods.
        helper.addOnClickListener(R.id.rl_factory_active);
        helper.setText(R.id.tv_full_reduce_content, item.getActDesc());
        helper.setText(R.id.tv_factory_name, item.getShopName());
        ImageView goodsImg1 = helper.getView(R.id.iv_goods_img);
        ImageView goodsImg2 = helper.getView(R.id.iv_goods2_img);
        // With an empty goods list, both goods slots are hidden.
        if (!ListUtil.isEmpty(item.getGoodsList())) {
            helper.addOnClickListener(R.id.ll_goods1);
            helper.getView(R.id.ll_goods1).setVisibility(View.VISIBLE);
            // Only the first two entries of the goods list are shown. Any further goods are
            // ignored.
            FullActShopListBean.Shop.Goods goods1 = item.getGoodsList().get(0);
            Glide.with(mContext).load(goods1.getGoodsImg()).into(goodsImg1);
            helper.setText(R.id.tv_goods_name, goods1.getGoodsName());
            helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(goods1.getGoodsCurPrice()));
            if (item.getGoodsList().size() >= 2) {
                helper.addOnClickListener(R.id.ll_goods2);
                helper.getView(R.id.ll_goods2).setVisibility(View.VISIBLE);
                FullActShopListBean.Shop.Goods goods2 = item.getGoodsList().get(1);
                Glide.with(mContext).load(goods2.getGoodsImg()).into(goodsImg2);
                helper.setText(R.id.tv_goods2_name, goods2.getGoodsName());
                helper.setText(R.id.tv_goods2_price, GlobalUtils.getPrice(goods2.getGoodsCurPrice()));
            } else {
                // INVISIBLE rather than GONE keeps the second slot's space, so a row with one
                // goods item keeps the same layout as a row with two.
                helper.getView(R.id.ll_goods2).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.ll_goods1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ll_goods2).setVisibility(View.INVISIBLE);
        }
    }
}
