/*
 * Binds each view the SKU popup needs into its SkuPopupWindow by resource id, and routes taps on
 * the close icon and the buy button to the window's onViewClicked. The constructor runs once on
 * the inflated popup layout. unbind clears every field and listener, and it can run only once: a
 * second call finds the target gone and throws.
 */
package com.tl.mailaimai.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;

public class FullGiveGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private FullGiveGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Kept only so unbind can remove the click listener placed on it.
   */
  private View ivSkuCloseView;

  /**
   * Kept for the same reason as ivSkuCloseView.
   */
  private View tvToBuyView;

  public FullGiveGoodsDetailActivity$SkuPopupWindow_ViewBinding(final FullGiveGoodsDetailActivity.SkuPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // Fetched as a plain View first because the same view both fills a field and takes a listener;
    // a missing id throws, naming this field and method.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    ivSkuCloseView = view;
    // Butter Knife's debouncing listener ignores a click arriving right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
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
  }

  @Override
  public void unbind() {
    FullGiveGoodsDetailActivity.SkuPopupWindow target = this.target;
    // A second unbind ends here, since the first one nulled the target.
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

    // Removing the listeners drops the anonymous classes that hold the popup.
    ivSkuCloseView.setOnClickListener(null);
    ivSkuCloseView = null;
    tvToBuyView.setOnClickListener(null);
    tvToBuyView = null;
  }
}
