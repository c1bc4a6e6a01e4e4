/*
 * Binds each consignment goods item into a grid tile. The image view is first resized to a square,
 * Glide then loads the picture into it, and the name and cost price are set. The cost price is
 * formatted by GlobalUtils.getPrice.
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AgtSaleGoodsListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

/**
 * Consignment goods grid (item_agt_more_list): square image, name and cost price.
 */
public class AgtMoreListAdapter extends BaseQuickAdapter<AgtSaleGoodsListBean.Goods, BaseViewHolder> {

    public AgtMoreListAdapter(List<AgtSaleGoodsListBean.Goods> data) {
        super(R.layout.item_agt_more_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtSaleGoodsListBean.Goods item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = ivGoods.getLayoutParams();
        // Two columns share the screen width less 8dp of spacing. For example, a 1080px screen at
        // density 3 gives (1080 - 24) / 2 = 528px. Integer division drops any odd pixel.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        // Height copies width, so the tile stays square whatever the screen size.
        lp.height = lp.width;
        ivGoods.setLayoutParams(lp);
        Glide.with(mContext).load(item.getGoodsImg()).into(ivGoods);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsCostPrice()));
    }
}
