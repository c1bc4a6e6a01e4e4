/*
 * Finds each widget of the goods detail screen by resource id inside a given root view, stores it
 * in a field of the activity, and gives seventeen of them a click listener that forwards to the
 * activity's single onViewClicked handler. The constructor lets the base binding bind its own
 * views first, then binds this screen's views in layout-id order. unbind undoes that work in
 * reverse: it clears the activity fields, detaches every listener, then hands over to the base
 * class. The binding can only be built once the root view holds every id used here, and unbind
 * works only once.
 */
package com.tl.mailaimai.ui.goods;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.tl.mailaimai.view.TabWithScrollView;
import com.youth.banner.Banner;

/**
 * 普通商品详情页的视图绑定
 */

public class GeneralGoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity receiving the views; it stays non-null while bound, and unbind sets it to null to
   * mark the binding as cleared.
   */
  private GeneralGoodsDetailActivity target;

  /**
   * Each of these click fields keeps the untyped view that got a listener, so unbind can remove
   * that listener after the activity field pointing at the same view has been cleared.
   */
  private View clickTvGoodsCollect;
  private View clickTvGoodsShare;
  private View clickLlSelectedSku;
  private View clickLlFactoryCollect;
  private View clickLlToFactory;
  private View clickRlFactory;
  private View clickTvCommentNum;
  private View clickTvCommentRate;
  private View clickTvAllComment;
  private View clickLlGoodsComment;
  private View clickTvFactoryRecommendMore;
  private View clickTvFindGoodMore;
  private View clickLlBottomKefu;
  private View clickLlBottomFactory;
  private View clickLlBottomPurchaseOrder;
  private View clickTvBottomAddPurOrder;
  private View clickTvBottomBuy;

  /**
   * Convenience constructor for binding straight to an activity whose layout is already in place.
   */
  public GeneralGoodsDetailActivity_ViewBinding(GeneralGoodsDetailActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's view
    // tree, including views the base binding looks up.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; every lookup below searches only inside source.
   */
  public GeneralGoodsDetailActivity_ViewBinding(final GeneralGoodsDetailActivity target, View source) {
    // The base binding runs first on the same root, which is why super.unbind is the last step of
    // unbind.
    super(target, source);

    // Kept so unbind can reach the activity again; it also acts as the flag that tells whether
    // unbind has already run.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error. A throw here stops construction, so the
    // fields after it stay unset.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    // One local is reused for every clickable view, because the same view is needed for the typed
    // field, for the click field and for registering the listener.
    View view;
    // The description names both the field and the handler method, so an error for a missing id
    // points to both places that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_goods_collect, "field 'tvGoodsCollect' and method 'onViewClicked'");
    // castView checks the type of the view that was already found; a layout change that makes this
    // view something other than a TextView fails here and not at first use.
    target.tvGoodsCollect = Utils.castView(view, R.id.tv_goods_collect, "field 'tvGoodsCollect'", TextView.class);
    // The untyped reference is stored separately from target.tvGoodsCollect because unbind nulls
    // the activity fields before it detaches the listeners.
    clickTvGoodsCollect = view;
    // The debouncing listener drops a click that comes in before the previous one has finished and
    // been re-enabled, so a quick double tap gives one call to onViewClicked, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class passes the clicked view into the same handler, so the
        // handler can only tell the sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    clickTvGoodsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three price tiers follow the same pattern: price, quantity range, freight and their
    // container. None is clickable, so they get no click field and no listener.
    target.tvGoodsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price1, "field 'tvGoodsPrice1'", TextView.class);
    target.tvGoodsNumSection1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_section1, "field 'tvGoodsNumSection1'", TextView.class);
    target.tvGoodsFreight1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight1, "field 'tvGoodsFreight1'", TextView.class);
    target.llSection1 = Utils.findRequiredViewAsType(source, R.id.ll_section1, "field 'llSection1'", LinearLayout.class);
    target.tvGoodsPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price2, "field 'tvGoodsPrice2'", TextView.class);
    target.tvGoodsNumSection2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_section2, "field 'tvGoodsNumSection2'", TextView.class);
    target.tvGoodsFreight2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight2, "field 'tvGoodsFreight2'", TextView.class);
    target.llSection2 = Utils.findRequiredViewAsType(source, R.id.ll_section2, "field 'llSection2'", LinearLayout.class);
    target.tvGoodsPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price3, "field 'tvGoodsPrice3'", TextView.class);
    target.tvGoodsNumSection3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_section3, "field 'tvGoodsNumSection3'", TextView.class);
    target.tvGoodsFreight3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight3, "field 'tvGoodsFreight3'", TextView.class);
    target.llSection3 = Utils.findRequiredViewAsType(source, R.id.ll_section3, "field 'llSection3'", LinearLayout.class);
    // tvSelected, tvSelectedSkuContent and imageView2 are plain bindings; the clickable part of
    // this row is the parent layout bound next.
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // The listener sits on the row layout, not on the text inside it, so a tap on non-clickable
    // children reaches onViewClicked with this RelativeLayout as the view.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    clickLlSelectedSku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logistics row is display-only: its text views and container RelativeLayout have no
    // listeners.
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_logistics_address, "field 'tvLogisticsAddress'", TextView.class);
    target.tvGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'tvGoodsFreight'", TextView.class);
    target.tvGoodsAddOnFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_add_on_freight, "field 'tvGoodsAddOnFreight'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    // The factory logo, name, grade and collect label are display-only; the three factory
    // containers bound after them carry the click listeners.
    target.ivFactoryLogo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'ivFactoryLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryGrade = Utils.findRequiredViewAsType(source, R.id.tv_factory_grade, "field 'tvFactoryGrade'", TextView.class);
    target.tvFactoryCollect = Utils.findRequiredViewAsType(source, R.id.tv_factory_collect, "field 'tvFactoryCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    clickLlFactoryCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    clickLlToFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    clickRlFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment count, the rating, the "all comments" link and the whole comment block are each
    // clickable on their own, and all four report to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onViewClicked'");
    target.tvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    clickTvCommentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    clickTvCommentRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list and its empty-state text have no listeners; one or the other can be shown
    // depending on whether comments exist.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    clickTvAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    clickLlGoodsComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each recommendation strip pairs a ViewPager with a LinearLayout for page indicators and has
    // a clickable "more" text; the strips are bound one after the other in the same pattern.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    clickTvFactoryRecommendMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_factory_recommend, "field 'llFactoryRecommend'", LinearLayout.class);
    target.vpFindGood = Utils.findRequiredViewAsType(source, R.id.vp_find_good, "field 'vpFindGood'", ViewPager.class);
    target.llIndicatorFindGood = Utils.findRequiredViewAsType(source, R.id.ll_indicator_find_good, "field 'llIndicatorFindGood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_good_more, "field 'tvFindGoodMore' and method 'onViewClicked'");
    target.tvFindGoodMore = Utils.castView(view, R.id.tv_find_good_more, "field 'tvFindGoodMore'", TextView.class);
    clickTvFindGoodMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFindGood = Utils.findRequiredViewAsType(source, R.id.ll_find_good, "field 'llFindGood'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
    target.llGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_img, "field 'llGoodsDetailImg'", LinearLayout.class);
    // castView inside findRequiredViewAsType accepts the view only if it is a TabWithScrollView or
    // a subclass, so replacing this custom view in the layout with a plain ScrollView fails here.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    // The five bottom-bar entries are bound last among the clickable views; each one has its own
    // click field, so each can be detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    clickLlBottomKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    clickLlBottomFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder' and method 'onViewClicked'");
    target.llBottomPurchaseOrder = Utils.castView(view, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder'", LinearLayout.class);
    clickLlBottomPurchaseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder' and method 'onViewClicked'");
    target.tvBottomAddPurOrder = Utils.castView(view, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    clickTvBottomAddPurOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    clickTvBottomBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom-bar container and the tab layout have no listeners and are the last lookups, so
    // they stay unset if any earlier lookup throws.
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Clears the activity fields, then detaches listeners, then lets the base class clear its own
   * bindings, the reverse of the order in the constructor.
   */
  @Override
  public void unbind() {
    // Copied into a local so the activity fields can still be cleared after the instance field has
    // been set to null.
    GeneralGoodsDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding already reads as unbound even if a later step
    // throws.
    this.target = null;

    // Nulls the same view fields the constructor set, in the same order, so the activity no longer
    // refers to views of a layout that may be destroyed.
    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsSale = null;
    target.tvGoodsCollect = null;
    target.tvGoodsShare = null;
    target.tvGoodsPrice1 = null;
    target.tvGoodsNumSection1 = null;
    target.tvGoodsFreight1 = null;
    target.llSection1 = null;
    target.tvGoodsPrice2 = null;
    target.tvGoodsNumSection2 = null;
    target.tvGoodsFreight2 = null;
    target.llSection2 = null;
    target.tvGoodsPrice3 = null;
    target.tvGoodsNumSection3 = null;
    target.tvGoodsFreight3 = null;
    target.llSection3 = null;
    target.tvSelected = null;
    target.tvSelectedSkuContent = null;
    target.imageView2 = null;
    target.llSelectedSku = null;
    target.tvLogistics = null;
    target.tvLogisticsAddress = null;
    target.tvGoodsFreight = null;
    target.tvGoodsAddOnFreight = null;
    target.llLogistics = null;
    target.llBanner = null;
    target.ivFactoryLogo = null;
    target.tvFactoryName = null;
    target.tvFactoryGrade = null;
    target.tvFactoryCollect = null;
    target.llFactoryCollect = null;
    target.tvToFactory = null;
    target.llToFactory = null;
    target.rlFactory = null;
    target.tvCommentNum = null;
    target.tvCommentRate = null;
    target.recyclerComment = null;
    target.tvEmptyComment = null;
    target.tvAllComment = null;
    target.llGoodsComment = null;
    target.vpFactoryRecommend = null;
    target.llIndicatorFactoryRecommend = null;
    target.tvFactoryRecommendMore = null;
    target.llFactoryRecommend = null;
    target.vpFindGood = null;
    target.llIndicatorFindGood = null;
    target.tvFindGoodMore = null;
    target.llFindGood = null;
    target.llRecommend = null;
    target.ivDetailImg = null;
    target.llGoodsDetailImg = null;
    target.tabScrollView = null;
    target.llBottomKefu = null;
    target.llBottomFactory = null;
    target.llBottomPurchaseOrder = null;
    target.tvBottomAddPurOrder = null;
    target.tvBottomBuy = null;
    target.llGoodsBottomBtn = null;
    target.tabLayout = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // removing it from the view breaks the link from the view tree back to the activity. The
    // stored click views are used because the activity fields are already null here.
    clickTvGoodsCollect.setOnClickListener(null);
    clickTvGoodsCollect = null;
    clickTvGoodsShare.setOnClickListener(null);
    clickTvGoodsShare = null;
    clickLlSelectedSku.setOnClickListener(null);
    clickLlSelectedSku = null;
    clickLlFactoryCollect.setOnClickListener(null);
    clickLlFactoryCollect = null;
    clickLlToFactory.setOnClickListener(null);
    clickLlToFactory = null;
    clickRlFactory.setOnClickListener(null);
    clickRlFactory = null;
    clickTvCommentNum.setOnClickListener(null);
    clickTvCommentNum = null;
    clickTvCommentRate.setOnClickListener(null);
    clickTvCommentRate = null;
    clickTvAllComment.setOnClickListener(null);
    clickTvAllComment = null;
    clickLlGoodsComment.setOnClickListener(null);
    clickLlGoodsComment = null;
    clickTvFactoryRecommendMore.setOnClickListener(null);
    clickTvFactoryRecommendMore = null;
    clickTvFindGoodMore.setOnClickListener(null);
    clickTvFindGoodMore = null;
    clickLlBottomKefu.setOnClickListener(null);
    clickLlBottomKefu = null;
    clickLlBottomFactory.setOnClickListener(null);
    clickLlBottomFactory = null;
    clickLlBottomPurchaseOrder.setOnClickListener(null);
    clickLlBottomPurchaseOrder = null;
    clickTvBottomAddPurOrder.setOnClickListener(null);
    clickTvBottomAddPurOrder = null;
    clickTvBottomBuy.setOnClickListener(null);
    clickTvBottomBuy = null;

    // The base class clears its own bindings last, matching the super call that ran first in the
    // constructor.
    super.unbind();
  }
}
