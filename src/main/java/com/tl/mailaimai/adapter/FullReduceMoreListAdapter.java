/*
 * Binds rows of a full-reduce goods list: image, name, sold count and current price. Unlike the
 * other list adapters, it leaves the image at its layout size.
 */
package com.tl.mailaimai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.FullGoodsListBean;

import java.util.List;

public class FullReduceMoreListAdapter extends BaseQuickAdapter<FullGoodsListBean.Goods,
        BaseViewHolder> {
    public FullReduceMoreListAdapter(List<FullGoodsListBean.Goods> list) {
        super(R.layout.item_full_reduce_more_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullGoodsListBean.Goods item) {
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        Glide.with(mContext).load(item.getGoodsImg()).into(imageView);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The sold count is followed by the fixed unit "件", not a per-goods unit.
        helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + "件");
        helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
    }
}
