/*
 * Binds full-give activity goods rows: a square half-width image, shop and goods names, the sold
 * count with its unit, the current price, and the activity description.
 */
package com.tl.mailaimai.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class FullGiveListAdapter extends BaseQuickAdapter<ComActListBean.Goods, BaseViewHolder> {
    public FullGiveListAdapter(List<ComActListBean.Goods> list) {
        super(R.layout.item_full_give_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComActListBean.Goods item) {
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // This uses the same sizing as the flash-sale rows: (screen width - 8dp) / 2, with the
        // height equal to the width.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getGoodsImg()).into(imageView);
        helper.setText(R.id.tv_factory_name, item.getShopName());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The sales count and unit are joined by string concatenation, so a null field would show
        // as the text "null".
        helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());
        // Only a non-empty description is written. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getActdesc())) {
            helper.setText(R.id.tv_goods_active, item.getActdesc());
        } else {
            // The empty text clears a description left on the recycled row by an earlier item.
            helper.setText(R.id.tv_goods_active, "");
        }
    }
}
