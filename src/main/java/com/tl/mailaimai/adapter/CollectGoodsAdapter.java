/*
 * Binds collected goods into swipeable rows: the image through Glide, the name, the shop name, and
 * the current price formatted by GlobalUtils.getPrice. Taps are registered on the ll_collect_goods
 * child, so they arrive through the adapter's child click listener with that view id, not its item
 * click listener.
 */
package com.tl.mailaimai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.MyCollectListBean;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

/**
 * Collected goods rows; swipeable. A tap on the row reaches the child click listener.
 */
public class CollectGoodsAdapter extends BaseItemDraggableAdapter<MyCollectListBean.GoodsListBean, BaseViewHolder> {

    public CollectGoodsAdapter(List<MyCollectListBean.GoodsListBean> data) {
        super(R.layout.item_collect_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectListBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_factory_name, item.getShopName())
                .setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsCurPrice()))
                .addOnClickListener(R.id.ll_collect_goods);
    }
}
