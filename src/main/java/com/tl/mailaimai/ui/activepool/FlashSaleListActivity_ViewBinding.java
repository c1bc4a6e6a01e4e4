/*
 * Finds the banner, tab layout, pager and refresh layout by id under a root view and assigns them
 * into FlashSaleListActivity's fields. unbind clears those four fields and then lets the base
 * binding release its own. The fields are set before onCreate's code uses them in initView.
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

public class FlashSaleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FlashSaleListActivity target;

  @UiThread
  public FlashSaleListActivity_ViewBinding(FlashSaleListActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashSaleListActivity_ViewBinding(FlashSaleListActivity target, View source) {
    // The base binding runs first, so fields bound by the base class are ready alongside these.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a mismatched view class throws, and the quoted
    // field name appears in the error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FlashSaleListActivity target = this.target;
    // unbind may run only once, because target is nulled just below and a repeated call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    // The base class's bindings are released only after this class's four fields are cleared.
    super.unbind();
  }
}
