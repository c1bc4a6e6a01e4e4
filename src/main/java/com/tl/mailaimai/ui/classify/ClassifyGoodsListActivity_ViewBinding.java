/*
 * Looks up ClassifyGoodsListActivity's search box, three sort tabs with their labels, list and
 * refresh layout, stores them in the activity's fields, and sends clicks on the search box and the
 * three tabs to the activity's single onViewClicked. There it switches on the view id. Each of
 * these four clickable views is also kept in a field of this class so unbind can remove its
 * listener. unbind nulls every activity field, detaches the listeners and then releases the base
 * class's bindings. It throws if called twice.
 */
package com.tl.mailaimai.ui.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class ClassifyGoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassifyGoodsListActivity target;

  private View view7f090100;

  private View view7f0901fc;

  private View view7f0901ee;

  private View view7f0901e7;

  public ClassifyGoodsListActivity_ViewBinding(ClassifyGoodsListActivity target) {
    // Searches the whole window, starting at the decor view, for each required id.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyGoodsListActivity_ViewBinding(final ClassifyGoodsListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, during construction, rather than
    // later in initView.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    view7f090100 = view;
    // All four clickable views share one handler on the activity, so adding a new clickable view
    // also needs a new case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views get no listener. Only their containing tabs respond to clicks.
    target.tvSynthesizeSort = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_sort, "field 'tvSynthesizeSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_synthesize_sort, "field 'llSynthesizeSort' and method 'onViewClicked'");
    target.llSynthesizeSort = Utils.castView(view, R.id.ll_synthesize_sort, "field 'llSynthesizeSort'", FrameLayout.class);
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleSort = Utils.findRequiredViewAsType(source, R.id.tv_sale_sort, "field 'tvSaleSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_sort, "field 'llSaleSort' and method 'onViewClicked'");
    target.llSaleSort = Utils.castView(view, R.id.ll_sale_sort, "field 'llSaleSort'", FrameLayout.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'tvPriceSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_sort, "field 'llPriceSort' and method 'onViewClicked'");
    target.llPriceSort = Utils.castView(view, R.id.ll_price_sort, "field 'llPriceSort'", FrameLayout.class);
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyGoodsListActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSearch = null;
    target.tvSynthesizeSort = null;
    target.llSynthesizeSort = null;
    target.tvSaleSort = null;
    target.llSaleSort = null;
    target.tvPriceSort = null;
    target.llPriceSort = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
