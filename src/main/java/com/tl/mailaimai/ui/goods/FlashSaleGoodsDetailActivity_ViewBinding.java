/*
 * Binds the flash-sale goods detail screen's views to fields of a FlashSaleGoodsDetailActivity
 * using Butter Knife helpers: the constructor finds each view under a root view by resource id,
 * casts it to the field's declared type and assigns it to the activity. Thirteen of those views
 * also get a debounced click listener, and every listener forwards to the activity's single
 * onViewClicked method. The binding keeps the activity and those thirteen views so that unbind can
 * null the activity's fields and detach the listeners. The constructor must run before unbind, and
 * unbind may run only once per binding.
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
import com.tl.mailaimai.view.TabWithScrollView;
import com.youth.banner.Banner;

/**
 * Work is layered on BaseActivity_ViewBinding. The constructor calls super before binding anything
 * here, and unbind clears this class's bindings before calling super.unbind, so the base runs
 * first on the way in and last on the way out.
 */
public class FlashSaleGoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind. Null means the bindings are already
   * cleared, and unbind checks for that state.
   */
  private FlashSaleGoodsDetailActivity target;

  /**
   * Each of the thirteen clickable views is kept as a plain View, apart from the typed activity
   * field. Unbind nulls the activity fields first, so these copies are the only way it can still
   * reach the views to remove their listeners.
   */
  private View ivGoodsShareView;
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
  private View tvBottomBuyView;

  /**
   * Searches the activity's whole window, starting from the decor view. The layout must already be
   * inflated into the activity, because a required id that cannot be found makes the lookup throw.
   */
  public FlashSaleGoodsDetailActivity_ViewBinding(FlashSaleGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root under which every id below is looked up. Each lookup is required, so
   * the binding fails at the first id the source does not contain.
   */
  public FlashSaleGoodsDetailActivity_ViewBinding(final FlashSaleGoodsDetailActivity target,
      View source) {
    // Lets the base class bind its own views into the same target before the screen-specific
    // fields are filled.
    super(target, source);

    this.target = target;

    // Temporary holder reused for each clickable view, between finding it and casting and storing
    // it.
    View view;
    // Finds a view by id and casts it in one step. The quoted text only names the field in the
    // error raised when the view is missing or has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    target.tvGoodsOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tvGoodsOriginPrice'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    // Clickable views take two steps instead of one. The raw View is needed both for the listener
    // and for the saved copy, and the description also names onViewClicked so a failure says what
    // the view was needed for.
    view = Utils.findRequiredView(source, R.id.iv_goods_share, "field 'ivGoodsShare' and method 'onViewClicked'");
    target.ivGoodsShare = Utils.castView(view, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    ivGoodsShareView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked only once. All thirteen listeners call the same method, and
    // the clicked view v is the only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Target is captured by this anonymous class. The listener therefore keeps the activity
        // reachable for as long as the view holds the listener, which is why unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.timeDec = Utils.findRequiredViewAsType(source, R.id.timeDec, "field 'timeDec'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    // The declared class decides the cast, not the field's prefix. If the layout uses a different
    // widget type for this id, castView throws.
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
    // Cast to RelativeLayout, like llSelectedSku above. Changing the layout element's type for
    // this id requires changing this class argument to match.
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
    // The whole container is a click target as well, with its own listener that is separate from
    // the ones on llFactoryCollect and llToFactory.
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
    // A TextView is used here as a click target, so its listener must be removed in unbind like
    // the layout containers'.
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    tvCommentRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The pager and its indicator layout are bound as a pair, and the same pattern repeats for
    // vpFindGood and llIndicatorFindGood below.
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
    // Bound to the project's own TabWithScrollView type. The view under this id must be that class
    // or a subclass for the cast to succeed.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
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
    target.llBottomPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder'", LinearLayout.class);
    target.tvBottomAddPurOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    // This is the last of the thirteen clickable views. Any new clickable view needs a matching
    // saved field, this find–cast–listen block, and a removal step in unbind.
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    tvBottomBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These remaining lookups only assign fields and attach no listeners, so unbind only needs to
    // null them.
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvMaxBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_max_buy_num, "field 'tvMaxBuyNum'", TextView.class);
  }

  /**
   * Order matters here. The method first checks and clears target, then nulls the activity's
   * fields, then detaches listeners through the saved views, and finally hands off to the base
   * class.
   */
  @Override
  public void unbind() {
    // Copies target to a local variable so the field can be cleared right away while the fields
    // below are still nulled through the copy.
    FlashSaleGoodsDetailActivity target = this.target;
    // A second unbind, or an unbind on a binding whose target was never set, fails here before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means a later call is rejected even if a step
    // below throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Code in the
    // activity that runs after unbind must therefore expect these fields to be null.
    target.banner = null;
    target.textView = null;
    target.tvGoodsCurPrice = null;
    target.tvGoodsOriginPrice = null;
    target.tvGoodsSale = null;
    target.ivGoodsShare = null;
    target.tvGoodsName = null;
    target.imageView1 = null;
    target.view1 = null;
    target.tvActiveContent = null;
    target.timeDec = null;
    target.countdownView = null;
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
    target.tvMaxBuyNum = null;

    // Removes each listener, which also drops the activity reference captured in each anonymous
    // listener, then forgets the saved view. Every saved field is set in the constructor, so these
    // calls assume the constructor finished without throwing.
    ivGoodsShareView.setOnClickListener(null);
    ivGoodsShareView = null;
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
    tvBottomBuyView.setOnClickListener(null);
    tvBottomBuyView = null;

    // Runs last so the base class clears its own bindings after this class has finished using
    // target.
    super.unbind();
  }
}
