/*
 * Binds the settlement order list activity's RecyclerView and SmartRefreshLayout to its fields by
 * id, starting from the window's decor view unless a root is given. unbind nulls both fields again
 * and throws if it is called twice. Neither view gets a click listener here; clicks are wired by
 * the activity itself.
 */
package com.tl.mailaimai.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AgtAccOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgtAccOrderListActivity target;

  public AgtAccOrderListActivity_ViewBinding(AgtAccOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgtAccOrderListActivity_ViewBinding(AgtAccOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'orderRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgtAccOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecycler = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
