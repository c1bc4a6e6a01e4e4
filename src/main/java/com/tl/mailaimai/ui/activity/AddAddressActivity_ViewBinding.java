/*
 * Connects AddAddressActivity's fields to the views in its layout. Clicks on the select-address
 * text, the select-address icon and the add-address button are all routed to the activity's
 * onViewClicked. The base binding runs first, then this class binds its own views. unbind reverses
 * that work: it clears the fields and listeners, then hands back to the base class. A binding
 * instance can be unbound only once.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields. It is set to null afterwards, which is
   * how a second unbind is detected.
   */
  private AddAddressActivity target;

  /**
   * The three clickable views are kept in their own fields so unbind can detach their listeners
   * after the activity's fields have been nulled.
   */
  private View tvSelectAddressView;
  private View ivSelectAddressView;
  private View tvAddAddressView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    // The base class binds its own views before this class fills in the subclass fields.
    super(target, source);

    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // findRequiredView throws if the ID is absent from the layout. The message names both the
    // field and the click method so that error points at the right binding.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables clicking, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onViewClicked'");
    target.ivSelectAddress = Utils.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    ivSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvSelectAddress = null;
    target.ivSelectAddress = null;
    target.rlAddress = null;
    target.etAddress = null;
    target.tvAddAddress = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that captures the activity.
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    ivSelectAddressView.setOnClickListener(null);
    ivSelectAddressView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;

    // Base views are released last, the reverse of the constructor order.
    super.unbind();
  }
}
