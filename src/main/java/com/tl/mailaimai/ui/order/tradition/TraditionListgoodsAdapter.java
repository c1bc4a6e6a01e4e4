/*
 * Binds each OrderGoodsBean into an item_tradition_goods row: image, name, first-sku price, a
 * nested list of its skus, and an activity label chosen by wsType. Clicks on the nested sku list
 * go to the listener set with setOnMyItemClickListener. They carry outPosition, the outer position
 * fixed at construction, rather than the tapped sku's index. The listener is optional; without it
 * sku clicks are ignored.
 */
package com.tl.mailaimai.ui.order.tradition;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.TraOrderListSkuAdapter;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class TraditionListgoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    private static final String TAG = "TraditionListgoodsAdapter";
    private com.tl.mailaimai.listener.OnItemClickListener mOnItemClickListener;
    /**
     * Outer row position reported for every sku click. It stays 0 when the one-argument
     * constructor is used.
     */
    private int outPosition;

    public TraditionListgoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_tradition_goods, data);
    }
    public TraditionListgoodsAdapter(List<OrderGoodsBean> data,int outpositon) {
        super(R.layout.item_tradition_goods, data);
        outPosition=outpositon;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        //加载图片
        Glide.with(mContext).load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // Holders are recycled, so an empty name clears whatever text the view last held.
        if (!TextUtils.isEmpty(item.getGoodsName()))
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        else
            helper.setText(R.id.tv_goods_name, "");
        // Only the first sku's price is shown. With no skus the price text is cleared.
        if (!ListUtil.isEmpty(item.getGoodsSku())) {
            helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsSku().get(0).getGoodsCurPrice()));
        } else {
            helper.setText(R.id.tv_goods_cur_price, "");
        }
        // Each bind builds a new layout manager and sku adapter for the recycled holder. Nested
        // scrolling is off so the inner list does not scroll apart from the outer one.
        RecyclerView recyclerView = helper.getView(R.id.sku_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        TraOrderListSkuAdapter adapter = new TraOrderListSkuAdapter(item.getGoodsSku(), item.getWsType());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner sku position is dropped; the listener always receives outPosition.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, outPosition);
            }
        });
        // Every branch below sets the visibility of all three views, because a recycled holder may
        // still show the previous item's label or gift row.
        ImageView ivActLabel = helper.getView(R.id.tv_act_label);
        TextView tvGoodsCurPrice = helper.getView(R.id.tv_goods_cur_price);
        RelativeLayout rv_act = helper.getView(R.id.rv_act);
//0普通 1满减 2买赠 3抢购 4团购 5拼团
        Log.e(TAG, "convert: "+item.getWsType());

        if (!TextUtils.isEmpty(String.valueOf(item.getWsType())))
            switch (item.getWsType()) {
                // Cases 5, 4, 3 and 1 each show their own tag image and hide both the price and
                // the gift row.
                case 5:
                    ivActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    ivActLabel.setImageResource(R.drawable.ic_pur_goods_2g_tag);
                    rv_act.setVisibility(View.GONE);
                    break;
                case 4:
                    ivActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    ivActLabel.setImageResource(R.drawable.ic_pur_goods_tg_tag);
                    rv_act.setVisibility(View.GONE);
                    break;
                case 3:
                    ivActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    ivActLabel.setImageResource(R.drawable.ic_pur_goods_qg_tag);
                    rv_act.setVisibility(View.GONE);
                    break;
                case 2:
                    // The gift tag and the row with spec and quantity appear only when both zsku
                    // and freenum are non-empty. Otherwise the row falls back to the plain price
                    // layout.
                    if (!TextUtils.isEmpty(item.getZsku()) && !TextUtils.isEmpty(item.getFreenum())) {
                        ivActLabel.setVisibility(View.VISIBLE);
                        tvGoodsCurPrice.setVisibility(View.GONE);
                        ivActLabel.setImageResource(R.drawable.ic_pur_goods_ms_tag);
                        rv_act.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getZsku()))
                            helper.setText(R.id.tv_sku_desc, String.format("规格：%s", item.getZsku()));
                        if (!TextUtils.isEmpty(item.getFreenum()))
                            helper.setText(R.id.tv_sku_num, String.format("数量：%s", item.getFreenum()));
                    }else {
                        ivActLabel.setVisibility(View.GONE);
                        tvGoodsCurPrice.setVisibility(View.VISIBLE);
                        rv_act.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    ivActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    ivActLabel.setImageResource(R.drawable.ic_pur_goods_goods_mj_tag);
                    rv_act.setVisibility(View.GONE);
                    break;
                case 0:
                    ivActLabel.setVisibility(View.GONE);
                    tvGoodsCurPrice.setVisibility(View.VISIBLE);
                    rv_act.setVisibility(View.GONE);
                    break;
                // Unknown wsType values are shown like case 0: no label, no gift row, and the
                // price visible.
                default:
                    ivActLabel.setVisibility(View.GONE);
                    rv_act.setVisibility(View.GONE);
                    tvGoodsCurPrice.setVisibility(View.VISIBLE);
                    break;
            }
        else {
            ivActLabel.setVisibility(View.GONE);
            rv_act.setVisibility(View.GONE);
            tvGoodsCurPrice.setVisibility(View.VISIBLE);
        }


    }

    public void setOnMyItemClickListener(com.tl.mailaimai.listener.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
