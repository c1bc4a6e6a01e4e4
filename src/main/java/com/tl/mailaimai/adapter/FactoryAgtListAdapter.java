/*
 * Binds wholesale goods entries into item_agt_more_list rows of a RecyclerView, where
 * BaseQuickAdapter calls convert once per bound row with a reused holder. Each row gets a square
 * image, the goods name and the cost price formatted by GlobalUtils.getPrice.
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AgtSaleInfoBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class FactoryAgtListAdapter extends BaseQuickAdapter<AgtSaleInfoBean.PfgType.Goods,BaseViewHolder>{

    public FactoryAgtListAdapter(List<AgtSaleInfoBean.PfgType.Goods> datas) {
        super(R.layout.item_agt_more_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtSaleInfoBean.PfgType.Goods item) {

        ImageView iv_goods = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams lp = iv_goods.getLayoutParams();
        // The side is half the screen width less 8dp, and the height copies it. For example, a
        // 1080px screen where 8dp is 24px gives (1080 - 24) / 2 = 528px.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8))/2;
        lp.height = lp.width;
        iv_goods.setLayoutParams(lp);

        //商品图片
        Glide.with(mContext).load(item.getGoodsImg()).into(iv_goods);
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsCostPrice()));

    }
}
