/*
 * Binds the views of the SKU popup's inflated layout to the popup's fields and routes its two
 * clickable views to the popup's onViewClicked. The constructor fills every field from the source
 * view, failing if a required view is missing or has the wrong type. It keeps its own references
 * to the close and buy views so that unbind can detach their listeners. unbind then clears the
 * popup's fields and may run only once per binding.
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

public class FlashSaleGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * Holds the popup being bound; unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private FlashSaleGoodsDetailActivity.SkuPopupWindow target;

  /**
   * The close and buy views are kept here, apart from the target's fields, so unbind can remove
   * their click listeners after the target's references are cleared.
   */
  private View ivSkuCloseView;

  private View tvToBuyView;

  @UiThread
  public FlashSaleGoodsDetailActivity$SkuPopupWindow_ViewBinding(
      FlashSaleGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The close icon is looked up once and used twice: it is cast into the ivSkuClose field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    ivSkuCloseView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    // The buy button is wired the same way as the close icon, and its clicks reach the same
    // onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    tvToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.tvSkuOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_orig_price, "field 'tvSkuOrigPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleGoodsDetailActivity.SkuPopupWindow target = this.target;
    // Calling unbind twice throws here instead of failing on the already-cleared listener views
    // below.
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

    // Removing the listeners stops the anonymous listeners, which hold the target, from keeping
    // the popup reachable through its views.
    ivSkuCloseView.setOnClickListener(null);
    ivSkuCloseView = null;
    tvToBuyView.setOnClickListener(null);
    tvToBuyView = null;
  }
}
