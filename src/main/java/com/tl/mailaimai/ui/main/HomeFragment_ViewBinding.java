/*
 * Binds the home screen layout to a HomeFragment using Butter Knife. The constructor first lets
 * the base binding do its lookups, then finds each required view in the source layout, casts it
 * and stores it in a field of the fragment. It also gives ten of those views a debounced click
 * listener that forwards to the fragment's single onViewClicked method. unbind reverses this in a
 * fixed order: it nulls the fragment's fields, detaches the ten listeners and then calls the base
 * unbind. It can run only once per binding.
 */
package com.tl.mailaimai.ui.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;
import com.tl.mailaimai.view.DrawableTextView;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment being filled until unbind sets it to null; that null is what marks the
   * binding as already cleared.
   */
  private HomeFragment target;

  /**
   * This field and the nine View fields below keep the clickable views in this object, because
   * unbind nulls the fragment's copies before it removes the listeners.
   */
  private View tvLocationView;

  private View flSearchView;

  private View ivMessageView;

  private View llFullReduceView;

  private View llGroupView;

  private View llFlashSaleView;

  private View llFullGiveView;

  private View ivAgtImgView;

  private View tvSeckillView;

  private View gifImageViewView;

  /**
   * The description strings passed to each lookup are only used in the error raised when an id is
   * missing from the layout or the view has the wrong type, so a layout change shows up here at
   * bind time.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Runs before any lookup below, so the base class fields are bound first.
    super(target, source);

    this.target = target;

    View view;
    // Clickable views take two steps, a plain lookup and then castView, so that the same View
    // reference can be cast into the fragment, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // Every listener captures the final target and calls the same onViewClicked, so the fragment
    // has to tell the ten views apart by the id of clickedView. The debouncing base class drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which looks up and casts in one
    // call, so no View field is kept for them.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.recyclerHotSearchTag = Utils.findRequiredViewAsType(source, R.id.recycler_hot_search_tag, "field 'recyclerHotSearchTag'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_full_reduce, "field 'llFullReduce' and method 'onViewClicked'");
    target.llFullReduce = Utils.castView(view, R.id.ll_full_reduce, "field 'llFullReduce'", LinearLayout.class);
    llFullReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash_sale, "field 'llFlashSale' and method 'onViewClicked'");
    target.llFlashSale = Utils.castView(view, R.id.ll_flash_sale, "field 'llFlashSale'", LinearLayout.class);
    llFlashSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_full_give, "field 'llFullGive' and method 'onViewClicked'");
    target.llFullGive = Utils.castView(view, R.id.ll_full_give, "field 'llFullGive'", LinearLayout.class);
    llFullGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agt_img, "field 'ivAgtImg' and method 'onViewClicked'");
    target.ivAgtImg = Utils.castView(view, R.id.iv_agt_img, "field 'ivAgtImg'", ImageView.class);
    ivAgtImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The types given here must match the layout's classes; for example, declaring the tab view as
    // a plain LinearLayout would fail the cast when the binding is created.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivMessageUnit = Utils.findRequiredViewAsType(source, R.id.iv_message_unit, "field 'ivMessageUnit'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Cast to the app's own DrawableTextView, so the layout must declare that class for this id.
    view = Utils.findRequiredView(source, R.id.tv_seckill, "field 'tvSeckill' and method 'onViewClicked'");
    target.tvSeckill = Utils.castView(view, R.id.tv_seckill, "field 'tvSeckill'", DrawableTextView.class);
    tvSeckillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerViewSeck = Utils.findRequiredViewAsType(source, R.id.recyclerView_seckill, "field 'recyclerViewSeck'", RecyclerView.class);
    // The last clickable view; its listener is removed at the end of unbind, like the other nine.
    view = Utils.findRequiredView(source, R.id.gif_image_view, "field 'gifImageView' and method 'onViewClicked'");
    target.gifImageView = Utils.castView(view, R.id.gif_image_view, "field 'gifImageView'", GifImageView.class);
    gifImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor's work and should be called when the fragment's view goes away.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws here, before touching any field or
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step fails, any retry still reports the binding
    // as cleared.
    this.target = null;

    // Nulls all twenty bound fields so the fragment stops referencing views from the discarded
    // layout.
    target.tvLocation = null;
    target.flSearch = null;
    target.ivMessage = null;
    target.llTitleBar = null;
    target.recyclerHotSearchTag = null;
    target.banner = null;
    target.llFullReduce = null;
    target.llGroup = null;
    target.llFlashSale = null;
    target.llFullGive = null;
    target.ivAgtImg = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.refreshLayout = null;
    target.ivMessageUnit = null;
    target.appBarLayout = null;
    target.tvSeckill = null;
    target.recyclerViewSeck = null;
    target.gifImageView = null;

    // Each anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment reachable; nulling the stored View then drops this binding's own reference.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llFullReduceView.setOnClickListener(null);
    llFullReduceView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llFlashSaleView.setOnClickListener(null);
    llFlashSaleView = null;
    llFullGiveView.setOnClickListener(null);
    llFullGiveView = null;
    ivAgtImgView.setOnClickListener(null);
    ivAgtImgView = null;
    tvSeckillView.setOnClickListener(null);
    tvSeckillView = null;
    gifImageViewView.setOnClickListener(null);
    gifImageViewView = null;

    // The base class unbinds last, the reverse of the constructor, which bound the base class
    // first.
    super.unbind();
  }
}
