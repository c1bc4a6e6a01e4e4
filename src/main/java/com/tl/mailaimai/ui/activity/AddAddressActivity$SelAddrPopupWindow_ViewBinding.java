/*
 * Connects the address-picker popup's views to its fields. The constructor finds three radio
 * buttons and a RecyclerView inside the inflated popup view and assigns them onto the target.
 * Clicks on each radio button go through a debouncing listener to target.onViewClicked. The three
 * radio views are kept so that unbind can detach their listeners. unbind clears the target's
 * fields and works only once: a second call throws IllegalStateException.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;

public class AddAddressActivity$SelAddrPopupWindow_ViewBinding implements Unbinder {
  private AddAddressActivity.SelAddrPopupWindow target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's own field is cleared
   * separately.
   */
  private View rBtnProvinceView;

  private View rBtnCityView;

  private View rBtnTownView;

  @UiThread
  public AddAddressActivity$SelAddrPopupWindow_ViewBinding(final AddAddressActivity.SelAddrPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error. All lookups therefore need the popup layout to contain
    // these ids.
    view = Utils.findRequiredView(source, R.id.rbtn_province, "field 'rBtnProvince' and method 'onViewClicked'");
    target.rBtnProvince = Utils.castView(view, R.id.rbtn_province, "field 'rBtnProvince'", RadioButton.class);
    rBtnProvinceView = view;
    // A debouncing listener ignores a click that arrives right after another, so a double tap on a
    // tab calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_city, "field 'rBtnCity' and method 'onViewClicked'");
    target.rBtnCity = Utils.castView(view, R.id.rbtn_city, "field 'rBtnCity'", RadioButton.class);
    rBtnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_town, "field 'rBtnTown' and method 'onViewClicked'");
    target.rBtnTown = Utils.castView(view, R.id.rbtn_town, "field 'rBtnTown'", RadioButton.class);
    rBtnTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity.SelAddrPopupWindow target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rBtnProvince = null;
    target.rBtnCity = null;
    target.rBtnTown = null;
    target.recyclerView = null;

    rBtnProvinceView.setOnClickListener(null);
    rBtnProvinceView = null;
    rBtnCityView.setOnClickListener(null);
    rBtnCityView = null;
    rBtnTownView.setOnClickListener(null);
    rBtnTownView = null;
  }
}
