/*
 * Connects OfflineDialogActivity to its two text views and two buttons by id, type-checking each
 * and storing it on the activity. Both buttons forward clicks to the activity's onViewClicked,
 * which must tell them apart by view id. unbind clears the fields and the listeners, and may run
 * only once.
 */
package com.tl.mailaimai.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

/**
 * Binds the notice texts and both buttons; button clicks go to onViewClicked.
 */
public class OfflineDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind, which uses it to detect a second call.
   */
  private OfflineDialogActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's fields are cleared.
   */
  private View tvCancelView;

  private View tvOkView;

  @UiThread
  public OfflineDialogActivity_ViewBinding(OfflineDialogActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineDialogActivity_ViewBinding(final OfflineDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Title and message get no listener; a missing id or a wrong type throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debouncing drops a second click until the main thread runs its reset, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineDialogActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvCancel = null;
    target.tvOk = null;

    // The listeners capture the activity, so removing them lets the views stop holding it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}
