/*
 * Binds one GoPinBean goods row on a confirm-order screen. It shows the image, the name, either a
 * type tag image or a price line chosen by wsType, and a nested vertical list of the goods' SKUs
 * shown by ConfirmOrderSkuAdapter.
 */
package com.tl.mailaimai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class PinOrderGoodsAdapter extends BaseQuickAdapter<GoPinBean.GoodsBean, BaseViewHolder> {
    private static final String TAG = "PinOrderGoodsAdapter";

    public PinOrderGoodsAdapter(List<GoPinBean.GoodsBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoPinBean.GoodsBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 4)).into((ImageView)helper.getView(R.id.iv_goods_img));
        // A missing name writes a blank, so a reused row does not keep the previous goods' name.
        if (!TextUtils.isEmpty(item.getGoodsName()))
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        else
            helper.setText(R.id.tv_goods_name, "");
        TextView price = helper.getView(R.id.tv_goods_price);
        ImageView mImageView = helper.getView(R.id.iv_goods_tag);
        RecyclerView recyclerView = helper.getView(R.id.confirm_order_sku_recycler);
        Log.e(TAG, "convert: 222" + item.getWsType());
        // Types 1 to 4 each show their own tag image and hide the price; 99 shows a label followed
        // by agtratio; 0 shows the formatted current price. Any other value matches no case, so
        // the tag and price keep whatever text and visibility an earlier bind left.
        switch (item.getWsType()) {
            case 1:
                mImageView.setImageResource(R.drawable.ic_pur_goods_mj_tag);
                price.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                mImageView.setImageResource(R.drawable.ic_pur_goods_ms_tag);
                price.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                break;
            case 3:
                mImageView.setImageResource(R.drawable.ic_pur_goods_qg_tag);
                price.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                break;
            case 4:
                mImageView.setImageResource(R.drawable.ic_pur_goods_two_tag);
                price.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                break;
            case 99:
                price.setText("代销提成: " + item.getAgtratio());
                price.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                break;
            case 0:
                price.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
                price.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
        }
        // A fresh layout manager and SKU adapter on each bind replace those of the row's previous
        // goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ConfirmOrderSkuAdapter confirmOrderSkuAdapter = new ConfirmOrderSkuAdapter(item.getGoodsSku());
        recyclerView.setAdapter(confirmOrderSkuAdapter);
    }
}
