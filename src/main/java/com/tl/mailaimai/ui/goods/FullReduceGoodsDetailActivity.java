/*
 * Shows one full-reduction goods item. onCreate reads goodsId and goodsType from the extras, and
 * loadData fetches the detail. On success the detail fills the header, price, shop and collection
 * views, then starts the comment request and two recommendation requests: one for the shop, one
 * general. A TabWithScrollView ties four tabs to four sections, and scrolling fades the toolbar
 * and tabs in over the banner's height. Bottom buttons and the selected-SKU row open the inner
 * SkuPopupWindow in one of three modes; it edits selectNum on the GoodsSku objects in mSkuList,
 * which addShopCart, toWscBalance and setSelectSkuName then read.
 */
package com.tl.mailaimai.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CommentAdapter;
import com.tl.mailaimai.adapter.GoodsSkuAdapter;
import com.tl.mailaimai.adapter.viewpager.RecommendPagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.FullSubGoodsDetailBean;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.bean.WscBalanceBean;
import com.tl.mailaimai.common.ViewPagerChangeListener;
import com.tl.mailaimai.common.banner.GlideImageLoader;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AppealMsgActivity;
import com.tl.mailaimai.ui.activity.PurchaseOrderActivity;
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
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.DrawableTextView;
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
 * 满减商品详情
 */
public class FullReduceGoodsDetailActivity extends BaseActivity {
    /**
     * Popup modes handed to SkuPopupWindow and compared in its two switch statements; only their
     * distinct values matter.
     */
    public final int BUY_GOODS = 1;
    public final int ADD_PUR_ORDER = 2;
    public final int SELECT_SKU = 3;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_share)
    TextView tvGoodsShare;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade)
    TextView tvFactoryGrade;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_min_but_num1)
    TextView tvMinButNum1;

    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_to_factory)
    TextView tvToFactory;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_goods_collect)
    TextView tvGoodsCollect;
    @BindView(R.id.ll_bottom_factory)
    LinearLayout llBottomFactory;
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.ll_bottom_purchase_order)
    LinearLayout llBottomPurchaseOrder;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.tab_scroll_view)
    TabWithScrollView tabScrollView;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    private List<GoodsCmtListBean.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;
    private String mGoodsId;

    private String mShareUrl;

    /**
     * Tab titles (goods, reviews, recommendations, detail), listed in the same order as the four
     * anchor views added in initView.
     */
    private String[] mTabList = new String[]{"商品", "评价", "推荐", "详情"};
    /**
     * Scroll distance over which the header goes from transparent to opaque; set from the banner's
     * measured height.
     */
    private int mGradualHeight;
    private boolean isCollectedGoods;
    private boolean isCollectedShop;
    /**
     * Null until getGoodsDetail succeeds; share, the appeal menu item and the chat button check it
     * before use.
     */
    FullSubGoodsDetailBean mGoodsDetailBean;
    private String mShopId;
    private String mShopRcToken;
    /**
     * The same list object that every SkuPopupWindow edits, so selected counts outlive a popup and
     * are what addShopCart, toWscBalance and setSelectSkuName read.
     */
    private List<GoodsSku> mSkuList;
    private SkuPopupWindow mSkuPopupWindow;
    /**
     * Sum of selectNum over all SKUs, recomputed in SkuPopupWindow.onTextChanged; the popup's
     * confirm buttons refuse to proceed while it is below 1.
     */
    private int selectTotalNum = 0;
    /**
     * Passed on to the chat screen; Bundle.getInt gives 0 when the extra is missing.
     */
    private int mGoodsType;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_full_reduce;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        // Without extras, mGoodsId stays null and is passed as is to every request that uses it.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        // initView must run before loadData, because the response handlers write into the comment
        // list and adapter it creates.
        initView();
        loadData();
    }

    private void initView() {
        // Header height is toolbar plus status bar plus 5dp; e.g. a 150px toolbar, a 75px status
        // bar and 15px of padding give 240px. The scroll view is shifted down by this amount so
        // its content starts below the overlaid header.
        int headerViewHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);

        // The header starts fully transparent, matching what setBgAlphaChange does for scrollY 0.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the comment list moves with the outer scroll view instead of
        // scrolling by itself.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);
        // Four anchor sections, in the same order as the mTabList titles that setupWithTabLayout
        // connects them to.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);
        for (String tabTitle : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        tabScrollView.setupWithTabLayout(tabLayout);

        tabScrollView.setTranslationY(headerViewHeight);
        // Every scroll passes the new scrollY, with the banner height captured above, to
        // setBgAlphaChange.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> setBgAlphaChange(scrollY, mGradualHeight));
    }

    /**
     * Maps the scroll offset to header opacity in three bands: transparent at or above the top,
     * linear inside the banner height, opaque beyond it. E.g. mGradualHeight 600 and scrollY 240
     * give rate 0.4, so the tabs are visible at alpha 0.4 and the toolbar's white alpha is
     * (int)(255*0.4) = 102. The parameter hides the field of the same name.
     */
    private void setBgAlphaChange(int scrollY, float mGradualHeight) {
        if (scrollY <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (scrollY < mGradualHeight) {
            float rate = ((float) scrollY / mGradualHeight);
            // Below 30% the tab bar is removed from layout rather than just drawn faintly; e.g.
            // scrollY 120 of 600 gives 0.2, so it is GONE.
            if (rate > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(rate);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (255 * rate)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // The loading state begun here is ended by getGoodsDetail's onFailed or onFinish.
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取满减商品详情
     */
    private void getGoodsDetail() {
        // Only a successful detail load triggers the comment and recommendation loads, so if it
        // fails those sections keep their layout defaults.
        mApiHelper.getFullSubGoodsDetail(GlobalFun.getUserId(), mGoodsId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullSubGoodsDetailBean>() {
                    @Override
                    public void onSuccess(FullSubGoodsDetailBean bean) {
                        // setGoodsDetail must come first because the next calls use the mShopId it
                        // stores.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        // If the detail's shop id is null or empty, this call fails the isEmpty
                        // check in onSuccess too, so both responses fill the find-good section.
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void getGoodsCmtList() {
        // Fetches page 1 only; setComment shows just the first comment from it.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean bean) {
                        setComment(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取找好货或厂家推荐商品列表
     *
     * @param shopId 为空时用于找好货，否则用于厂家推荐
     */
    private void getNgGoodsList(String shopId) {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(bean);
                        } else {
                            setFactoryRecommend(bean);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 收藏和取消收藏
     *
     * @param type      0：商品，1：店铺
     * @param id        商品ID或店铺ID
     * @param isCollect 当前是否已收藏
     */
    private void collect(String type, String id, boolean isCollect) {
        // Sends the opposite of the current state, so one method both adds and removes a
        // collection.
        mApiHelper.collect(GlobalFun.getUserId(), type, id, !isCollect).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Any type other than "0" takes the shop branch. On success the flag flips
                        // to the requested state and the icon and text follow it; the toast
                        // appears only when something was newly collected. On failure the flags
                        // and views stay as they were.
                        if ("0".equals(type)) {
                            isCollectedGoods = !isCollect;
                            if (isCollectedGoods) {
                                ToastUtils.showShort("收藏成功");
                            }
                            //判断是否收藏
                            if (isCollectedGoods) {
                                tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
                                tvGoodsCollect.setText("已收藏");
                            } else {
                                tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
                                tvGoodsCollect.setText("收藏");
                            }
                        } else {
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
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void addShopCart() {
        // Only SKUs with a positive selectNum are sent, each with operType 0; mSkuList is non-null
        // here because the popup that calls this opens only when the list is non-empty.
        List<SelectGoodsSku> selectGoodsSkuList = new ArrayList<>();
        for (GoodsSku skuList : mSkuList) {
            if (skuList.getSelectNum() > 0) {
                SelectGoodsSku selectGoodsSku = new SelectGoodsSku();
                selectGoodsSku.setSkuId(skuList.getSkuId());
                selectGoodsSku.setGoodsBuyNum(skuList.getSelectNum());
                selectGoodsSku.setOperType(0);
                selectGoodsSkuList.add(selectGoodsSku);
            }
        }
        mApiHelper.addShopCart(GlobalFun.getUserId(), mGoodsId, selectGoodsSkuList).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在加入进货单...");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("加入购物车成功");
                    }

                    // Both onFailed and onFinish close the dialog and popup; dismissPop checks
                    // isShowing, so a second call does nothing to the popup.
                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        dismissPop();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                        dismissPop();
                    }
                });
    }

    private void toWscBalance() {
        //结算所选规格
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        // Same filter as addShopCart, but each BuyGoods also carries mGoodsId, and the shop id
        // goes with the request.
        for (GoodsSku skuList : mSkuList) {
            if (skuList.getSelectNum() > 0) {
                BuyGoods buyGoods1 = new BuyGoods();
                buyGoods1.setSkuId(skuList.getSkuId());
                buyGoods1.setGoodsBuyNum(skuList.getSelectNum());
                buyGoods1.setGoodsId(mGoodsId);
                buyGoods.add(buyGoods1);
            }
        }
        // On success, the same buyGoods list and the returned balance bean go to
        // ConfirmOrderActivity, with isGoBalance and isStartGroup both false.
        mApiHelper.toWscBalance(GlobalFun.getUserId(), mShopId, buyGoods).compose(bindToLifecycle())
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
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putSerializable("bean", bean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void setGoodsDetail(FullSubGoodsDetailBean bean) {
        // A fresh list on each load, holding the bean's own GoodsSku objects, so counts set in the
        // popup also change the objects that share and chat later read through the bean.
        mSkuList = new ArrayList<>();
        this.mGoodsDetailBean = bean;
        this.mShopId = bean.getShopId();
        mShareUrl = bean.getShareUrl();
        mShopRcToken = bean.getShopRcToken();
        // A nonzero value from the server means collected.
        isCollectedGoods = bean.getIsCollect() != 0;
        isCollectedShop = bean.getShopCollect() != 0;
        mSkuList.addAll(bean.getGoodsSku());
        setBanner(bean.getGoodsImg());
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), bean.getGoodsSales()));
        tvGoodsCurPrice.setText(bean.getGoodsCurPrice());
        // Shows the minimum buy count, unit and fixed suffix joined as is; e.g. 10 and the unit
        // text give "10" + unit + suffix.
        tvMinButNum1.setText(bean.getMinbuynum() + bean.getGoodsUnit() + "起批");
        // Optional fields: when the server sends an empty value, the view keeps its layout
        // default.
        if (!TextUtils.isEmpty(bean.getActDesc())) {
            tvActiveContent.setText(bean.getActDesc());
        }
        if (!TextUtils.isEmpty(bean.getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getStart_freight()));
        }
        if (!TextUtils.isEmpty(bean.getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + bean.getInc_freight() + "元/" +bean.getGoodsUnit() );
        }
        //判断是否收藏
        if (isCollectedGoods) {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
            tvGoodsCollect.setText("已收藏");
        } else {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
            tvGoodsCollect.setText("收藏");
        }
        if (!TextUtils.isEmpty(bean.getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getDetailaddr());
        }
        Glide.with(this).load(bean.getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(bean.getShopName());
        // Converts a 0–5 shop score to a percentage: "4.5" gives 4.5/5*100 = 90.0, shown as 90;
        // "4.99" gives 99.8, truncated to 99. Double.parseDouble throws if the score is null or
        // not numeric.
        double grade = Double.parseDouble(bean.getShopScore()) / 5 * 100;
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) grade));
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }
        // The detail image is downloaded to a file rather than loaded straight into the view, then
        // decoded at full size in the listener; returning false lets Glide finish its own
        // handling, and preload starts the request without a view target.
        if (!TextUtils.isEmpty(bean.getGoodsDesc())) {
            String url = bean.getGoodsDesc();
            Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    // try-with-resources closes the stream; a decode or I/O failure is only
                    // logged, and the image view stays empty.
                    try (FileInputStream fis = new FileInputStream(resource)) {
                        Bitmap bitmap1 = BitmapFactory.decodeStream(fis);
                        ivDetailImg.setImageBitmap(bitmap1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        }
    }

    private void setBanner(List<String> goodsImg) {
        // A null or empty list leaves the banner unconfigured and not started.
        if (ListUtil.isEmpty(goodsImg)) {
            return;
        }
        // Copied into an ArrayList because putStringArrayList needs one; the same list, with the
        // tapped index, opens the full-screen photo viewer.
        ArrayList<String> unitImageList = new ArrayList<>(goodsImg);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(unitImageList);
        // Manual swiping only, with a numeric page indicator on the right.
        banner.isAutoPlay(false);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", unitImageList);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();
    }

    private void setComment(GoodsCmtListBean bean) {
        // Cleared first so a repeated load does not stack entries; only the first comment is
        // shown. The onViewClicked comment targets are blocked while this list is empty.
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            mCommentList.add(bean.getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * The factory section is hidden when the shop has no recommended goods.
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = vpFactoryRecommend.getLayoutParams();
        // Page height is a third of the screen width less 40dp, plus 46dp; e.g. a 1080px screen at
        // density 3 gives (1080-120)/3 = 320, plus 138 = 458px.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3;
        layoutParams.height = width + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(layoutParams);
        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> pagerList = new ArrayList<>();
        // Pages of three, at most three pages; goods past the ninth are not shown. E.g. 8 goods
        // give pages [0,3), [3,6) and [6,8). The pages are subList views of the bean's list, not
        // copies.
        if (goodsList.size() <= 3) {
            pagerList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            pagerList.add(goodsList.subList(0, 3));
            pagerList.add(goodsList.subList(3, goodsList.size()));
        } else {
            pagerList.add(goodsList.subList(0, 3));
            pagerList.add(goodsList.subList(3, 6));
            pagerList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        //设置Indicator
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        // One indicator cell per page, starting on the first; the old indicator is removed before
        // the new one is added.
        indicator.setCellCount(pagerList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));

        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, pagerList);
        vpFactoryRecommend.setAdapter(adapter);
    }

    /**
     * Same paging and sizing as setFactoryRecommend, applied to the find-good section.
     */
    private void setFindGood(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        } else {
            llFindGood.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = vpFindGood.getLayoutParams();
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3;
        layoutParams.height = width + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(layoutParams);
        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> pagerList = new ArrayList<>();

        if (goodsList.size() <= 3) {
            pagerList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            pagerList.add(goodsList.subList(0, 3));
            pagerList.add(goodsList.subList(3, goodsList.size()));
        } else {
            pagerList.add(goodsList.subList(0, 3));
            pagerList.add(goodsList.subList(3, 6));
            pagerList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        //设置Indicator
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(pagerList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));

        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, pagerList);
        vpFindGood.setAdapter(adapter);
    }

    private void share() {
        //商品分享
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        // The share sheet opens at once; the share tap does nothing until the detail has loaded.
        BottomSheetDialog sheetView = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        sheetView.setContentView(view);
        sheetView.show();
        DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> {
            sheetView.dismiss();
        });
        tvShare.setOnClickListener(v -> {
            if (mGoodsDetailBean == null) {
                return;
            }
            // The shared price is the lowest SKU price; e.g. "12.5", "9.9" and "10" give 9.9, and
            // no SKUs leave 0.0. It is held in a one-element array so the listeners below can read
            // it.
            List<Double> priceList = new ArrayList<>();
            for (int i = 0; i < mGoodsDetailBean.getGoodsSku().size(); i++) {
                priceList.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsSku().get(i).getGoodsCurPrice()));
            }
            final double[] curPrice = new double[1];
            if (priceList.size() > 1) {
                double minPrice = priceList.get(0);
                for (int i = 1; i < priceList.size(); i++) {
                    minPrice = Math.min(minPrice, priceList.get(i));
                }
                curPrice[0] = minPrice;
            } else if (!priceList.isEmpty()) {
                curPrice[0] = priceList.get(0);
            }

            // Uses the first goods image, so at least one image is needed here.
            Glide.with(this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try (FileInputStream fis = new FileInputStream(resource)) {
                        Bitmap bitmap1 = BitmapFactory.decodeStream(fis);
                        // Scaled to 200x200 and the full decode recycled right away, keeping only
                        // the small copy for merging.
                        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap1, 200, 200, true);
                        bitmap1.recycle();
                        // With one image, a single-image card is merged; with two or more, the
                        // second image is downloaded and a two-image card is merged. Either way,
                        // sharing is skipped when the goods have no SKUs.
                        if (mGoodsDetailBean.getGoodsImg().size() < 2) {
                            if (ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                return false;
                            }
                            Bitmap bitmap = ImageUtils.mergeBitmap(resultBitmap, 1, mGoodsDetailBean.getGoodsName(), curPrice[0] + "/" + mGoodsDetailBean.getGoodsUnit(), mGoodsDetailBean.getActDesc());
                            // The share call is posted to GlobalFun's handler instead of being
                            // made from inside the Glide listener.
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ShareUtils.WXshare(FullReduceGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(), 1, bitmap);
                                }
                            });
                        } else {
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The second download starts from the posted runnable and
                                    // repeats the same decode, scale and recycle steps before
                                    // merging both images.
                                    Glide.with(FullReduceGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            try (FileInputStream fis1 = new FileInputStream(resource)) {
                                                Bitmap bitmap2 = BitmapFactory.decodeStream(fis1);
                                                Bitmap resultBitmap1 = Bitmap.createScaledBitmap(bitmap2, 200, 200, true);
                                                bitmap2.recycle();
                                                if (ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                                    return false;
                                                }
                                                Bitmap bitmap = ImageUtils.mergeBitmap(resultBitmap, resultBitmap1, 1, mGoodsDetailBean.getGoodsName(), curPrice[0] + "/" + mGoodsDetailBean.getGoodsUnit(), mGoodsDetailBean.getActDesc());
                                                GlobalFun.getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ShareUtils.WXshare(FullReduceGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(), 1, bitmap);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }
                                    }).preload();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the appeal item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Appeal needs the goods id and a login. It reads mGoodsDetailBean, so it does nothing
        // until the detail has loaded.
        switch (item.getItemId()) {
            case R.id.appeal:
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
                bundle.putString("goodsImg", mGoodsDetailBean.getGoodsSkuImg());
                bundle.putString("goodsPrice", mGoodsDetailBean.getGoodsCurPrice());
                bundle.putString("shopName", mGoodsDetailBean.getShopName());
                ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
                break;
        }
        // Every item, including a launched appeal, still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_goods_share, R.id.ll_factory_collect, R.id.tv_all_comment, R.id.tv_factory_recommend_more,
            R.id.tv_goods_collect, R.id.tv_find_good_more, R.id.tv_bottom_add_pur_order, R.id.tv_comment_rate,
            R.id.ll_goods_comment, R.id.ll_to_factory, R.id.rl_factory, R.id.ll_bottom_factory, R.id.ll_bottom_kefu,
            R.id.ll_bottom_purchase_order, R.id.tv_bottom_buy, R.id.ll_selected_sku})
    public void onViewClicked(View view) {
        // Every view click listed above first requires login; when not logged in, only the login
        // screen opens.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_goods_share:
                share();
                break;
            case R.id.ll_factory_collect:
                // "1" selects the shop branch in collect.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.tv_factory_recommend_more:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
            case R.id.ll_goods_comment:
                // These targets open the full comment list only after at least one comment has
                // loaded.
                if (ListUtil.isEmpty(mCommentList)) {
                    return;
                }
                Bundle bundle0 = new Bundle();
                bundle0.putString("goodsId", mGoodsId);
                ActivityUtils.startActivity(CommentListActivity.class, bundle0);
                break;
            case R.id.tv_bottom_add_pur_order:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // Any popup still showing is closed before the field is replaced, so dismissPop
                // always refers to the newest popup.
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, ADD_PUR_ORDER);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, BUY_GOODS);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_to_factory:
            case R.id.rl_factory:
            case R.id.ll_bottom_factory:
                if (mShopId != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle1);
                }
                break;
            case R.id.ll_bottom_kefu:
                // Chat needs the shop's token as the conversation id; without the detail,
                // chatGoods stays null and the chat opens without goods info.
                if (mShopRcToken == null) {
                    return;
                }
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
                    // The price comes from the first SKU, or from the goods when there is no SKU.
                    chatGoods.setGoodsPrice1(ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku()) ? mGoodsDetailBean.getGoodsCurPrice() : mGoodsDetailBean.getGoodsSku().get(0).getGoodsCurPrice());
                    chatGoods.setGoodsPrice2("");
                    chatGoods.setGoodsSales(mGoodsDetailBean.getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(mGoodsDetailBean.getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.ll_bottom_purchase_order:
                ActivityUtils.startActivity(PurchaseOrderActivity.class);
                break;
            case R.id.tv_goods_collect:
                collect("0", mGoodsId, isCollectedGoods);
                break;
            case R.id.ll_selected_sku:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, SELECT_SKU);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Bottom popup for choosing quantities per SKU. Its skuList is the activity's mSkuList, and
     * GoodsSkuAdapter reports plus and minus taps and typed counts back here. Each change
     * recomputes selectTotalNum and the shown total price. Confirming calls addShopCart or
     * toWscBalance according to type, and PpwDismissListener restores the window and the
     * selected-SKU summary on close.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {

        @BindView(R.id.iv_sku_img)
        ImageView ivSkuImg;
        @BindView(R.id.tv_sku_price)
        TextView tvSkuPrice;
        @BindView(R.id.tv_sku_goods_name)
        TextView tvSkuGoodsName;
        @BindView(R.id.iv_sku_close)
        ImageView ivSkuClose;
        @BindView(R.id.recycler_sku)
        RecyclerView recyclerSku;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_to_purchase_order)
        TextView tvToPurchaseOrder;
        @BindView(R.id.tv_to_buy)
        TextView tvToBuy;
        @BindView(R.id.ll_total_price)
        LinearLayout llTotalPrice;
        @BindView(R.id.ll_sku)
        LinearLayout llSku;
        /**
         * Starts at -1 so the first setSkuContent(0) always loads the image, price and name.
         */
        private int mCurPosition = -1;
        private Context context;
        private GoodsSkuAdapter mSkuAdapter;
        private List<GoodsSku> skuList;
        private int type;//1:立即购买  2:加入进货单 3:选择商品规格

        public SkuPopupWindow(Context context, int type) {
            super(context);
            this.context = context;
            this.type = type;
            skuList = mSkuList;
            View rootView = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // Fills the @BindView fields and routes the three clickable views to onViewClicked.
            ButterKnife.bind(this, rootView);

            // BUY_GOODS and ADD_PUR_ORDER get the same layout, a single confirm button with the
            // total shown; SELECT_SKU shows both action buttons and hides the total.
            switch (type) {
                case BUY_GOODS:
                    tvToBuy.setText("确定");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    tvToPurchaseOrder.setVisibility(View.GONE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
                case ADD_PUR_ORDER:
                    tvToBuy.setText("确定");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    tvToPurchaseOrder.setVisibility(View.GONE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
                case SELECT_SKU:
                    tvToPurchaseOrder.setText("加入进货单");
                    tvToBuy.setText("立即购买");
                    llTotalPrice.setVisibility(View.GONE);
                    tvToPurchaseOrder.setVisibility(View.VISIBLE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
            }
            // The header starts on SKU 0, and the total reflects any counts already set by an
            // earlier popup.
            setSkuContent(0);
            //数据
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(linearLayoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            // setPopupWindow also dims the activity, but the popup only appears when the caller
            // calls showAtLocation.
            setPopupWindow(rootView);
        }

        /**
         * Image, price and name are reloaded only when the position changes, but the total is
         * recomputed every time.
         */
        private void setSkuContent(int position) {
            if (!ListUtil.isEmpty(skuList)) {
                if (mCurPosition != position) {
                    mCurPosition = position;
                    Glide.with(mActivity).load(skuList.get(position).getGoodsImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                    tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCurPrice()));
                    tvSkuGoodsName.setText(mGoodsDetailBean.getGoodsName());
                }
            }
            setTotalPrice();
        }

        private void setPopupWindow(View rootView) {
            // 设置PopupWindow的View
            this.setContentView(rootView);
            // 设置PopupWindow弹窗的宽度
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹窗的高度
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 软键盘弹出时调整布局
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // With input needed and resize mode, the keyboard resizes the popup instead of
            // covering the quantity fields.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 点击外部可关闭，并获取焦点
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A background drawable is set so touches outside dismiss the popup on older Android
            // releases too.
            this.setBackgroundDrawable(new BitmapDrawable());

            //设置背景透明度
            backgroundAlpha(0.5f);
            // Every dismissal, from any path, runs PpwDismissListener.
            this.setOnDismissListener(new PpwDismissListener());

            // 设置PopupWindow的动画
            this.setAnimationStyle(R.style.AnimBottom);
            //空白位置触摸消失
            rootView.setOnTouchListener(new View.OnTouchListener() {
                // The root view reaches above ll_sku; a release above ll_sku's top closes the
                // popup. E.g. with ll_sku's top at 400px, lifting a finger at y 150 dismisses and
                // at y 500 does not. It returns true so touches never pass through to the
                // activity.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int top = rootView.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * An empty field counts as 0; other text goes through Integer.parseInt, which throws on
         * non-digits or values beyond int range. The total is then summed again, e.g. counts 2, 0
         * and 5 give 7, and the header moves to the edited SKU.
         */
        @Override
        public void onTextChanged(EditText editText, int position) {
            String s = editText.getText().toString();
            if (TextUtils.isEmpty(s)) {
                skuList.get(position).setSelectNum(0);
            } else {
                int cnt = Integer.parseInt(s);
                skuList.get(position).setSelectNum(cnt);
            }
            selectTotalNum = 0;
            for (int i = 0; i < skuList.size(); i++) {
                selectTotalNum += skuList.get(i).getSelectNum();
            }
            setSkuContent(position);
        }

        /**
         * Never writes selectNum itself; it only sets the row's EditText text, leaving the stored
         * count to onTextChanged.
         */
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int cnt = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    cnt++;
                    break;
                case R.id.iv_sum_reduce:
                    // Minus stops at 0.
                    if (cnt > 0) {
                        cnt--;
                    } else {
                        cnt = 0;
                    }
                    break;
            }
            // When the row's EditText is not found, nothing is updated, so the tap changes no
            // count.
            View viewByPosition = mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (viewByPosition != null) {
                EditText editText = (EditText) viewByPosition;
                String outStr = String.valueOf(cnt);
                editText.setText(outStr);
                // The caret moves to the end of the new text; the length check keeps setSelection
                // within the text.
                if (outStr.length() <= editText.length()) {
                    editText.setSelection(outStr.length());
                }
            }
        }

        /**
         * Sums price times count for every SKU in BigDecimal via CurrencyUtils, starting from
         * "0.0"; e.g. 12.5 × 2 plus 3 × 1 gives 28.
         */
        private void setTotalPrice() {
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String goodsCurPrice = skuList.get(i).getGoodsCurPrice();
                int selectNum = skuList.get(i).getSelectNum();
                totalPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(goodsCurPrice), new BigDecimal(selectNum))).toString();
            }
            tvTotalPrice.setText(totalPrice);
        }

        @OnClick({R.id.iv_sku_close, R.id.tv_to_purchase_order, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_purchase_order:
                    // Both buttons need at least one item overall; the minimum buy count is
                    // checked only in the ADD_PUR_ORDER branch below.
                    if (selectTotalNum < 1) {
                        ToastUtils.showShort("选择的数量不能低于起订量");
                        return;
                    }
                    // In SELECT_SKU mode the popup closes right after the request starts, and
                    // addShopCart's callbacks call dismissPop again.
                    addShopCart();
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    if (selectTotalNum < 1) {
                        ToastUtils.showShort("选择的数量不能低于起订量");
                        return;
                    }
                    // BUY_GOODS and SELECT_SKU both go to balance; ADD_PUR_ORDER also needs the
                    // total to reach the goods' minimum buy count.
                    switch (type) {
                        case BUY_GOODS:
                            toWscBalance();
                            break;
                        case SELECT_SKU:
                            toWscBalance();
                            break;
                        case ADD_PUR_ORDER:
                            if (selectTotalNum < mGoodsDetailBean.getMinbuynum()) {
                                ToastUtils.showShort("选择的数量不能低于起订量");
                                return;
                            }
                            addShopCart();
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Restores full window opacity and rebuilds the selected-SKU summary after any popup
     * dismissal.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //设置背景透明度
            backgroundAlpha(1.0f);
            // Runs after every dismissal, so the summary matches the counts left in mSkuList.
            setSelectSkuName();
        }
    }

    private void dismissPop() {
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    /**
     * Dims the whole activity window through its alpha attribute: 0.5 while a popup is built, 1.0
     * when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Lists skuValue1 of each SKU with a positive count; e.g. Red 2, Blue 0, Green 1 give
     * "Red,Green", with the trailing comma removed. A null or empty mSkuList leaves the text as it
     * was.
     */
    private void setSelectSkuName() {
        StringBuilder builder = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku goodsSku : mSkuList) {
                if (goodsSku.getSelectNum() > 0) {
                    builder.append(goodsSku.getSkuValue1()).append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                tvSelectedSkuContent.setText(builder);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }
}
