/*
 * Connects the SKU popup's fields to views in its inflated layout and sends taps on three of those
 * views to the popup's onViewClicked. The constructor looks up each required id in source, casts
 * it to the field's type, and keeps the three clickable views in its own fields so their listeners
 * can be removed later. unbind clears the popup's view fields and those listeners. It works only
 * once: it nulls target, and a second call throws.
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

@UiThread
public class FullReduceGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * Popup whose fields this binding fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private FullReduceGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Close icon, kept only so unbind can detach its click listener.
   */
  private View view2131296658;

  /**
   * Purchase-order button, kept for unbind like the close icon.
   */
  private View view2131297295;

  /**
   * Buy button, kept for unbind like the close icon.
   */
  private View view2131297291;

  @UiThread
  public FullReduceGoodsDetailActivity$SkuPopupWindow_ViewBinding(final FullReduceGoodsDetailActivity.SkuPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, so the popup layout
    // must contain every id bound here.
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The view is first looked up untyped so the same instance can be both cast into the field and
    // given a listener below.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296658 = view;
    // A debouncing listener filters rapid repeat taps, so a quick double tap on close does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder' and method 'onViewClicked'");
    target.tvToPurchaseOrder = Utils.castView(view, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FullReduceGoodsDetailActivity.SkuPopupWindow target = this.target;
    // Guards a second unbind; the target is read into a local before the field is cleared so the
    // nulling below still has it.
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

    // Listeners are removed last, after the popup's fields are cleared, so the popup is no longer
    // reachable from these views.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
