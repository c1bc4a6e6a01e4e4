/*
 * Connects PurchaseOrderFragment to its layout with ButterKnife. The constructor finds and casts
 * the two lists, the refresh layout and the edit and select-all controls, and sends clicks on the
 * back, other-orders, edit, select-all and delete views to target.onViewClicked. That method has
 * to tell these five apart by the view it receives. unbind reverses all of this and can run only
 * once.
 */
package com.tl.mailaimai.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

/**
 * Binds the cart list, the recommendation grid and the edit/settle bar; bar clicks go to onViewClicked.
 */
public class PurchaseOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This field stays set until unbind, which treats null here as meaning the bindings were already
   * cleared.
   */
  private PurchaseOrderFragment target;

  private View ivBackView;

  private View tvDeleteView;

  private View llAllSelectView;

  private View tvEditView;

  private View llOrdersOtherView;

  /**
   * super binds the base class's views first. Any missing id or mismatched widget type throws
   * before the bindings that come after it.
   */
  public PurchaseOrderFragment_ViewBinding(final PurchaseOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopOrder = Utils.findRequiredViewAsType(source, R.id.shop_order, "field 'shopOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_orders_other, "field 'llOrdersOther' and method 'onViewClicked'");
    target.llOrdersOther = Utils.castView(view, R.id.ll_orders_other, "field 'llOrdersOther'", LinearLayout.class);
    llOrdersOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendOrder = Utils.findRequiredViewAsType(source, R.id.recommend_order, "field 'recommendOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select-all icon, its label and the edit bar are display fields. The fragment changes
    // their state, while taps are caught by llAllSelect and the delete button.
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    target.llEditView = Utils.findRequiredViewAsType(source, R.id.ll_edit_view, "field 'llEditView'", FrameLayout.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onViewClicked'");
    target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    llAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button gets a listener but no field on the fragment, which is why its description
    // names only the method. tvDeleteView is the only reference to it, and it exists so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind fails here rather than
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.shopOrder = null;
    target.llOrdersOther = null;
    target.recommendOrder = null;
    target.refreshLayout = null;
    target.tvEdit = null;
    target.ivAllSelect = null;
    target.llEditView = null;
    target.tvAllSelect = null;
    target.llAllSelect = null;

    // All five listeners are removed, including the one on the delete button, which has no
    // fragment field. This stops the views from keeping the fragment reachable through their
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llAllSelectView.setOnClickListener(null);
    llAllSelectView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llOrdersOtherView.setOnClickListener(null);
    llOrdersOtherView = null;

    super.unbind();
  }
}
