/*
 * Binds FactoryAgtListActivity's recyclerView and refreshLayout fields to the views with those ids
 * under a source view, which is the window's decor view when only the activity is given. unbind
 * clears both fields and then the base binding, and it may run only once per binding.
 */
package com.tl.mailaimai.ui.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class FactoryAgtListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FactoryAgtListActivity target;

  @UiThread
  public FactoryAgtListActivity_ViewBinding(FactoryAgtListActivity target) {
    // The decor view is the root of the whole window, so the search covers the activity's entire
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryAgtListActivity_ViewBinding(FactoryAgtListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FactoryAgtListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
