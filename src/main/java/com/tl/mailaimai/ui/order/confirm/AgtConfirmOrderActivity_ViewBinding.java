/*
 * Connects the fields of AgtConfirmOrderActivity to the views in its layout and routes clicks on
 * the address row and the submit button to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each view by id and
 * assigns it to the target. unbind clears every field and both click listeners, and it can run
 * only once.
 */
package com.tl.mailaimai.ui.order.confirm;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AgtConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind so that it can null out the target's fields; once it is null, the binding
   * counts as cleared.
   */
  private AgtConfirmOrderActivity target;

  /**
   * Kept so that unbind can detach the click listener from the address row.
   */
  private View view2131296947;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view2131296391;

  @UiThread
  public AgtConfirmOrderActivity_ViewBinding(AgtConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgtConfirmOrderActivity_ViewBinding(final AgtConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has a
    // different type.
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
    target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
    target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
    view2131296947 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv' and method 'onViewClicked'");
    target.commitOrderTv = Utils.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'", TextView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRetailTime = Utils.findRequiredViewAsType(source, R.id.tv_retail_time, "field 'tvRetailTime'", TextView.class);
    target.llRetailTime = Utils.findRequiredViewAsType(source, R.id.ll_retail_time, "field 'llRetailTime'", LinearLayout.class);
    target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
    target.llSettleTime = Utils.findRequiredViewAsType(source, R.id.ll_settle_time, "field 'llSettleTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgtConfirmOrderActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consigneeName = null;
    target.consigneePhone = null;
    target.addrTv = null;
    target.addrInfo = null;
    target.noAddr = null;
    target.selectAddr = null;
    target.recyclerView = null;
    target.totalPayTv = null;
    target.commitOrderTv = null;
    target.tvRetailTime = null;
    target.llRetailTime = null;
    target.tvSettleTime = null;
    target.llSettleTime = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    // The base class's bindings are cleared last.
    super.unbind();
  }
}
