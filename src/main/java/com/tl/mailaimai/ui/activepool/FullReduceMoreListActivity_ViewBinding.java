/*
 * Binds the two header text views, the grid and the refresh layout of FullReduceMoreListActivity
 * to its fields. Unbind sets those fields to null so the activity stops holding the views, then
 * calls the base unbind.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class FullReduceMoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullReduceMoreListActivity target;

  public FullReduceMoreListActivity_ViewBinding(FullReduceMoreListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FullReduceMoreListActivity_ViewBinding(FullReduceMoreListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name is what the error
    // reports when the layout lacks one.
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullReduceMoreListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActiveContent = null;
    target.tvFactoryName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // This class's fields are cleared first, and then the base unbind runs.
    super.unbind();
  }
}
