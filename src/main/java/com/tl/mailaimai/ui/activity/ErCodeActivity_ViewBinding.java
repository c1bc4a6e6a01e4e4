/*
 * Looks up the QR image view by id and stores it in ErCodeActivity.ivErCode. unbind clears that
 * field and then defers to the base binding, and it throws if called twice.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class ErCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ErCodeActivity target;

  @UiThread
  public ErCodeActivity_ViewBinding(ErCodeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErCodeActivity_ViewBinding(ErCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivErCode = Utils.findRequiredViewAsType(source, R.id.iv_er_code, "field 'ivErCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ErCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErCode = null;

    super.unbind();
  }
}
