/*
 * Looks up the views of a goods-detail layout by resource id, stores each one in the matching
 * field of a TwoGroupDetailActivity, and attaches debounced click listeners to fifteen of them.
 * All fifteen listeners forward to the activity's single onViewClicked method, passing the clicked
 * view. The base binding is set up first, through the super constructor, and is torn down last, in
 * unbind. A binding is meant to be built once and unbound once. A second unbind throws, and
 * because every lookup is required, a layout that lacks any of these ids fails during construction
 * rather than leaving a null field.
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

import cn.iwgang.countdownview.CountdownView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.tl.mailaimai.view.MaxHeightRecyclerView;
import com.tl.mailaimai.view.RoundImageView;
import com.tl.mailaimai.view.TabWithScrollView;
import com.youth.banner.Banner;

/**
 * Holds the activity being bound plus the raw views that received click listeners, so that unbind
 * can later detach exactly those listeners.
 */
public class TwoGroupDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to detect a
   * second call.
   */
  private TwoGroupDetailActivity target;

  /**
   * Each ...ClickTarget field keeps the untyped View that got a listener; unbind needs these
   * references to clear the listeners after the activity's own fields have already been nulled.
   */
  private View ivGoodsShareClickTarget;

  private View llSelectedSkuClickTarget;

  private View llFactoryCollectClickTarget;

  private View llToFactoryClickTarget;

  private View rlFactoryClickTarget;

  private View tvCommentRateClickTarget;

  private View tvAllCommentClickTarget;

  private View llGoodsCommentClickTarget;

  private View tvFactoryRecommendMoreClickTarget;

  private View tvFindGoodMoreClickTarget;

  private View llBottomKefuClickTarget;

  private View llBottomFactoryClickTarget;

  private View tvBottomAddPurOrderClickTarget;

  private View tvBottomBuyClickTarget;

  private View tvToPinClickTarget;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view must already be set, or the required lookups fail.
   */
  public TwoGroupDetailActivity_ViewBinding(TwoGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The super call binds the base activity's views before any of this class's fields are assigned,
   * and the constructor then fills the target's fields in layout order.
   */
  public TwoGroupDetailActivity_ViewBinding(final TwoGroupDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field description is only used in the exception message when the id is not found
    // or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    target.tvGoodsOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tvGoodsOriginPrice'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    // One local is reused for every clickable view, because each is needed both as a typed field
    // and as a raw listener host.
    View view;
    // Clickable views take two steps, a lookup then a cast, so the raw View can be kept in a
    // ClickTarget field while the field on the activity gets the checked type.
    view = Utils.findRequiredView(source, R.id.iv_goods_share, "field 'ivGoodsShare' and method 'onViewClicked'");
    target.ivGoodsShare = Utils.castView(view, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    ivGoodsShareClickTarget = view;
    // A DebouncingOnClickListener drops a click that arrives while another debounced click is
    // still being handled in the same main-thread pass, so a fast double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is handed over, so the one handler can tell the fifteen sources apart
        // by which view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // view1 is stored as a plain View, so no type check is made and any view type with this id is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.timeDec = Utils.findRequiredViewAsType(source, R.id.timeDec, "field 'timeDec'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    // tvMinBuyNum and getTvMinBuyNum1, bound later, come from two different ids, so both text
    // views must exist in the layout.
    target.tvMinBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num, "field 'tvMinBuyNum'", TextView.class);
    target.tvRateProgress = Utils.findRequiredViewAsType(source, R.id.tv_rate_progress, "field 'tvRateProgress'", TextView.class);
    target.tvTargetNum = Utils.findRequiredViewAsType(source, R.id.tv_target_num, "field 'tvTargetNum'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // The cast below requires a RelativeLayout; changing this container's type in the layout makes
    // construction throw unless the field type changes as well.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    llSelectedSkuClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_logistics_address, "field 'tvLogisticsAddress'", TextView.class);
    target.tvGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'tvGoodsFreight'", TextView.class);
    target.tvGoodsAddOnFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_add_on_freight, "field 'tvGoodsAddOnFreight'", TextView.class);
    // llLogistics is bound only as a field with no listener, unlike the neighbouring clickable
    // RelativeLayouts, so taps on it reach no handler from this class.
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.ivFactoryLogo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'ivFactoryLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryGrade = Utils.findRequiredViewAsType(source, R.id.tv_factory_grade, "field 'tvFactoryGrade'", TextView.class);
    target.tvFactoryCollect = Utils.findRequiredViewAsType(source, R.id.tv_factory_collect, "field 'tvFactoryCollect'", TextView.class);
    // The collect row gets the listener, while tvFactoryCollect inside it, bound just above, is a
    // plain field; a tap on the child text reaches the row's listener only if the text view does
    // not consume the click itself.
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    llFactoryCollectClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    llToFactoryClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlFactory is clickable in addition to the clickable rows bound before it, so the handler
    // receives whichever of these views actually takes the touch.
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    rlFactoryClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // A plain TextView gets a listener here; the cast still checks that the view with this id is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    tvCommentRateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The comment list and its empty-state text are bound as separate fields, so showing one and
    // hiding the other is left to the activity.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    llGoodsCommentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each recommendation block is bound as a pager plus a separate indicator container; keeping
    // the indicator in step with the pager is the activity's job.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    tvFactoryRecommendMoreClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_factory_recommend, "field 'llFactoryRecommend'", LinearLayout.class);
    target.vpFindGood = Utils.findRequiredViewAsType(source, R.id.vp_find_good, "field 'vpFindGood'", ViewPager.class);
    target.llIndicatorFindGood = Utils.findRequiredViewAsType(source, R.id.ll_indicator_find_good, "field 'llIndicatorFindGood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_good_more, "field 'tvFindGoodMore' and method 'onViewClicked'");
    target.tvFindGoodMore = Utils.castView(view, R.id.tv_find_good_more, "field 'tvFindGoodMore'", TextView.class);
    tvFindGoodMoreClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFindGood = Utils.findRequiredViewAsType(source, R.id.ll_find_good, "field 'llFindGood'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
    target.llGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_img, "field 'llGoodsDetailImg'", LinearLayout.class);
    // tabScrollView must be the custom TabWithScrollView type, not just any scroll view, or the
    // checked cast throws.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    llBottomKefuClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    llBottomFactoryClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both bottom action buttons share onViewClicked with all the other clickable views; adding a
    // new one means adding a ClickTarget field, the block here and the matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder' and method 'onViewClicked'");
    target.tvBottomAddPurOrder = Utils.castView(view, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    tvBottomAddPurOrderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    tvBottomBuyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    // tabLayout is bound here but gets no listener from this class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pin, "field 'tvToPin' and method 'onViewClicked'");
    target.tvToPin = Utils.castView(view, R.id.tv_to_pin, "field 'tvToPin'", TextView.class);
    tvToPinClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layToPin = Utils.findRequiredViewAsType(source, R.id.lay_to_pin, "field 'layToPin'", LinearLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // The field name and its id differ, so renaming the field requires updating the assignment and
    // the description string here and the clearing line in unbind.
    target.getTvMinBuyNum1 = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num_1, "field 'getTvMinBuyNum1'", TextView.class);
    // The view with id riv_group_head must be a RoundImageView; a plain ImageView with this id
    // fails the checked cast.
    target.groupHead = Utils.findRequiredViewAsType(source, R.id.riv_group_head, "field 'groupHead'", RoundImageView.class);
    // The view with id mhrv_list must be a MaxHeightRecyclerView, and it is the last required
    // lookup, so a missing id here fails only after every earlier field has already been set.
    target.maxHeightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mhrv_list, "field 'maxHeightRecyclerView'", MaxHeightRecyclerView.class);
  }

  /**
   * Releases everything this binding set up: the target's view fields, then the fifteen click
   * listeners, then the base binding.
   */
  @Override
  public void unbind() {
    // Copied into a local so the member can be cleared right away while the fields are still
    // reached through the copy.
    TwoGroupDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member before anything else ensures a later call hits the check above even if
    // the remaining steps fail partway.
    this.target = null;

    // Nulling every field lets the views be collected along with the activity's old layout; any
    // later use of these fields by the activity sees null.
    target.banner = null;
    target.textView = null;
    target.tvGoodsCurPrice = null;
    target.tvGoodsOriginPrice = null;
    target.tvGoodsSale = null;
    target.ivGoodsShare = null;
    target.tvGoodsName = null;
    target.imageView1 = null;
    target.view1 = null;
    target.timeDec = null;
    target.countdownView = null;
    target.tvMinBuyNum = null;
    target.tvRateProgress = null;
    target.tvTargetNum = null;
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
    target.tvBottomAddPurOrder = null;
    target.tvBottomBuy = null;
    target.llGoodsBottomBtn = null;
    target.tabLayout = null;
    target.tvToPin = null;
    target.layToPin = null;
    target.tvPeople = null;
    target.getTvMinBuyNum1 = null;
    target.groupHead = null;
    target.maxHeightRecyclerView = null;

    // Each listener holds a reference to the activity through its handler call, so it is removed
    // from the kept raw view before that reference is dropped; afterwards, clicks on these views
    // no longer reach onViewClicked.
    ivGoodsShareClickTarget.setOnClickListener(null);
    ivGoodsShareClickTarget = null;
    llSelectedSkuClickTarget.setOnClickListener(null);
    llSelectedSkuClickTarget = null;
    llFactoryCollectClickTarget.setOnClickListener(null);
    llFactoryCollectClickTarget = null;
    llToFactoryClickTarget.setOnClickListener(null);
    llToFactoryClickTarget = null;
    rlFactoryClickTarget.setOnClickListener(null);
    rlFactoryClickTarget = null;
    tvCommentRateClickTarget.setOnClickListener(null);
    tvCommentRateClickTarget = null;
    tvAllCommentClickTarget.setOnClickListener(null);
    tvAllCommentClickTarget = null;
    llGoodsCommentClickTarget.setOnClickListener(null);
    llGoodsCommentClickTarget = null;
    tvFactoryRecommendMoreClickTarget.setOnClickListener(null);
    tvFactoryRecommendMoreClickTarget = null;
    tvFindGoodMoreClickTarget.setOnClickListener(null);
    tvFindGoodMoreClickTarget = null;
    llBottomKefuClickTarget.setOnClickListener(null);
    llBottomKefuClickTarget = null;
    llBottomFactoryClickTarget.setOnClickListener(null);
    llBottomFactoryClickTarget = null;
    tvBottomAddPurOrderClickTarget.setOnClickListener(null);
    tvBottomAddPurOrderClickTarget = null;
    tvBottomBuyClickTarget.setOnClickListener(null);
    tvBottomBuyClickTarget = null;
    tvToPinClickTarget.setOnClickListener(null);
    tvToPinClickTarget = null;

    // The base class is unbound last, mirroring construction, where it was bound first.
    super.unbind();
  }
}
