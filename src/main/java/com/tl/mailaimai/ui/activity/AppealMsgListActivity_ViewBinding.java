/*
 * Binds the appeal list activity's tab strip and pager onto its fields by id, using the window's
 * decor view when no source is given. unbind clears both fields and refuses to run a second time.
 */
package com.tl.mailaimai.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AppealMsgListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppealMsgListActivity target;

  public AppealMsgListActivity_ViewBinding(AppealMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppealMsgListActivity_ViewBinding(AppealMsgListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw, naming the quoted field, if the layout lacks the id or the view is of
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppealMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
