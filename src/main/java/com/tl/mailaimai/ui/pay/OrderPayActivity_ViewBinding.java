/*
 * Binds OrderPayActivity's view fields from a root view and sends clicks on the back icon, both
 * method rows and the pay button to onViewClicked. unbind later clears those fields and listeners.
 * The one-argument constructor uses the activity window's decor view as the root.
 */
package com.tl.mailaimai.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class OrderPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderPayActivity target;

  private View viewIvBack;

  private View viewLlPayWx;

  private View viewLlPayZfb;

  private View viewTvPayBt;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout; the description string names
   * the field and method in that error.
   */
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked; the pay
    // button is also gated by isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPayCash and the two method icons get no listener; only the rows, back icon and button take
    // clicks.
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
    target.ivPayWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx, "field 'ivPayWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "field 'llPayWx' and method 'onViewClicked'");
    target.llPayWx = Utils.castView(view, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    viewLlPayWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb, "field 'ivPayZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "field 'llPayZfb' and method 'onViewClicked'");
    target.llPayZfb = Utils.castView(view, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
    viewLlPayZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_bt, "field 'tvPayBt' and method 'onViewClicked'");
    target.tvPayBt = Utils.castView(view, R.id.tv_pay_bt, "field 'tvPayBt'", TextView.class);
    viewTvPayBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPayCash = null;
    target.ivPayWx = null;
    target.llPayWx = null;
    target.ivPayZfb = null;
    target.llPayZfb = null;
    target.tvPayBt = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlPayWx.setOnClickListener(null);
    viewLlPayWx = null;
    viewLlPayZfb.setOnClickListener(null);
    viewLlPayZfb = null;
    viewTvPayBt.setOnClickListener(null);
    viewTvPayBt = null;

    super.unbind();
  }
}
