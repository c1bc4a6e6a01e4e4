/*
 * Binds the appeal list fragment's list and refresh layout from the fragment's inflated view, so
 * unlike the activity bindings it always takes the source view explicitly. unbind clears both
 * fields before the base class releases its own state, and throws if run twice.
 */
package com.tl.mailaimai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class AppealMsgListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AppealMsgListFragment target;

  public AppealMsgListFragment_ViewBinding(AppealMsgListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppealMsgListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
