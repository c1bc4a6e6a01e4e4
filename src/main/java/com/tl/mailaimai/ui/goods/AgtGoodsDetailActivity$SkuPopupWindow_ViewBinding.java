/*
 * Connects the views of the SKU popup layout to the popup's annotated fields, and sends taps on
 * the close icon and the confirm button to the popup's onViewClicked. The constructor looks up
 * each view under source by resource id. It fails with the quoted field description if a view is
 * absent or has the wrong type. unbind clears every field and detaches both click listeners. It
 * may run only once.
 */
package com.tl.mailaimai.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;

public class AgtGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that the bindings are already
     * cleared.
     */
    private AgtGoodsDetailActivity.SkuPopupWindow target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View viewSkuClose;
    private View viewToBuy;

    @UiThread
    public AgtGoodsDetailActivity$SkuPopupWindow_ViewBinding(final AgtGoodsDetailActivity.SkuPopupWindow target, View source) {
        this.target = target;

        target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
        target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
        target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
        // The description names both the field and the handler, so a missing view reports
        // everything that depends on it.
        viewSkuClose = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
        target.ivSkuClose = Utils.castView(viewSkuClose, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
        // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
        viewSkuClose.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
        viewToBuy = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
        target.tvToBuy = Utils.castView(viewToBuy, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
        viewToBuy.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
        target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
        target.tvSkuOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_orig_price, "field 'tvSkuOrigPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgtGoodsDetailActivity.SkuPopupWindow target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSkuImg = null;
        target.tvSkuPrice = null;
        target.tvSkuGoodsName = null;
        target.ivSkuClose = null;
        target.recyclerSku = null;
        target.tvTotalPrice = null;
        target.tvToPurchaseOrder = null;
        target.tvToBuy = null;
        target.llTotalPrice = null;
        target.llSku = null;
        target.tvSkuOrigPrice = null;

        // Removing the listeners drops the anonymous classes that still hold the popup, so the
        // views stop referencing it.
        viewSkuClose.setOnClickListener(null);
        viewSkuClose = null;
        viewToBuy.setOnClickListener(null);
        viewToBuy = null;
    }
}
