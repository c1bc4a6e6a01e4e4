/*
 * Connects TwoGroupListActivity's four view fields to views found by id under a root view, and
 * clears them again on unbind. Each findRequiredViewAsType call looks a view up by id, casts it to
 * the field's type and names the field in its error when the view is missing.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class TwoGroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TwoGroupListActivity target;

  @UiThread
  public TwoGroupListActivity_ViewBinding(TwoGroupListActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoGroupListActivity_ViewBinding(TwoGroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TwoGroupListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
