/*
 * Finds the shipper label and the trace RecyclerView by id under the source view and assigns them
 * to ExpressInfoActivity's fields. A missing or wrongly typed view fails in the constructor.
 * unbind clears both fields and this binding's target before the base class unbinds, so a second
 * call throws.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class ExpressInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressInfoActivity target;

  @UiThread
  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvShipper = Utils.findRequiredViewAsType(source, R.id.tv_shipper, "field 'tvShipper'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShipper = null;
    target.recyclerView = null;

    super.unbind();
  }
}
