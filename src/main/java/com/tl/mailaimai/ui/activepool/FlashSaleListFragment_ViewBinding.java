/*
 * Assigns the fragment's recyclerView field from R.id.recyclerView in the given view tree and
 * nulls it on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class FlashSaleListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FlashSaleListFragment target;

  public FlashSaleListFragment_ViewBinding(FlashSaleListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlashSaleListFragment target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
