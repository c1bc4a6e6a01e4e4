/*
 * Butter Knife binding for the order list fragment: after the base class binds its own views, it
 * finds the RecyclerView and SmartRefreshLayout in the inflated view and assigns them to the
 * fragment. unbind clears them again.
 */
package com.tl.mailaimai.ui.order.consignment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class ConsignmentOrderListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConsignmentOrderListFragment target;

  public ConsignmentOrderListFragment_ViewBinding(ConsignmentOrderListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsignmentOrderListFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
