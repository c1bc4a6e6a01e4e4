/*
 * Binds the SKU popup's views from its inflated layout into a SkuPopupWindow and sends clicks on
 * the close icon, the add-to-order text and the buy text to that popup's onViewClicked. The
 * constructor does every lookup and wires every listener in one pass. unbind undoes this: it
 * clears the target's view fields, detaches the three click listeners and drops the stored views.
 * Each binding can be unbound only once, because the first call nulls the target reference.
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

public class GeneralGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * Popup that receives the views; it stays non-null while the bindings are live and becomes null
   * after unbind.
   */
  private GeneralGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Close-icon view, kept so unbind can remove the click listener set on it.
   */
  private View view2131296658;

  /**
   * Add-to-purchase-order view, kept so unbind can remove its click listener.
   */
  private View view2131297295;

  /**
   * Buy view, kept so unbind can remove its click listener.
   */
  private View view2131297291;

  public GeneralGoodsDetailActivity$SkuPopupWindow_ViewBinding(
      final GeneralGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The view is looked up once, then cast, so the same instance fills the field and carries the
    // listener; a missing id fails with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296658 = view;
    // The debouncing listener filters out rapid repeat clicks before it forwards to the popup's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder' and method 'onViewClicked'");
    target.tvToPurchaseOrder = Utils.castView(view, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GeneralGoodsDetailActivity.SkuPopupWindow target = this.target;
    // A second unbind finds the target already null and throws instead of clearing views twice.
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

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the popup.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
