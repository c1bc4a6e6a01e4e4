/*
 * Binds the cut-stock screen's views into CutStockActivity fields and sends clicks on the back
 * icon and the settlement text to its onViewClicked method, using Butter Knife's lookup helpers.
 * The constructor must run after the layout is inflated, because each required view is looked up
 * by id under the source view, and a missing or wrongly typed view fails right there. unbind
 * undoes this work: it clears the activity's fields and both click listeners, then calls the base
 * class, and a second call throws.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class CutStockActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CutStockActivity target;

  /**
   * Kept so unbind can still remove the listener after target.ivBack has been set to null.
   */
  private View ivBackView;
  private View tvSettlementView;

  @UiThread
  public CutStockActivity_ViewBinding(CutStockActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutStockActivity_ViewBinding(final CutStockActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPriceInterval = Utils.findRequiredViewAsType(source, R.id.tv_price_interval, "field 'tvPriceInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CutStockActivity target = this.target;
    // A null target means unbind has already run, and this guard makes a second unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvPriceInterval = null;
    target.tvSettlement = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;

    super.unbind();
  }
}
