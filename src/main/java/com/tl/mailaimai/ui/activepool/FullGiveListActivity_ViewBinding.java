/*
 * Looks up the four views the activity uses (banner, tab strip, pager and refresh layout) and
 * assigns them to its fields. findRequiredViewAsType rejects a missing or wrongly typed view.
 * unbind clears the fields once, and a second call throws IllegalStateException.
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

public class FullGiveListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullGiveListActivity target;

  @UiThread
  public FullGiveListActivity_ViewBinding(FullGiveListActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiveListActivity_ViewBinding(FullGiveListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullGiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks the binding as released, so a repeated
    // unbind fails at the check above.
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
