/*
 * Connects FactoryActivity's screen to its views: a banner and header texts, sort options, tabs,
 * lists and several action buttons. Each view is looked up by id in the root, type-checked and
 * stored on the activity; ten of them also forward clicks to the activity's onViewClicked, which
 * tells them apart by view id. unbind clears every field and removes those ten listeners, and may
 * run only once. Lookups happen in order, so a missing or mistyped view throws partway and leaves
 * the earlier fields already set.
 */
package com.tl.mailaimai.ui.factory;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

/**
 * Binds the shop header, sort bar, category tabs, goods list and bottom bar; clicks go to onViewClicked.
 */
public class FactoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private FactoryActivity target;

  /**
   * One field per clickable view, so unbind can remove each listener after the activity's fields
   * are cleared.
   */
  private View llSynthesizeSortView;

  private View llSaleSortView;

  private View llPriceSortView;

  private View ivFactoryClassifyView;

  private View llFactorySearchView;

  private View rlAgtAreaView;

  private View tvAllAgtView;

  private View tvPhoneView;

  private View tvKefuView;

  private View tvShareView;

  @UiThread
  public FactoryActivity_ViewBinding(FactoryActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryActivity_ViewBinding(final FactoryActivity target, View source) {
    // The base class binding runs first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // These four are display-only: looked up and type-checked, with no listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivFactoryLogo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'ivFactoryLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryGradeRate = Utils.findRequiredViewAsType(source, R.id.tv_factory_grade_rate, "field 'tvFactoryGradeRate'", TextView.class);
    // findRequiredView throws when the id is absent, naming the field and method in the message;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_factory_classify, "field 'ivFactoryClassify' and method 'onViewClicked'");
    target.ivFactoryClassify = Utils.castView(view, R.id.iv_factory_classify, "field 'ivFactoryClassify'", ImageView.class);
    ivFactoryClassifyView = view;
    // The debouncing listener ignores a further click until the main thread has run its queued
    // reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each sort option is clickable as a FrameLayout, and its label is a separate plain TextView
    // bound just after it.
    view = Utils.findRequiredView(source, R.id.ll_synthesize_sort, "field 'llSynthesizeSort' and method 'onViewClicked'");
    target.llSynthesizeSort = Utils.castView(view, R.id.ll_synthesize_sort, "field 'llSynthesizeSort'", FrameLayout.class);
    llSynthesizeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSynthesizeSort = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_sort, "field 'tvSynthesizeSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_sort, "field 'llSaleSort' and method 'onViewClicked'");
    target.llSaleSort = Utils.castView(view, R.id.ll_sale_sort, "field 'llSaleSort'", FrameLayout.class);
    llSaleSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleSort = Utils.findRequiredViewAsType(source, R.id.tv_sale_sort, "field 'tvSaleSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_sort, "field 'llPriceSort' and method 'onViewClicked'");
    target.llPriceSort = Utils.castView(view, R.id.ll_price_sort, "field 'llPriceSort'", FrameLayout.class);
    llPriceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'tvPriceSort'", TextView.class);
    // The tab layout and app bar get no listener here; any listeners on them have to be set by the
    // activity itself.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_factory_search, "field 'llFactorySearch' and method 'onViewClicked'");
    target.llFactorySearch = Utils.castView(view, R.id.ll_factory_search, "field 'llFactorySearch'", LinearLayout.class);
    llFactorySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and the RecyclerView are display-only here; no adapter or layout manager is
    // set on the list.
    target.llFactoryGoods = Utils.findRequiredViewAsType(source, R.id.ll_factory_goods, "field 'llFactoryGoods'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These four views are display-only, with no listener.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // tvAllAgt and rlAgtArea are both clickable and share onViewClicked, while tvAgtText between
    // them is display-only.
    view = Utils.findRequiredView(source, R.id.tv_all_agt, "field 'tvAllAgt' and method 'onViewClicked'");
    target.tvAllAgt = Utils.castView(view, R.id.tv_all_agt, "field 'tvAllAgt'", TextView.class);
    tvAllAgtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgtText = Utils.findRequiredViewAsType(source, R.id.tv_agt_text, "field 'tvAgtText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_agt_area, "field 'rlAgtArea' and method 'onViewClicked'");
    target.rlAgtArea = Utils.castView(view, R.id.rl_agt_area, "field 'rlAgtArea'", RelativeLayout.class);
    rlAgtAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three clickable views forward to the same onViewClicked as all the others.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound last and has no click listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FactoryActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding the views after unbinding.
    target.banner = null;
    target.ivFactoryLogo = null;
    target.tvFactoryName = null;
    target.tvFactoryGradeRate = null;
    target.ivFactoryClassify = null;
    target.llSynthesizeSort = null;
    target.tvSynthesizeSort = null;
    target.llSaleSort = null;
    target.tvSaleSort = null;
    target.llPriceSort = null;
    target.tvPriceSort = null;
    target.xTablayout = null;
    target.appBarLayout = null;
    target.llFactorySearch = null;
    target.llFactoryGoods = null;
    target.recyclerView = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvPriceText = null;
    target.tvGoodsPrice = null;
    target.tvAllAgt = null;
    target.tvAgtText = null;
    target.rlAgtArea = null;
    target.tvPhone = null;
    target.tvKefu = null;
    target.tvShare = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    llSynthesizeSortView.setOnClickListener(null);
    llSynthesizeSortView = null;
    llSaleSortView.setOnClickListener(null);
    llSaleSortView = null;
    llPriceSortView.setOnClickListener(null);
    llPriceSortView = null;
    ivFactoryClassifyView.setOnClickListener(null);
    ivFactoryClassifyView = null;
    llFactorySearchView.setOnClickListener(null);
    llFactorySearchView = null;
    rlAgtAreaView.setOnClickListener(null);
    rlAgtAreaView = null;
    tvAllAgtView.setOnClickListener(null);
    tvAllAgtView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    // The base binding is cleared last, after this class's own bindings.
    super.unbind();
  }
}
