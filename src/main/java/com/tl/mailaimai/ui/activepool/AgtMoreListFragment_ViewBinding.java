/*
 * Assigns AgtMoreListFragment's recyclerView and refreshLayout from the fragment's view root and
 * nulls them again on unbind. Only a two-argument constructor exists, so the caller must supply
 * the inflated view to search.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class AgtMoreListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AgtMoreListFragment target;

  @UiThread
  public AgtMoreListFragment_ViewBinding(AgtMoreListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class throws, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgtMoreListFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // The base binding is released after this class's own fields are cleared.
    super.unbind();
  }
}
