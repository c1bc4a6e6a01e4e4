/*
 * Looks up the back icon, list, refresh layout and two text views in TwoGroupListActivity's
 * layout, stores them in the activity's fields, and sends back-icon clicks to the activity's
 * onViewClicked. The constructor does all the lookups and fails if a required id is missing or has
 * the wrong type. unbind reverses this and may run only once per binding.
 */
package com.tl.mailaimai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class TwoGroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TwoGroupListActivity target;

  private View view7f090160;

  public TwoGroupListActivity_ViewBinding(TwoGroupListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TwoGroupListActivity_ViewBinding(final TwoGroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    // Keeps the clicked view so unbind can detach its listener after the activity field has been
    // nulled.
    view7f090160 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
  }

  @Override
  public void unbind() {
    TwoGroupListActivity target = this.target;
    // A second unbind finds target null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomView = null;
    target.tvPeople = null;

    view7f090160.setOnClickListener(null);
    view7f090160 = null;

    // The base class's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
