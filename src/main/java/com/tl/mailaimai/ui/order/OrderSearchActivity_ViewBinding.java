/*
 * Connects OrderSearchActivity's view fields to the views in its layout, and routes clicks on the
 * back icon and the search text to onViewClicked. The constructor looks each view up and assigns
 * it to the activity. unbind reverses this, and the parent class binds and unbinds its own views
 * around it.
 */
package com.tl.mailaimai.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class OrderSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back icon; view2131297258 does
   * the same for the search text.
   */
  private View view2131296608;

  private View view2131297258;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    view2131296608 = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;

    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;

    super.unbind();
  }
}
