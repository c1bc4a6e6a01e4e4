/*
 * Connects the fragment's list and refresh layout to their views by id in the inflated source
 * view, and on unbind disconnects them before the base binding clears its own fields.
 */
package com.tl.mailaimai.fargment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class CollectGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CollectGoodsFragment target;

  public CollectGoodsFragment_ViewBinding(CollectGoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectGoodsFragment target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
