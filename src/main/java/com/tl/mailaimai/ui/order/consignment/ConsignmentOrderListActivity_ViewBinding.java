/*
 * Looks up the tab layout and view pager in the activity's view tree and assigns them to the
 * activity's fields, so setupTabViewPager can use them. unbind clears both fields and can run only
 * once.
 */
package com.tl.mailaimai.ui.order.consignment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class ConsignmentOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsignmentOrderListActivity target;

  @UiThread
  public ConsignmentOrderListActivity_ViewBinding(ConsignmentOrderListActivity target) {
    // With no source view given, lookups start from the window's decor view, which covers the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsignmentOrderListActivity_ViewBinding(ConsignmentOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the view is missing or of the wrong type, instead of leaving
    // the field null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConsignmentOrderListActivity target = this.target;
    // The cleared target doubles as the already-unbound marker, so a second unbind throws here
    // before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
