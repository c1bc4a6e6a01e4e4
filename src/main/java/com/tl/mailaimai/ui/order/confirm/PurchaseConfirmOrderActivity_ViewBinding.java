/*
 * Connects PurchaseConfirmOrderActivity's annotated fields to the views in its layout and routes
 * clicks on the address row and the commit button to onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. Each of the two click targets gets a
 * DebouncingOnClickListener. unbind reverses this: it nulls every field, removes the two listeners
 * and then lets the base binding clear its own state.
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

public class PurchaseConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PurchaseConfirmOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener from the address row.
   */
  private View selectAddrView;

  private View commitOrderView;

  @UiThread
  public PurchaseConfirmOrderActivity_ViewBinding(PurchaseConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseConfirmOrderActivity_ViewBinding(final PurchaseConfirmOrderActivity target,
      View source) {
    // The base binding runs first, so fields declared in BaseActivity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
    target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
    // The address row is both a bound field and a click source, so it is found once, cast for the
    // field and stored in selectAddrView for later cleanup.
    View view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
    target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
    selectAddrView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    // The same local variable is reused for the commit button, which gets the same debounced
    // routing, so a quick double tap does not submit the order twice.
    view = Utils.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv' and method 'onViewClicked'");
    target.commitOrderTv = Utils.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'", TextView.class);
    commitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", EditText.class);
    target.tvGoodsFreeDec = Utils.findRequiredViewAsType(source, R.id.tv_goods_freeDec, "field 'tvGoodsFreeDec'", TextView.class);
    target.tvGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_full_price, "field 'tvGoodsFullPrice'", TextView.class);
    target.llGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_full_price, "field 'llGoodsFullPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseConfirmOrderActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvLeaveMsg = null;
    target.tvGoodsFreeDec = null;
    target.tvGoodsFullPrice = null;
    target.llGoodsFullPrice = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through them.
    selectAddrView.setOnClickListener(null);
    selectAddrView = null;
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;

    // The base binding's fields are cleared last, after this class's own references.
    super.unbind();
  }
}
