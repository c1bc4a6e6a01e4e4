/*
 * Shows the goods of one consignment order as a list, with each row giving the goods image, name,
 * commission text and settlement-time text, and a nested list of that goods' SKUs. The outer order
 * adapter builds one instance per order and passes in the order's position. Taps on any SKU row,
 * or on the goods row itself through the inherited item-click hook, are reported against that
 * order position rather than the position of the goods or SKU. This lets the caller treat the
 * whole nested block as one clickable order.
 */
package com.tl.mailaimai.ui.order.consignment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ConOrderListSkuAdapter;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

//商品列表适配器
public class ConsignmentOrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * Receiver for SKU-row taps. It stays null until setOnMyItemClickListener is called, and taps
     * are ignored until then.
     */
    private com.tl.mailaimai.listener.OnItemClickListener onMyItemClickListener;
    /**
     * Position of the enclosing order in the outer list. The one-argument constructor leaves it at
     * 0, so SKU taps then report position 0.
     */
    private int outPosition;

    public ConsignmentOrderGoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_consign_goods, data);
    }

    /**
     * Use this constructor when SKU taps must report which order they belong to.
     */
    public ConsignmentOrderGoodsAdapter(List<OrderGoodsBean> data, int position) {
        super(R.layout.item_consign_goods, data);
        this.outPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        // The image is loaded through OptionsUtils.transform with argument 5 and goes into the
        // goods image view on every bind, whatever the other fields hold.
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_goods_img));

        // Each text field is set only when its value is non-empty. With an empty value the view
        // keeps whatever text it already had from the layout or an earlier bind.
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        }

        if (!TextUtils.isEmpty(item.getAgtratio())) {
            helper.setText(R.id.tv_goods_agtratio, String.format("代销提成: %s", item.getAgtratio()));
        }

        if (!TextUtils.isEmpty(item.getAcctetime())) {
            helper.setText(R.id.tv_goods_acctetime, String.format("结账时间: %s", item.getAcctetime()));
        }

        // A new layout manager and SKU adapter are built on every bind, so a recycled row always
        // shows this item's SKU list.
        RecyclerView docSkuRv = helper.getView(R.id.sku_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        docSkuRv.setLayoutManager(layoutManager);
        ConOrderListSkuAdapter childAdapter = new ConOrderListSkuAdapter(item.getGoodsSku());
        // Nested scrolling is turned off so the SKU list does not scroll on its own inside the
        // scrolling outer list.
        docSkuRv.setNestedScrollingEnabled(false);
        docSkuRv.setAdapter(childAdapter);
        // The SKU position is discarded. The callback receives the tapped SKU view and
        // outPosition, so the listener learns which order was tapped, not which SKU.
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onItemClick(itemView, outPosition);
                }
            }
        });
    }

    /**
     * Install this before rows are tapped. Each convert call reads the field when the tap happens,
     * so a later call also affects rows already bound.
     */
    public void setOnMyItemClickListener(com.tl.mailaimai.listener.OnItemClickListener listener) {
        this.onMyItemClickListener = listener;
    }
}
