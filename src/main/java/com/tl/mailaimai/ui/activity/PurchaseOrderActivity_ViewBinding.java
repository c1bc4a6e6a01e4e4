/*
 * Binds PurchaseOrderActivity's container FrameLayout when constructed and clears it on unbind,
 * after which the base binding is cleared.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class PurchaseOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseOrderActivity target;

  @UiThread
  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout has no view with this id or that view is not a
    // FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseOrderActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
