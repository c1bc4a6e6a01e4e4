/*
 * Connects the fields of the SKU popup to views found in its inflated layout, and sends clicks on
 * the close icon and on the buy button to the popup's onViewClicked. The constructor does all the
 * lookups and wiring. unbind later nulls every bound field and removes both click listeners, and
 * it can run only once.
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

public class GroupGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup being bound. The constructor sets it and unbind nulls it, so a null value here means
   * the bindings are already cleared.
   */
  private GroupGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Holds the close icon view so that unbind can remove the click listener set on it.
   */
  private View view2131296658;

  /**
   * Holds the buy button view so that unbind can remove its click listener, the same as for the
   * close icon.
   */
  private View view2131297291;

  /**
   * Every lookup requires its id to exist under source, and a missing or wrongly typed view fails
   * with the quoted field description. Both clickable views get a DebouncingOnClickListener, which
   * drops rapid repeat taps before they reach target.onViewClicked.
   */
  public GroupGoodsDetailActivity$SkuPopupWindow_ViewBinding(
      final GroupGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The plain view is looked up first because it serves both as the field and as the click
    // source. castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    // This is the same two-step lookup as for the close icon, because the buy button also carries
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    view2131297291 = view;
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
  public void unbind() {
    GroupGoodsDetailActivity.SkuPopupWindow target = this.target;
    // A second unbind call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call sees the cleared state.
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

    // Removing the listeners stops the retained views from still calling into the released popup.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
