/*
 * Binds the goods inside one order row as a name plus an image and serves as the nested list of
 * TraditionOrderListAdapter. The image is loaded by Glide with the options from
 * OptionsUtils.transform(mContext, 5).
 */
package com.tl.mailaimai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class TraditionListgoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public TraditionListgoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_tradition_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext,5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));

    }
}
