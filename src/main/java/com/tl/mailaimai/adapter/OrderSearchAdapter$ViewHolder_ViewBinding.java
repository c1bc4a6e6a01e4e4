/*
 * Connects an OrderSearchAdapter.ViewHolder to the views of one inflated order row. The
 * constructor looks up seven views in source by id and stores each one in the matching holder
 * field. unbind nulls those fields again and can succeed only once per binding.
 */
package com.tl.mailaimai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;

public class OrderSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null when unbind runs, which is how a second unbind call is
   * detected and rejected.
   */
  private OrderSearchAdapter.ViewHolder target;

  @UiThread
  public OrderSearchAdapter$ViewHolder_ViewBinding(OrderSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_orderSum, "field 'tvOrderSum'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvType = null;
    target.recyclerView = null;
    target.tvOrderSum = null;
    target.tvLeft = null;
    target.tvIn = null;
    target.tvRight = null;
  }
}
