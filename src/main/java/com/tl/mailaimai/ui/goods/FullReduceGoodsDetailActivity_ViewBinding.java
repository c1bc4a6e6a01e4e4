/*
 * Binds the views of a product-detail screen to the fields of a FullReduceGoodsDetailActivity and
 * routes clicks on sixteen of them to that activity's onViewClicked(View). The constructor looks
 * up each view by resource id under a root view, casts it to its field's type, and stores it on
 * the activity. For each clickable view it also keeps the raw View in a field here and attaches a
 * debouncing click listener. unbind() reverses this: it clears the activity's fields, detaches
 * every listener, drops the stored views, and then lets the base binding clean up its own part.
 * The constructor must run before unbind(), and unbind() may run only once per instance.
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
 * Extends the base activity binding, so the fields declared by the base activity are bound by
 * super(...) and released by super.unbind().
 */
public class FullReduceGoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null in unbind(), and that null is the signal that the
   * bindings were already cleared.
   */
  private FullReduceGoodsDetailActivity target;

  /**
   * These are the raw Views that got click listeners. They are held here so unbind() can detach
   * the listeners even after the activity's typed fields have been nulled. There are sixteen, one
   * per view wired to onViewClicked.
   */
  private View tvGoodsCollectView;
  private View tvGoodsShareView;
  private View llSelectedSkuView;
  private View llFactoryCollectView;
  private View llToFactoryView;
  private View rlFactoryView;
  private View tvCommentRateView;
  private View tvAllCommentView;
  private View llGoodsCommentView;
  private View tvFactoryRecommendMoreView;
  private View tvFindGoodMoreView;
  private View llBottomKefuView;
  private View llBottomFactoryView;
  private View llBottomPurchaseOrderView;
  private View tvBottomAddPurOrderView;
  private View tvBottomBuyView;

  /**
   * Uses the window's decor view as the search root. The activity's content layout must already be
   * set, otherwise the required lookups below throw because no view with the id exists.
   */
  public FullReduceGoodsDetailActivity_ViewBinding(FullReduceGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required, so the first id that is absent
   * or has an unexpected view type stops binding with an IllegalStateException whose message names
   * the field.
   */
  public FullReduceGoodsDetailActivity_ViewBinding(final FullReduceGoodsDetailActivity target,
      View source) {
    // The base class fields are bound first. A failure in that step stops construction before any
    // field of this screen is assigned.
    super(target, source);

    // This reference is kept for unbind(). The click listeners capture the constructor parameter
    // instead, so they keep working for as long as they stay attached.
    this.target = target;

    // Scratch variable reused for each clickable view, so the found View can be cast, stored, and
    // given a listener in turn.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted text is only used in the
    // exception message when the lookup or cast fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    // Pattern for clickable views: find the untyped View once, cast it for the activity's field,
    // keep the untyped reference for unbind(), then attach the listener. The description mentions
    // both the field and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.tv_goods_collect, "field 'tvGoodsCollect' and method 'onViewClicked'");
    target.tvGoodsCollect = Utils.castView(view, R.id.tv_goods_collect, "field 'tvGoodsCollect'", TextView.class);
    tvGoodsCollectView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click through such a
    // listener is still pending, which stops double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler with itself as the argument, so
        // onViewClicked must tell the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    tvGoodsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // view1 is bound as a plain View with no cast, so any view type under that id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // The selected-SKU row is a RelativeLayout, so a tap anywhere in the row reaches the handler.
    // The text and image views inside it are bound separately above for display only.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    llSelectedSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_logistics_address, "field 'tvLogisticsAddress'", TextView.class);
    target.tvGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'tvGoodsFreight'", TextView.class);
    target.tvGoodsAddOnFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_add_on_freight, "field 'tvGoodsAddOnFreight'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.ivFactoryLogo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'ivFactoryLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryGrade = Utils.findRequiredViewAsType(source, R.id.tv_factory_grade, "field 'tvFactoryGrade'", TextView.class);
    target.tvFactoryCollect = Utils.findRequiredViewAsType(source, R.id.tv_factory_collect, "field 'tvFactoryCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    llFactoryCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    llToFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlFactory is bound after its child controls llFactoryCollect and llToFactory. Each of the
    // three has its own listener, so onViewClicked receives whichever view consumed the touch.
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    rlFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    tvCommentRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment list and its empty-state text are bound side by side. Code elsewhere is expected
    // to toggle between them.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    llGoodsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each recommendation pager is bound together with a LinearLayout used as its page indicator.
    // The "more" text view after each pager is the only clickable view in that group.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    tvFactoryRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_factory_recommend, "field 'llFactoryRecommend'", LinearLayout.class);
    target.vpFindGood = Utils.findRequiredViewAsType(source, R.id.vp_find_good, "field 'vpFindGood'", ViewPager.class);
    target.llIndicatorFindGood = Utils.findRequiredViewAsType(source, R.id.ll_indicator_find_good, "field 'llIndicatorFindGood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_good_more, "field 'tvFindGoodMore' and method 'onViewClicked'");
    target.tvFindGoodMore = Utils.castView(view, R.id.tv_find_good_more, "field 'tvFindGoodMore'", TextView.class);
    tvFindGoodMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFindGood = Utils.findRequiredViewAsType(source, R.id.ll_find_good, "field 'llFindGood'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
    target.llGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_img, "field 'llGoodsDetailImg'", LinearLayout.class);
    // TabWithScrollView is a custom view type, so the cast here checks against that exact class. A
    // layout that declares a different scroll view under this id fails at bind time.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    // Start of the bottom action bar. The five views wired from here to tvBottomBuy all share the
    // same click handler as the views above.
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    llBottomKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    llBottomFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder' and method 'onViewClicked'");
    target.llBottomPurchaseOrder = Utils.castView(view, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder'", LinearLayout.class);
    llBottomPurchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder' and method 'onViewClicked'");
    target.tvBottomAddPurOrder = Utils.castView(view, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    tvBottomAddPurOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    tvBottomBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Last lookup. Because the lookups run in order, a missing id here surfaces only after every
    // earlier field has already been assigned on the activity.
    target.tvMinButNum1 = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num_1, "field 'tvMinButNum1'", TextView.class);
  }

  /**
   * Releases the activity's view references and the click listeners. It must run once, after the
   * constructor has completed.
   */
  @Override
  public void unbind() {
    FullReduceGoodsDetailActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing. This also
    // keeps the null checks away from the listener fields below, which the first call has already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so if anything below throws, a retry still reports
    // the bindings as cleared rather than running twice.
    this.target = null;

    // Nulling every typed field on the activity means the activity no longer reaches the view
    // hierarchy through these fields once it is unbound. Using them after this point gives a
    // NullPointerException.
    target.banner = null;
    target.tvRmb = null;
    target.tvGoodsCurPrice = null;
    target.tvGoodsCollect = null;
    target.tvGoodsShare = null;
    target.tvGoodsName = null;
    target.imageView1 = null;
    target.view1 = null;
    target.tvActiveContent = null;
    target.tvGoodsSale = null;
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
    target.tvMinButNum1 = null;

    // Each listener is an anonymous class that captured the activity. Detaching it breaks the link
    // from the view back to the activity, and nulling the stored View then drops this object's own
    // reference.
    tvGoodsCollectView.setOnClickListener(null);
    tvGoodsCollectView = null;
    tvGoodsShareView.setOnClickListener(null);
    tvGoodsShareView = null;
    llSelectedSkuView.setOnClickListener(null);
    llSelectedSkuView = null;
    llFactoryCollectView.setOnClickListener(null);
    llFactoryCollectView = null;
    llToFactoryView.setOnClickListener(null);
    llToFactoryView = null;
    rlFactoryView.setOnClickListener(null);
    rlFactoryView = null;
    tvCommentRateView.setOnClickListener(null);
    tvCommentRateView = null;
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    llGoodsCommentView.setOnClickListener(null);
    llGoodsCommentView = null;
    tvFactoryRecommendMoreView.setOnClickListener(null);
    tvFactoryRecommendMoreView = null;
    tvFindGoodMoreView.setOnClickListener(null);
    tvFindGoodMoreView = null;
    llBottomKefuView.setOnClickListener(null);
    llBottomKefuView = null;
    llBottomFactoryView.setOnClickListener(null);
    llBottomFactoryView = null;
    llBottomPurchaseOrderView.setOnClickListener(null);
    llBottomPurchaseOrderView = null;
    tvBottomAddPurOrderView.setOnClickListener(null);
    tvBottomAddPurOrderView = null;
    tvBottomBuyView.setOnClickListener(null);
    tvBottomBuyView = null;

    // The base binding is released last, mirroring the constructor, where the base class was bound
    // first.
    super.unbind();
  }
}
