/*
 * Binds each ordered goods row. It loads the image, shows the name and the first SKU's price,
 * fills a nested vertical SKU list through OrderListSkuAdapter, and picks an activity label from
 * the goods' wsType. Clicks inside the nested list reach onMyItemClickListener with the outer
 * row's position, not the SKU's. The wsType branch decides whether the price, the label image or
 * the rv_act block is visible. Every branch sets all three, so a reused row never keeps another
 * item's state.
 */
package com.tl.mailaimai.adapter;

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
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

/**
 * 订单详情列表适配器
 */
public class OrderDetailsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    private static final String TAG = "OrderDetailsAdapter";

    /**
     * This is separate from BaseQuickAdapter's own click listener and may stay null, in which case
     * nested SKU clicks are ignored.
     */
    private com.tl.mailaimai.listener.OnItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(com.tl.mailaimai.listener.OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public OrderDetailsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_order_detail_goods, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderGoodsBean item) {
        // The image loads asynchronously with the request options built by OptionsUtils.transform.
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // When the name is empty the text view is cleared.
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        } else {
            helper.setText(R.id.tv_goods_name, "");
        }
        // The price comes from the first SKU only. A null or empty SKU list, or an empty price,
        // clears it.
        if (!ListUtil.isEmpty(item.getGoodsSku()) && !TextUtils.isEmpty(item.getGoodsSku().get(0).getGoodsCurPrice())) {
            helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsSku().get(0).getGoodsCurPrice()));
        } else {
            helper.setText(R.id.tv_goods_cur_price, "");
        }
        // A fresh layout manager and OrderListSkuAdapter are created on every bind, so the nested
        // list always shows this item's SKUs even when the row view is reused.
        RecyclerView sku_recyclerView = (RecyclerView) helper.getView(R.id.sku_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        sku_recyclerView.setLayoutManager(manager);
        // wsType is passed to the SKU adapter along with the SKU list, so the SKU rows get the
        // same activity type as this goods row.
        OrderListSkuAdapter adapter = new OrderListSkuAdapter(item.getGoodsSku(),item.getWsType());
        // With nested scrolling off, scroll gestures on the inner list move the outer list
        // instead.
        sku_recyclerView.setNestedScrollingEnabled(false);
        sku_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onMyItemClickListener != null) {
                    // helper.getAdapterPosition() is read at click time, so the listener gets the
                    // current outer row index. The inner position argument is dropped.
                    onMyItemClickListener.onItemClick(view, helper.getAdapterPosition());
                }
            }
        });
        // Despite its id, tv_act_label is an ImageView that holds the activity tag drawable.
        ImageView tvActLabel = helper.getView(R.id.tv_act_label);
        TextView tvGoodsCurPrice = helper.getView(R.id.tv_goods_cur_price);
        RelativeLayout rvAct = helper.getView(R.id.rv_act);
        Log.e(TAG, "convert:111 "+item.getWsType());
        if (TextUtils.isEmpty(String.valueOf(item.getWsType()))){
            tvActLabel.setVisibility(View.GONE);
            rvAct.setVisibility(View.GONE);
            tvGoodsCurPrice.setVisibility(View.VISIBLE);
        }else {
            // 按活动类型显示对应标签，无活动时显示价格
            int wsType = item.getWsType();
            // For example, wsType 3 shows the qg tag and hides the price and rv_act, while wsType
            // 7 falls to default and shows the price.
            switch (wsType) {
                case 0:
                    tvActLabel.setVisibility(View.GONE);
                    tvGoodsCurPrice.setVisibility(View.VISIBLE);
                    rvAct.setVisibility(View.GONE);
                    break;
                case 1:
                    tvActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    tvActLabel.setImageResource(R.drawable.ic_pur_goods_goods_mj_tag);
                    rvAct.setVisibility(View.GONE);
                    break;
                case 2:
                    // Case 2 needs both zsku and freenum to show its tag. With an empty zsku the
                    // row looks the same as case 0: price shown, no tag, rv_act hidden.
                    if (TextUtils.isEmpty(item.getZsku()) || TextUtils.isEmpty(item.getFreenum())) {
                        tvActLabel.setVisibility(View.GONE);
                        tvGoodsCurPrice.setVisibility(View.VISIBLE);
                        rvAct.setVisibility(View.GONE);
                    } else {
                        tvActLabel.setVisibility(View.VISIBLE);
                        tvGoodsCurPrice.setVisibility(View.GONE);
                        tvActLabel.setImageResource(R.drawable.ic_pur_goods_ms_tag);
                        rvAct.setVisibility(View.VISIBLE);
                        // These lines run only when both values are non-empty, so the two lines
                        // read "规格：" and "数量：" followed by the values.
                        if (!TextUtils.isEmpty(item.getZsku())) helper.setText(R.id.tv_sku_desc, String.format("规格：%s", item.getZsku()));
                        if (!TextUtils.isEmpty(item.getFreenum())) helper.setText(R.id.tv_sku_num, String.format("数量：%s", item.getFreenum()));
                    }
                    break;
                case 3:
                    tvActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    tvActLabel.setImageResource(R.drawable.ic_pur_goods_qg_tag);
                    rvAct.setVisibility(View.GONE);
                    break;
                case 4:
                    tvActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    tvActLabel.setImageResource(R.drawable.ic_pur_goods_tg_tag);
                    rvAct.setVisibility(View.GONE);
                    break;
                case 5:
                    tvActLabel.setVisibility(View.VISIBLE);
                    tvGoodsCurPrice.setVisibility(View.GONE);
                    tvActLabel.setImageResource(R.drawable.ic_pur_goods_2g_tag);
                    rvAct.setVisibility(View.GONE);
                    break;
                default:
                    tvActLabel.setVisibility(View.GONE);
                    rvAct.setVisibility(View.GONE);
                    tvGoodsCurPrice.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
