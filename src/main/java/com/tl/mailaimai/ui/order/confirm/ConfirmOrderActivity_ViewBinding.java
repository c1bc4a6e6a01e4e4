/*
 * Links ConfirmOrderActivity's view fields to the views found under a root view, and sends clicks
 * on the address row, the submit button and the gift row to onViewClicked through debouncing
 * listeners. The one-argument constructor searches the window's decor view. unbind nulls every
 * bound field, detaches the three listeners, and can run only once.
 */
package com.tl.mailaimai.ui.order.confirm;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

/**
 * Binds the views that the activity's methods use.
 */
public class ConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View selectAddrView;

  private View commitOrderView;

  private View llGiftSelectView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
    target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
    // A clickable view is found once, cast to the field's type, remembered for unbind, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
    target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
    selectAddrView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // which also stops double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.llGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_total_price, "field 'llGoodsTotalPrice'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
    target.llPayCash = Utils.findRequiredViewAsType(source, R.id.ll_pay_cash, "field 'llPayCash'", LinearLayout.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv' and method 'onViewClicked'");
    target.commitOrderTv = Utils.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'", TextView.class);
    commitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActiveDec = Utils.findRequiredViewAsType(source, R.id.tv_active_dec, "field 'tvActiveDec'", TextView.class);
    target.llActiveDec = Utils.findRequiredViewAsType(source, R.id.ll_active_dec, "field 'llActiveDec'", LinearLayout.class);
    target.tvGiftDec = Utils.findRequiredViewAsType(source, R.id.tv_gift_dec, "field 'tvGiftDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_select, "field 'llGiftSelect' and method 'onViewClicked'");
    target.llGiftSelect = Utils.castView(view, R.id.ll_gift_select, "field 'llGiftSelect'", LinearLayout.class);
    llGiftSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFullReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_full_reduce_price, "field 'tvFullReducePrice'", TextView.class);
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding its views once the bindings are cleared.
    target.consigneeName = null;
    target.consigneePhone = null;
    target.addrTv = null;
    target.addrInfo = null;
    target.noAddr = null;
    target.selectAddr = null;
    target.recyclerView = null;
    target.tvGoodsTotalPrice = null;
    target.llGoodsTotalPrice = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvPayCash = null;
    target.llPayCash = null;
    target.totalPayTv = null;
    target.commitOrderTv = null;
    target.tvActiveDec = null;
    target.llActiveDec = null;
    target.tvGiftDec = null;
    target.llGiftSelect = null;
    target.tvFullReducePrice = null;
    target.tvLeaveMsg = null;

    // The listeners are removed so the views no longer reach the activity through them.
    selectAddrView.setOnClickListener(null);
    selectAddrView = null;
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
    llGiftSelectView.setOnClickListener(null);
    llGiftSelectView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
