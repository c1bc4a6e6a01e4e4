/*
 * Binds AgtMoreListActivity's tabLayout and viewPager fields to the views with those ids under a
 * root view. unbind nulls those fields before handing off to the base binding.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AgtMoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgtMoreListActivity target;

  @UiThread
  public AgtMoreListActivity_ViewBinding(AgtMoreListActivity target) {
    // With no root given, the window's decor view is used, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgtMoreListActivity_ViewBinding(AgtMoreListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted field
    // name is used in the error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AgtMoreListActivity target = this.target;
    // unbind works only once, because target is nulled below and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
