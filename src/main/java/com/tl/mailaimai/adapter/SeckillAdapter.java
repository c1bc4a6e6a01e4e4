/*
 * Binds flash-sale goods into a three-column grid cell showing image, name, units sold, current
 * price and struck-through original price. Each bind resizes the image to a square and sizes the
 * name to the same width, so the three cells span the screen width.
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class SeckillAdapter extends BaseQuickAdapter<ComActListBean.Goods, BaseViewHolder> {
    public SeckillAdapter(List<ComActListBean.Goods> data) {
        super(R.layout.item_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComActListBean.Goods item) {
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams params = tv_goods_name.getLayoutParams();
        ViewGroup.LayoutParams params1 = iv_goods_img.getLayoutParams();
        // Three columns share the screen width less 55dp; for example, a 1080px screen at density
        // 3 gives (1080 - 165) / 3 = 305px per image.
        params1.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55)) / 3;
        params1.height = params1.width;
        // The name takes the image width, so the text column is exactly as wide as the picture
        // above it.
        params.width = params1.width;
        iv_goods_img.setLayoutParams(params1);
        tv_goods_name.setLayoutParams(params);
        Glide.with(mContext).load(item.getGoodsImg())
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_num, String.format("已抢%s件", item.getGoodsSales()))
                .setText(R.id.tv_curPrice, GlobalUtils.getPrice(item.getGoodsCurPrice()))
                .setText(R.id.tv_origPrice, GlobalUtils.getPrice(item.getGoodsOrigPrice()));
        ((TextView) helper.getView(R.id.tv_origPrice)).getPaint().setStrikeThruText(true); // 价格添加删除线
    }

}
