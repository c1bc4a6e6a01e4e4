/*
 * Binds the banner, list and refresh layout of FullReduceListActivity to its fields once the base
 * class constructor has run, and clears those fields again on unbind.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class FullReduceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullReduceListActivity target;

  public FullReduceListActivity_ViewBinding(FullReduceListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FullReduceListActivity_ViewBinding(FullReduceListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name is what the error
    // reports when one is missing.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullReduceListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
