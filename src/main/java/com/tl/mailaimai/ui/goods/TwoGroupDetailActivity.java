/*
 * Shows the detail page of a two-person group-buy item and lets the user buy alone or start a
 * group. loadData fetches the detail. On success, setGoodsDetail fills the page and stores the SKU
 * list, shop id and minimum quantity. Only after that are the comment preview and the two
 * recommendation pagers requested, because the shop pager needs the shop id just stored. The
 * bottom buttons open SkuPopupWindow with type 1 (solo, current price) or type 2 (group, cost
 * price). The popup writes selectNum counts into the shared mSkuList, and its confirm button
 * checks the total against minBuyNum before toWscBalance or goPinAtion turns the counts into
 * BuyGoods and opens ConfirmOrderActivity. Scroll position drives the toolbar and tab-strip fade.
 */
package com.tl.mailaimai.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CommentAdapter;
import com.tl.mailaimai.adapter.GoodsSkuAdapter;
import com.tl.mailaimai.adapter.TwoGroupListAdapter;
import com.tl.mailaimai.adapter.viewpager.RecommendPagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.bean.TwoGroupGoodsDetailBean;
import com.tl.mailaimai.bean.WscBalanceBean;
import com.tl.mailaimai.common.ViewPagerChangeListener;
import com.tl.mailaimai.common.banner.GlideImageLoader;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AppealMsgActivity;
import com.tl.mailaimai.ui.activity.TwoGroupListActivity;
import com.tl.mailaimai.ui.common.CommentListActivity;
import com.tl.mailaimai.ui.common.FactoryRecommendListActivity;
import com.tl.mailaimai.ui.common.FindGoodListActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.order.confirm.ConfirmOrderActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.CurrencyUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ImageUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.NumberUtils;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.ShareUtils;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.TimeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.DrawableTextView;
import com.tl.mailaimai.view.MaxHeightRecyclerView;
import com.tl.mailaimai.view.RoundImageView;
import com.tl.mailaimai.view.TabWithScrollView;
import com.tl.mailaimai.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields filled by setGoodsDetail are overwritten on every successful load and read later by click
 * handlers and the SKU popup. Until the first load finishes they are null or zero, which is why
 * several handlers first test mShopId, mShopRcToken, mSkuList or mGoodsDetailBean.
 */
public class TwoGroupDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_goods_origin_price)
    TextView tvGoodsOriginPrice;
    @BindView(R.id.tv_goods_min_buy_num)
    TextView tvMinBuyNum;
    @BindView(R.id.tv_goods_rate_progress)
    TextView tvRateProgress;
    @BindView(R.id.tv_goods_target_num)
    TextView tvTargetNum;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_addon_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.tv_factory_grade)
    TextView tvFactoryGrade;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.ll_bottom_add_card)
    LinearLayout llBottomFactory;
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.tv_to_factory)
    TextView tvToFactory;
    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_addr)
    TextView tvLogisticsAddress;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.getTvMinBuyNum1)
    TextView getTvMinBuyNum1;
    @BindView(R.id.tv_to_pin)
    TextView tvToPin;
    @BindView(R.id.lay_to_pin)
    LinearLayout layToPin;
    @BindView(R.id.maxHeightRecyclerView)
    MaxHeightRecyclerView maxHeightRecyclerView;
    @BindView(R.id.time_dec)
    TextView timeDec;
    @BindView(R.id.groupHead)
    RoundImageView groupHead;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.tab_scroll_view)
    TabWithScrollView tabScrollView;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    /**
     * Tab titles, kept in the same order as the four anchor views registered in initView.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};
    /**
     * Shared by reference with every SkuPopupWindow. The popup writes each SKU's selectNum here,
     * and setSelectSkuName, toWscBalance and goPinAtion read the counts back. Each detail load
     * replaces it with a new list.
     */
    private List<GoodsSku> mSkuList;
    private String mShareUrl, mShopId, mShopRcToken;
    /**
     * Copied from goMinBuyNum. The popup's confirm button requires the summed count of all SKUs to
     * reach this value.
     */
    private int minBuyNum;
    /**
     * Set from shopCollect on each load, where any non-zero value means collected, and flipped
     * after each successful collect call.
     */
    private boolean isCollectedShop;
    TwoGroupGoodsDetailBean mGoodsDetailBean;
    /**
     * Set to the loaded bean when at least one of its tours has not ended. Nothing here clears it,
     * so it keeps an earlier bean if a later load has no open tour.
     */
    private TwoGroupGoodsDetailBean mGoodsDetailTimeBean;
    private String mGoodsId;
    private MyAddrListBean.AddrListBean mAddress;
    /**
     * Latest popup built. Each open replaces it, after dismissing the old one if it is still
     * showing.
     */
    private SkuPopupWindow mSkuPopupWindow;
    private CommentAdapter mCommentAdapter;
    private List<GoodsCmtListBean.Comment> mCommentList;
    /**
     * Scroll distance over which the header fades from transparent to opaque white. Taken from the
     * banner's measured height in initView.
     */
    private int mGradualHeight;
    /**
     * Read from the goodsType extra and handed to the chat screen with the goods card.
     */
    private int mGoodsType;//商品类型

    private int goNum;//成团人数
    /**
     * Stops setGoodsDetail from adding one more divider decoration to the tour list on every
     * reload.
     */
    private boolean mTourDecorationAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init is already true when onResume first runs, so that first onResume also calls
        // loadData, in addition to the call at the end of onCreate.
        init = true;
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        // Without extras, mGoodsId stays null and mGoodsType stays 0, and the detail request is
        // still sent with the null id.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        initView();
        loadData();
    }

    /**
     * Adapter for the open-tour row. setGoodsDetail builds a new one each time it finds an open
     * tour.
     */
    private TwoGroupListAdapter adapter;
    private boolean init = false;
    /**
     * Backing list for that adapter. It is cleared and refilled with the first tour only, so it
     * holds at most one entry.
     */
    private ArrayList<TwoGroupGoodsDetailBean.TourList> mList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches the detail, so the tour state, buttons and prices shown after
        // coming back come from the server. The current adapter is refreshed at once, and a later
        // setGoodsDetail may replace it.
        if (init) {

            Log.e("1111", "onResume: 1111");
            loadData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void initView() {
        // Toolbar height plus status bar height, plus 5dp, becomes the vertical offset of the
        // scroll view holding the page content.
        int toolbarHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight();
        int tabScrollY = toolbarHeight + SizeUtils.dp2px(5);
        // If this returns 0, setBgAlphaChange treats any positive scroll as past the fade zone and
        // shows the header fully opaque.
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // The page starts with the tab strip invisible and a transparent toolbar, the same state
        // setBgAlphaChange gives for scrollY <= 0.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(layoutManager);
        // The comment list sits inside the outer scroll view, so its own nested scrolling is off
        // and the outer view does all the scrolling.
        recyclerComment.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to this list, so setComment changes it in place instead of
        // assigning a new list.
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        // Sections in the same order as mTabList: banner, comments, recommendations, detail image.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);

        for (String item : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(item));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(tabScrollY);
        // Each scroll of the outer view recomputes the header fade from the new top offset t.
        tabScrollView.setOnScrollCallback((l, t, oldl, oldt) -> {
            setBgAlphaChange(t, mGradualHeight);
        });
    }

    /**
     * @param scrollY        滑动Y轴距离
     * @param gradualHeight: 变化背景颜色的高度
     */
    private void setBgAlphaChange(int scrollY, float gradualHeight) {
        // At or above the top, visibility is left as last set; only alpha changes.
        if (scrollY <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (scrollY < gradualHeight) { //设置渐变高度
            //计算比例
            float scale = (float) scrollY / gradualHeight;
            // Linear fade over the banner height. For example, gradualHeight 600 and scrollY 150
            // give scale 0.25 and alpha 63, with the tab strip GONE. scrollY 300 gives scale 0.5
            // and alpha 127, with the tab strip VISIBLE.
            float alpha = (255 * scale);
            // The tab strip appears only after 30% of the fade distance, so it is not tappable
            // while almost transparent.
            if (scale > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) alpha));
        } else {
            // At or past gradualHeight the header is fully opaque. With a gradualHeight of 0, any
            // positive scroll lands here.
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // Shows the loading indicator. The detail observer hides it on failure and on finish.
        startLoading();
        getGoodsDetail();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_group_two;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    private void getGoodsDetail() {
        // Requests the detail for mGoodsId as the current user. bindToLifecycle drops the result
        // if the activity ends first. Results arrive on the main thread, so the callbacks can
        // touch views directly.
        mApiHelper.getTwoGroupGoodsDetail(GlobalFun.getUserId(), mGoodsId, "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TwoGroupGoodsDetailBean>() {
                    @Override
                    public void onSuccess(TwoGroupGoodsDetailBean bean) {
                        // setGoodsDetail must run first because it stores mShopId, which the shop
                        // recommendation request two lines down reads.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        // The same endpoint is called twice. With the shop id, the result fills
                        // the factory recommendation pager; with null, it fills the find-good
                        // pager.
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        // The loading indicator is hidden on failure as well as on finish, and the
                        // page keeps whatever it showed before.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取商品评论列表
     */
    private void getGoodsCmtList() {
        // Fetches page 1 of the comments. Failures are ignored, and the comment section keeps its
        // previous state.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean bean) {
                        setComment(bean);
                    }

                    @Override
                    public void onFailed(ApiException ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取猜你想要
     */
    private void getNgGoodsList(String shopId) {
        // Uses the town id from GlobalFun and requests page 1 only. The pagers use at most nine of
        // the returned goods.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // The captured shopId picks the target section. If the detail had an empty
                        // shop id, both requests fill the find-good section.
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(bean);
                        } else {
                            setFactoryRecommend(bean);
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 收藏
     *
     * @param type      收藏类型
     * @param itemId    id
     * @param isCollect true为已收藏状态，false为未收藏状态
     */
    private void collect(String type, String itemId, boolean isCollect) {
        // Sends the opposite of the current state: it asks to collect when isCollect is false and
        // to remove when it is true.
        mApiHelper.collect(GlobalFun.getUserId(), type, itemId, !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The label and icon change only after the server accepts. For example,
                        // isCollect false sends true, isCollectedShop becomes true, and the label
                        // becomes "已收藏". The toast appears only when collecting.
                        isCollectedShop = !isCollect;

                        if (isCollectedShop) {
                            ToastUtils.showShort("收藏成功");
                        }
                        if (isCollectedShop) {
                            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
                            tvFactoryCollect.setText("已收藏");
                        } else {
                            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
                            tvFactoryCollect.setText("收藏厂家");
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 确认
     */
    private void toWscBalance() {

        // Only SKUs with a positive selectNum in the shared list become order lines, each tagged
        // with mGoodsId. No minimum check happens here; the popup does it before calling.
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsSku goodsSku : mSkuList) {
            if (goodsSku.getSelectNum() > 0) {
                BuyGoods goods = new BuyGoods();
                goods.setSkuId(goodsSku.getSkuId());
                goods.setGoodsBuyNum(goodsSku.getSelectNum());
                goods.setGoodsId(mGoodsId);
                buyGoods.add(goods);
            }
        }
        // Asks the server to price the solo purchase for this shop. The progress dialog opens in
        // onStart and closes on failure or finish.
        mApiHelper.toWscBalance(GlobalFun.getUserId(), mShopId, buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscBalanceBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(WscBalanceBean bean) {
                        Bundle bundle = new Bundle();
                        // isStartGroup false marks a plain purchase. goPinAtion sets it to true
                        // and adds a flag.
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putSerializable("bean", bean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 设置商品信息
     */
    private void setGoodsDetail(TwoGroupGoodsDetailBean bean) {

        // A new list on every load, so a popup that is already open keeps the previous list and
        // its counts.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        mShopId = bean.getShopId();
        mShareUrl = bean.getShareUrl();
        mShopRcToken = bean.getShopRcToken();
        // goMinBuyNum drives the popup's quantity check. minbuynum, used further down, is only
        // displayed.
        minBuyNum = bean.getGoMinBuyNum();
        goNum = bean.getGoNum();
        isCollectedShop = bean.getShopCollect() != 0;
        mSkuList.addAll(bean.getGoodsSku());
        setBanner(bean.getGoodsImg());//设置图片广告
        tvGoodsName.setText(bean.getGoodsName());//名称
        tvGoodsSale.setText(
                String.format(GlobalUtils.getString(R.string.saled_s), bean.getGoodsSales())//销量
        );
        // The large price shows the cost price, the same price the "我要开团" button and popup type 2
        // use.
        tvGoodsCurPrice.setText(bean.getGoodsCostPrice());
        // The struck-through price prefers the original price and falls back to the current (solo)
        // price. If both are empty, the view keeps its previous text.
        if (!TextUtils.isEmpty(bean.getGoodsOrigPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(bean.getGoodsOrigPrice()));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (!TextUtils.isEmpty(bean.getGoodsCurPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(bean.getGoodsCurPrice()));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // String concatenation shows a null count or unit as the text "null".
        getTvMinBuyNum1.setText(bean.getMinbuynum() + bean.getGoodsUnit() + "起批");

        timeDec.setText("2人拼有效时间" + bean.getTourTime());

        // The head image always comes from the first tour in the list, whether or not that tour
        // has ended.
        if (bean.getTourList() != null && bean.getTourList().size() > 0) {
            maxHeightRecyclerView.setVisibility(View.VISIBLE);
            //拼团头像
            TwoGroupGoodsDetailBean.TourList tourList = bean.getTourList().get(0);
            Glide.with(this)
                    .load(tourList.getInitiIcon())
                    .apply(OptionsUtils.transform(this, 4))
                    .into(groupHead);
            maxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (!mTourDecorationAdded) {
                maxHeightRecyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(1), true));
                mTourDecorationAdded = true;
            }
            // Checks every tour. If TimeUtils.dateDiff returns false for any tour, the whole bean
            // is stored as having an open tour; which tour it was is not kept.
            for (int i = 0; i < bean.getTourList().size(); i++) {
                boolean isExpried = TimeUtils.dateDiff(bean.getTourList().get(i).getTourEndDate());
                if (!isExpried) {
                    mGoodsDetailTimeBean = bean;
                }

            }
            // Only the first tour of the bean is listed, even when the open tour found above is a
            // later entry.
            if (mGoodsDetailTimeBean != null && mGoodsDetailTimeBean.getTourList() != null && mGoodsDetailTimeBean.getTourList().size() > 0) {
                if (mList != null) {
                    mList.clear();
                    mList.add(mGoodsDetailTimeBean.getTourList().get(0));
                }
                // A new adapter each time, replacing the one onResume refreshed.
                adapter = new TwoGroupListAdapter(mList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // tvToPin reads "邀请好友" only in tour state "1", set below, which this code
                        // treats as the user's own unfinished group. In that state, taps stop here
                        // with a toast.
                        if (tvToPin.getText().toString().equals("邀请好友")) {
                            ToastUtils.showShort("您的当前团未完成");
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", mGoodsDetailTimeBean.getGoodsId());
                        ActivityUtils.startActivity(TwoGroupListActivity.class, bundle);
                    }
                });
                maxHeightRecyclerView.setAdapter(adapter);

            }
        } else {
            // With no tours, both the tour list and the join row are hidden.
            maxHeightRecyclerView.setVisibility(View.GONE);
            layToPin.setVisibility(View.GONE);
        }


        // Tour states: "0" shows the join button, "1" shows the invite button, and "2" and "3"
        // hide it. The button text set here is read back as a state flag by both tap handlers. Any
        // other value leaves the views as they were.
        if (!TextUtils.isEmpty(bean.getTourState())) {
            switch (bean.getTourState()) {
                case "0":
                    tvPeople.setText("还差1人拼团成功");
                    tvToPin.setText("快速参团");
                    tvToPin.setVisibility(View.VISIBLE);
                    tvBottomBuy.setEnabled(true);
                    break;
                case "1":
                    tvBottomBuy.setEnabled(true);
                    tvPeople.setText("还差1人拼团成功");
                    tvToPin.setText("邀请好友");
                    tvToPin.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvBottomBuy.setEnabled(true);
                    tvPeople.setText("拼团中");
                    tvToPin.setVisibility(View.GONE);
                    break;
                case "3":
                    tvBottomBuy.setEnabled(true);
                    tvPeople.setText("拼团结束");
                    tvToPin.setVisibility(View.GONE);
                    break;
                default:
                    break;

            }
        }

        // Shows goMinBuyNum, the same value the popup enforces on confirm.
        tvMinBuyNum.setText(String.valueOf(bean.getGoMinBuyNum()));//起批量

        // goRatio is shown exactly as sent; an empty value becomes "0%".
        if (!TextUtils.isEmpty(bean.getGoRatio())) {
            tvRateProgress.setText(bean.getGoRatio());//进度
        } else {
            tvRateProgress.setText("0%");
        }

        tvTargetNum.setText(String.valueOf(bean.getGoNum()));//目标数目
        // Empty freight values leave the layout's default text in place.
        if (!TextUtils.isEmpty(bean.getStart_freight())) {
            tvGoodsFreight.setText(
                    String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getStart_freight())//起批费
            );
        }
        if (!TextUtils.isEmpty(bean.getInc_freight())) {
            // Extra freight per unit. For example, inc_freight "2" with unit "件" gives "增件运费:
            // ￥2元/件".
            tvGoodsAddOnFreight.setText("增件运费: ￥" + bean.getInc_freight() + "元/" + bean.getGoodsUnit());
        }

        if (!TextUtils.isEmpty(bean.getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getDetailaddr());
        }

        //厂家信息
        Glide.with(this)
                .load(bean.getShopLogo())
                .apply(OptionsUtils.transform(this, 4))
                .into(ivFactoryLogo);
        tvFactoryName.setText(bean.getShopName());
        // Converts the score out of 5 to a truncated percentage. For example, "4.5" gives
        // 4.5/5*100 = 90, and "4.33" gives 86.6, shown as 86.
        tvFactoryGrade.setText(
                String.format(GlobalUtils.getString(R.string.shop_score), (int) (Double.parseDouble(bean.getShopScore()) / 5 * 100))//评定分数
        );

        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }
        // The detail image is downloaded to a file and decoded in the listener before it is set on
        // ivDetailImg. Returning false lets Glide finish its own handling. An empty URL leaves the
        // previous image.
        if (!TextUtils.isEmpty(bean.getGoodsDesc())) {
            Glide.with(this)
                    .downloadOnly()
                    .load(bean.getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // Decodes the full-size bitmap from the downloaded file. A decode
                                // or IO error is only printed, and the image view stays unchanged.
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap resourceBitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                ivDetailImg.setImageBitmap(resourceBitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .preload();
        }

        // Called with the group's start and end times.
        refreshTime(bean.getGoStartTime(), bean.getGoEndTime());

        //设置购买选项
        if ((bean.getGoodsSku() != null) && (bean.getGoodsSku().size() > 0)) {
            tvBottomAddPurOrder.setText("¥ " + bean.getGoodsCurPrice() + "\n单独购买");
            tvBottomBuy.setText("¥ " + bean.getGoodsCostPrice() + "\n我要开团");
        }

    }

    private void setBanner(List<String> images) {
        // An empty or null list returns early, so the banner keeps what it showed before.
        if (ListUtil.isEmpty(images)) {
            return;
        }
        // An ArrayList copy, so that the tap handler can pass it to putStringArrayList for the
        // photo viewer.
        List<String> images_ = new ArrayList<>(images);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images_);
        banner.isAutoPlay(false);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped index becomes the viewer's starting position.
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", (ArrayList<String>) images_);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();
    }

    /**
     * 设置评论
     */
    private void setComment(GoodsCmtListBean bean) {
        // Cleared first so that a reload never stacks old and new comments.
        mCommentList.clear();

        if (!ListUtil.isEmpty(bean.getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            // Only the first comment is shown as a preview; the full list opens in
            // CommentListActivity.
            mCommentList.add(bean.getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * 厂家推荐
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = vpFactoryRecommend.getLayoutParams();
        // Page height is one third of the screen width minus 40dp, plus 46dp. For example, if
        // dp2px returns 120 and 138 on a 1080px-wide screen, the height is (1080-120)/3 + 138 =
        // 458px.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(layoutParams);

        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> itemList = new ArrayList<>();
        // Splits the goods into pages of three, with at most three pages. For example, 2 goods
        // give [0,2); 5 give [0,3),[3,5); 8 give [0,3),[3,6),[6,8); 12 give [0,3),[3,6),[6,9) and
        // drop the rest. Each page is a subList view of the bean's list.
        if (goodsList.size() <= 3) {
            itemList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            itemList.add(goodsList.subList(0, 3));
            itemList.add(goodsList.subList(3, goodsList.size()));
        } else {
            itemList.add(goodsList.subList(0, 3));
            itemList.add(goodsList.subList(3, 6));
            itemList.add(goodsList.subList(6, goodsList.size() > 9 ? 9 : goodsList.size()));
        }

        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(itemList.size());
        indicator.setCurrentPosition(0);
        // Old indicator views are removed first, so a reload shows one indicator.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        // The indicator follows the pager's current page.
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, itemList));
    }

    /**
     * 查找好货
     */
    private void setFindGood(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        } else {
            llFindGood.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = vpFindGood.getLayoutParams();
        // Same height formula as the factory recommendation pager.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(layoutParams);

        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> itemList = new ArrayList<>();
        // Same paging as setFactoryRecommend: pages of three, at most nine goods.
        if (goodsList.size() <= 3) {
            itemList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            itemList.add(goodsList.subList(0, 3));
            itemList.add(goodsList.subList(3, goodsList.size()));
        } else {
            itemList.add(goodsList.subList(0, 3));
            itemList.add(goodsList.subList(3, 6));
            itemList.add(goodsList.subList(6, goodsList.size() > 9 ? 9 : goodsList.size()));
        }

        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(itemList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        vpFindGood.setAdapter(new RecommendPagerAdapter(this, itemList));
    }

    private void share() {
        // Bottom sheet with a share option and a cancel button.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(contentView);
        dialog.show();
        DrawableTextView tvShare = contentView.findViewById(R.id.tv_share);
        TextView tvFinishShare = contentView.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvShare.setOnClickListener(v -> {
            // Nothing happens until a detail with at least one SKU has loaded.
            if (mGoodsDetailBean == null || ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                return;
            }
            List<Double> curPriceList = new ArrayList<>();
            // Every entry is the goods-level current price, one per SKU, so curPrice ends as that
            // price.
            for (int i = 0; i < mGoodsDetailBean.getGoodsSku().size(); i++) {
                curPriceList.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsCurPrice()));
            }
            double curPrice = 0;
            if (curPriceList.size() > 1) {
                for (int i = 0; i < curPriceList.size() - 1; i++) {
                    curPrice = Double.min(curPriceList.get(i), curPriceList.get(i + 1));
                }
            } else {
                curPrice = curPriceList.get(0);
            }
            double finalCurPrice = curPrice;
            // Downloads the first goods image and builds the share card from it. With two or more
            // images, the second image is downloaded as well and both are merged.
            Glide.with(this)
                    .downloadOnly()
                    .load(mGoodsDetailBean.getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap resourceBitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                // Both images are scaled to 200×200 before merging.
                                Bitmap bitmap = Bitmap.createScaledBitmap(resourceBitmap, 200, 200, true);
                                resourceBitmap.recycle();

                                // With a single image, the card is merged right away and the share
                                // call is posted to GlobalFun's handler.
                                if (mGoodsDetailBean.getGoodsImg().size() < 2) {

                                    if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {

                                        Bitmap bm = ImageUtils.mergeBitmap(bitmap, 4, mGoodsDetailBean.getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getGoodsUnit(), "团购");

                                        GlobalFun.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshare(TwoGroupDetailActivity.this, mGoodsDetailBean.getGoodsId(),
                                                        mGoodsDetailBean.getShopName(), 4, bm);
                                            }
                                        });

                                    }
                                } else {
                                    // 有第二张图时再下载第二张，与第一张合成分享图
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The second download starts from a posted runnable.
                                            // The first image's scaled bitmap is captured and
                                            // merged with the second.
                                            Glide.with(TwoGroupDetailActivity.this)
                                                    .downloadOnly()
                                                    .load(mGoodsDetailBean.getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                FileInputStream fis = new FileInputStream(resource);
                                                                Bitmap resourceBitmap = BitmapFactory.decodeStream(fis);
                                                                fis.close();
                                                                Bitmap bitmap1 = Bitmap.createScaledBitmap(resourceBitmap, 200, 200, true);
                                                                resourceBitmap.recycle();

                                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                                                    Bitmap bm = ImageUtils.mergeBitmap(bitmap, bitmap1, 4, mGoodsDetailBean.getGoodsName(),
                                                                            finalCurPrice + "/" + mGoodsDetailBean.getGoodsUnit(), "团购");
                                                                    GlobalFun.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshare(TwoGroupDetailActivity.this, mGoodsDetailBean.getGoodsId(),
                                                                                    mGoodsDetailBean.getShopName(), 4, bm);
                                                                        }
                                                                    });

                                                                }

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    })
                                                    .preload();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .preload();

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the appeal item to the toolbar menu.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The appeal item needs a loaded detail and a logged-in user. In either failure case it
        // returns false without calling super; a missing login also opens the login screen.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null || mGoodsDetailBean == null) {
                return false;
            }
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            bundle.putString("goodsName", mGoodsDetailBean.getGoodsName());
            // Uses the first SKU's image as the goods image, or the goods' SKU sample image when
            // there is no SKU.
            bundle.putString("goodsImg", ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku()) ? mGoodsDetailBean.getGoodsSkuImg() : mGoodsDetailBean.getGoodsSku().get(0).getGoodsImg());
            bundle.putString("goodsPrice", mGoodsDetailBean.getGoodsCurPrice());
            bundle.putString("shopName", mGoodsDetailBean.getShopName());
            ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every listed view requires login first. The handlers then read the fields set by the last
     * detail load.
     */
    @OnClick({R.id.iv_goods_share, R.id.ll_bottom_factory, R.id.ll_bottom_kefu, R.id.ll_goods_comment, R.id.ll_factory_collect,
            R.id.ll_to_factory, R.id.tv_all_comment, R.id.ll_selected_sku, R.id.rl_factory, R.id.tv_bottom_add_pur_order,
            R.id.tv_comment_rate, R.id.tv_to_factory, R.id.tv_bottom_buy, R.id.tv_find_good_more,
            R.id.tv_factory_recommend_more, R.id.tv_to_pin})
    public void onViewClicked(View view) {
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {

            case R.id.tv_to_pin:

                // Same guard as the tour list item: state "1" ignores the tap, here without a
                // toast.
                if (tvToPin.getText().toString().equals("邀请好友")) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mGoodsDetailBean.getGoodsId());
                ActivityUtils.startActivity(TwoGroupListActivity.class, bundle);

                break;
            case R.id.iv_goods_share:
                share();
                break;
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
            case R.id.rl_factory:
                // The shop screens need mShopId, which exists only after a detail load.
                if (mShopId == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryActivity.class, bundle);
                break;
            case R.id.ll_bottom_kefu:
                if (mShopRcToken == null) {
                    return;
                }
                // A one-to-one chat with the shop, addressed by mShopRcToken. The goods card takes
                // its two prices from the first SKU: cost price first, then current price.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                ChatGoods chatGoods = null;
                if (mGoodsDetailBean != null) {
                    chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(mGoodsDetailBean.getGoodsId());
                    chatGoods.setGoodsImg(mGoodsDetailBean.getGoodsImg());
                    chatGoods.setGoodsName(mGoodsDetailBean.getGoodsName());
                    chatGoods.setGoodsUnit(mGoodsDetailBean.getGoodsUnit());
                    chatGoods.setGoodsPrice1(mGoodsDetailBean.getGoodsSku().get(0).getGoodsCostPrice());
                    chatGoods.setGoodsPrice2(mGoodsDetailBean.getGoodsSku().get(0).getGoodsCurPrice());
                    chatGoods.setGoodsSales(mGoodsDetailBean.getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(mGoodsDetailBean.getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.ll_factory_collect:
                // "1" is the collect type sent to the API. The current isCollectedShop decides
                // whether the call adds or removes.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
                // The full list opens only when the preview holds a comment.
                if (!ListUtil.isEmpty(mCommentList)) {
                    bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.ll_selected_sku:
            case R.id.tv_bottom_add_pur_order: {

                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // The old popup is dismissed before a new one is built, so only one popup shows
                // and its dismiss listener restores the window alpha.
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }

                // Type 1: solo purchase priced at each SKU's current price, confirmed through
                // toWscBalance.
                mSkuPopupWindow = new SkuPopupWindow(this, 1);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            }
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }

                // Tour state "1" or "2" blocks starting another group.
                if ("1".equals(mGoodsDetailBean.getTourState()) || "2".equals(mGoodsDetailBean.getTourState())) {
                    ToastUtils.showShort("您的当前团未完成");
                    return;
                } else {
                    if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                        mSkuPopupWindow.dismiss();
                    }
                    // Type 2: group purchase priced at each SKU's cost price, confirmed through
                    // goPinAtion.
                    mSkuPopupWindow = new SkuPopupWindow(this, 2);
                    mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.tv_factory_recommend_more:
                // mShopId is still null here if no detail has loaded yet.
                bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
        }
    }

    /**
     * 去开团
     */
    private void goPinAtion() {
        // Builds the order lines the same way toWscBalance does, but stops with a toast before any
        // request if nothing is selected.
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsSku goodsSku : mSkuList) {
            if (goodsSku.getSelectNum() > 0) {
                BuyGoods goods = new BuyGoods();
                goods.setSkuId(goodsSku.getSkuId());
                goods.setGoodsBuyNum(goodsSku.getSelectNum());
                goods.setGoodsId(mGoodsId);
                buyGoods.add(goods);
            }
        }

        if (buyGoods.size() == 0) {
            ToastUtil.toastLongMessage("请先选择拼团商品");
            return;
        }

        mApiHelper.toGoPin("0", GlobalFun.getUserId(),
                mShopId, "", buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoPinBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(GoPinBean value) {
                        // The confirm screen receives the order lines, the GoPinBean, isStartGroup
                        // true and flag "0".
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putBoolean("isStartGroup", true);
                        bundle.putString("flag", "0");
                        bundle.putSerializable("bean", value);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();

                    }
                });
    }


    private void dismissPop() {
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Dims or restores the whole activity window: 0.5 while the SKU popup is open, 1 after it
        // is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Joins skuValue1 of every SKU with a positive count, for example "Red,Blue", and drops the
     * trailing comma. With nothing selected the text is cleared; with an empty or null SKU list it
     * is left as is.
     */
    private void setSelectSkuName() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku goodsSku : mSkuList) {
                if (goodsSku.getSelectNum() > 0) {
                    stringBuilder.append(goodsSku.getSkuValue1()).append(",");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                tvSelectedSkuContent.setText(stringBuilder);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * Bottom popup for choosing a count per SKU. It works on the activity's mSkuList directly, so
     * counts survive closing and reopening until the next detail load. twoGroupType picks the
     * price column for the header and total, and which checkout confirm runs.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {

        private List<GoodsSku> skuList;
        private Context context;
        private GoodsSkuAdapter mSkuAdapter;
        /**
         * Starts at -1 so that the first setSkuContent(0) always fills the header.
         */
        private int mCurPosition = -1;
        private int twoGroupType;
        /**
         * Set by the ViewBinding class during ButterKnife.bind in the constructor, so they are
         * null before that call.
         */
        ImageView ivSkuImg;
        TextView tvSkuPrice;
        TextView tvSkuGoodsName;
        ImageView ivSkuClose;
        RecyclerView recyclerSku;
        TextView tvTotalPrice;
        TextView tvToPurchaseOrder;
        TextView tvToBuy;
        LinearLayout llTotalPrice;
        LinearLayout llSku;
        TextView tvSkuOrigPrice;

        public SkuPopupWindow(Context context, int groupType) {
            super(context);
            this.context = context;
            // The same list object as mSkuList, not a copy.
            skuList = mSkuList;
            this.twoGroupType = groupType;
            View contentView = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            ButterKnife.bind(this, contentView);

            // One confirm button: the add-to-order button is hidden and the total row shown.
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Fills the header from the first SKU and shows the total for counts kept from an
            // earlier opening.
            setSkuContent(0);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(layoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setGroupType(groupType);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            setPopupWindow(contentView);
        }

        private void setSkuContent(int position) {
            // The header is refreshed only for a non-empty list and a new position. The total
            // below is recomputed on every call.
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                // The header image is always the goods' first image here; onItemChildClick loads
                // the tapped SKU's own image instead.
                Glide.with(mActivity)
                        .load(mGoodsDetailBean.getGoodsImg().get(0))
                        .apply(OptionsUtils.transform(mActivity, 4))
                        .into(ivSkuImg);
                //微商城
                if (twoGroupType == 1) {
                    tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCurPrice()));
                } else if (twoGroupType == 2) {//粉团
                    tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCostPrice()));
                }

                // The original price shows struck through only when the SKU has one; otherwise it
                // is hidden.
                if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsOrigPrice()));
                    tvSkuOrigPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvSkuOrigPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSkuOrigPrice.setVisibility(View.GONE);
                }
                tvSkuGoodsName.setText(mGoodsDetailBean.getGoodsName());
            }
            setTotalPrice();
        }

        /**
         * 设置总价
         */
        private void setTotalPrice() {
            // Sums price × count over all SKUs with BigDecimal. For example, "12.5"×2 + "3"×1 =
            // 28. SKUs with a count of 0 add nothing.
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String price = null;
                if (twoGroupType == 1) {
                    price = skuList.get(i).getGoodsCurPrice();
                } else if (twoGroupType == 2) {
                    price = skuList.get(i).getGoodsCostPrice();
                }
                int selectNum = skuList.get(i).getSelectNum();
                BigDecimal totalPrice_ = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice),
                        CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price), new BigDecimal(selectNum)));
                totalPrice = totalPrice_.toString();
            }
            // Shows the BigDecimal's string form with no currency formatting.
            tvTotalPrice.setText(totalPrice);
        }

        private void setPopupWindow(View contentView) {
            setContentView(contentView);//载入视图
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//popupwindow的宽度
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//popupwindow的高度
            // Lets the quantity fields take keyboard input, and resizes the window when the
            // keyboard opens.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // With a non-null background, an outside tap dismisses the popup, and focus lets it
            // receive key input.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());//必须设置一个不为null的背景
            // The dim starts here; PpwDismissListener resets it.
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            //设置点击屏幕以外区域，popuWindow自动dismiss
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A release above ll_sku's top dismisses the popup. For example, with llSkuTop
                    // 300, a release at y 120 dismisses. Returning true consumes every touch on
                    // the content view itself.
                    int llSkuTop = contentView.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < llSkuTop) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public void onTextChanged(EditText editText, int position) {
            // An empty field counts as 0. The header and total then refresh for that row.
            String numText = editText.getText().toString();
            if (!TextUtils.isEmpty(numText)) {
                skuList.get(position).setSelectNum(Integer.parseInt(numText));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            setSkuContent(position);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Shows the tapped SKU's own image in the header.
            Glide.with(context)
                    .load(skuList.get(position).getGoodsImg())
                    .into(ivSkuImg);

            // Plus adds one and minus stops at 0. Only the row's EditText is written here; skuList
            // changes when onTextChanged runs for that text.
            int num = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    num = ++num;
                    break;
                case R.id.iv_sum_reduce:
                    if (num > 0) {
                        num = --num;
                    } else {
                        num = 0;
                    }
                    break;
            }
            // Returns null if the row's view is not available, and then the tap leaves the count
            // unchanged.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String text = String.valueOf(num);
                editText.setText(text);
                // Moves the cursor after the new digits.
                if (text.length() <= editText.length()) {
                    editText.setSelection(text.length());
                }
            }
        }

        /**
         * Receives the close and confirm taps that the ViewBinding class routes here.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:

                    // Confirm sums the counts over all SKUs and compares the sum with minBuyNum.
                    // For example, a minimum of 10 with counts 4 and 5 (total 9) shows a toast and
                    // keeps the popup open.
                    int num = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        num += skuList.get(i).getSelectNum();
                    }
                    if (num < minBuyNum) {
                        ToastUtils.showShort("购买数量不得低于起订量");
                        return;
                    }
                    // Dismissed before checkout so that the dim is removed and the selected-SKU
                    // summary is updated.
                    dismiss();
                    if (mSkuPopupWindow != null) {
                        // Reads the type from mSkuPopupWindow, the latest popup built, which is
                        // this one while it is showing.
                        if (mSkuPopupWindow.getTwoGroupType() == 1) {

                            toWscBalance();
                        } else if (mSkuPopupWindow.getTwoGroupType() == 2) {
                            goPinAtion();
                        }
                    }


                    break;
            }
        }

        public int getTwoGroupType() {
            return this.twoGroupType;
        }
    }

    /**
     * Runs on every dismiss: close button, outside tap, confirm, or replacement by a new popup.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Restores full window opacity, then rewrites the selected-SKU summary from the
            // current counts.
            backgroundAlpha(1f);
            setSelectSkuName();
        }
    }

    private void refreshTime(String beginTime, String endTime) {
    }
}
