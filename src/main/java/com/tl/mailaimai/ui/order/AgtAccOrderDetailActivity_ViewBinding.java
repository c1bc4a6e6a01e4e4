/*
 * Binds the order detail screen's text views, goods list and scroll view to the activity's fields
 * by id. The lookup starts from the given root or, through the one-argument constructor, from the
 * window's decor view. Only the order-number copy control gets a debounced click listener, which
 * calls the activity's no-argument onViewClicked. unbind clears every field and that listener, and
 * it throws if called a second time.
 */
package com.tl.mailaimai.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AgtAccOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgtAccOrderDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View tvOrderNoCopyView;

  public AgtAccOrderDetailActivity_ViewBinding(AgtAccOrderDetailActivity target) {
    // The decor view is the root of the whole window, so views from the activity's layout are
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public AgtAccOrderDetailActivity_ViewBinding(final AgtAccOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", TextView.class);
    target.orderGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.order_goods_recycler, "field 'orderGoodsRecycler'", RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Throws if the layout has no such view, and castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AgtAccOrderDetailActivity target = this.target;
    // A repeated unbind finds target null and fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
    target.tvOrderSum = null;
    target.orderGoodsRecycler = null;
    target.tvOrderNo = null;
    target.tvOrderNoCopy = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.scrollView = null;

    tvOrderNoCopyView.setOnClickListener(null);
    tvOrderNoCopyView = null;

    // The fields are cleared before super.unbind, so the base class clears its own bindings last.
    super.unbind();
  }
}
