/*
 * Shows a wholesale goods detail screen that reads goodsId and goodsType from the starting intent,
 * loads the goods detail and, only after that succeeds, loads the first comment page and two
 * recommendation lists. The detail response fills shared state: up to three price tiers with their
 * starting quantities, the SKU list, the shop id and the collect flags. SkuPopupWindow edits
 * per-SKU quantities stored in that same SKU list, sums them into selectTotalNum, prices the total
 * by tier and then calls the activity's cart or checkout request. Scrolling the content fades in
 * the toolbar and tab bar over the banner's height. Every clickable control first redirects to
 * login when the user is not logged in.
 */
package com.tl.mailaimai.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.bean.WsGoodsDetailBean;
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
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通商品详情界面
 */
public class GeneralGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.tv_goods_collect)
    TextView tvGoodsCollect;
    @BindView(R.id.tv_goods_share)
    TextView tvGoodsShare;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade)
    TextView tvFactoryGrade;
    @BindView(R.id.tv_to_factory)
    TextView tvToFactory;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
    @BindView(R.id.tab_scroll_view)
    TabWithScrollView tabScrollView;
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.ll_bottom_purchase_order)
    LinearLayout llBottomPurchaseOrder;
    @BindView(R.id.ll_bottom_factory)
    LinearLayout llBottomFactory;
    @BindView(R.id.tl_goods_detail)
    TabLayout tabLayout;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_section_1)
    LinearLayout llSection1;
    @BindView(R.id.ll_section_2)
    LinearLayout llSection2;
    @BindView(R.id.ll_section_3)
    LinearLayout llSection3;
    @BindView(R.id.tv_goods_price_1)
    TextView tvGoodsPrice1;
    @BindView(R.id.tv_goods_price_2)
    TextView tvGoodsPrice2;
    @BindView(R.id.tv_goods_price_3)
    TextView tvGoodsPrice3;
    @BindView(R.id.tv_goods_num_section_1)
    TextView tvGoodsNumSection1;
    @BindView(R.id.tv_goods_num_section_2)
    TextView tvGoodsNumSection2;
    @BindView(R.id.tv_goods_num_section_3)
    TextView tvGoodsNumSection3;
    @BindView(R.id.tv_goods_freight_1)
    TextView tvGoodsFreight1;
    @BindView(R.id.tv_goods_freight_2)
    TextView tvGoodsFreight2;
    @BindView(R.id.tv_goods_freight_3)
    TextView tvGoodsFreight3;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.iv2)
    ImageView imageView2;
    @BindView(R.id.rel_logistics)
    RelativeLayout llLogistics;
    /**
     * Popup mode codes passed to SkuPopupWindow; they set the popup's button labels and decide
     * which request its confirm button sends.
     */
    public final int BUY_GOODS = 1;
    public final int ADD_PUR_ORDER = 2;
    public final int SELECT_SKU = 3;

    /**
     * Tab titles, added in this order; initView registers the four scroll anchors in the same
     * order (banner, comment, recommend, detail image).
     */
    private String[] mTabList = new String[]{"商品", "评价", "推荐", "详情"};

    /**
     * mShopId stays null until the detail loads; it is then used for the factory recommendations,
     * shop collect, checkout and the factory page.
     */
    private String mGoodsId, mShopId;
    /**
     * Tier unit prices as strings; an empty price2 or price3 means the goods have fewer tiers.
     */
    private String price1, price2, price3;
    /**
     * Number of price tiers (1 to 3), set in setGoodsDetail and read by the popup's setTotalPrice;
     * it stays at 1 when the detail has no first price.
     */
    private int sectionNum = 1;
    /**
     * Starting quantity of each tier; wsNum1 is also the minimum order the popup enforces against
     * the summed selection.
     */
    private int wsNum1, wsNum2, wsNum3;
    /**
     * Local mirrors of the server's collect state; collect flips them only after a successful
     * request.
     */
    private boolean isCollectedGoods, isCollectedShop;
    private int wsMinMun;//起订数量
    /**
     * SKU rows from the detail; every popup aliases this same list, so quantities typed into one
     * popup are still there when the next one opens.
     */
    private List<GoodsSku> mSkuList;
    private String mShareUrl;
    /**
     * Holds at most one comment, the first one from page 1, which is all the preview shows.
     */
    private List<GoodsCmtListBean.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;
    /**
     * Banner height measured in initView; the scroll distance over which the toolbar and tab bar
     * fade from transparent to opaque.
     */
    private int mGradualHeight;

    /**
     * Current popup; each open builds a new one and dismisses any that is still showing.
     */
    private SkuPopupWindow mSkuPopupWindow;
    /**
     * Sum of the selected quantities across all SKUs, recomputed in onTextChanged; it picks the
     * price tier and is checked against the minimum order. It lives on the activity, so it carries
     * over between popups along with the per-SKU counts.
     */
    private int selectTotalNum = 0;
    /**
     * Full detail response; null until loading succeeds, and share, appeal and chat check it
     * before use.
     */
    WsGoodsDetailBean mGoodsDetailBean;
    /**
     * Goods type from the intent, forwarded unchanged to the chat screen.
     */
    private int mGoodsType;
    /**
     * Shop's chat id, used as the peer id for the C2C chat; the customer-service button does
     * nothing while it is null.
     */
    private String mShopRcToken;
    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_general;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(com.tl.mailaimai.R.color.tran_black));
        BarUtils.setStatusBarLightMode(this,false);
        // Extras are read before loadData because the detail request is keyed by mGoodsId; without
        // extras the request goes out with a null id.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        initView();
        loadData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    private void initView() {
        //ToolBar高度 + 状态栏高度 + 高度差值5dp
        int offset = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);

        // Fade range equals the banner's height; for example, with a 600 px banner the header is
        // fully opaque after 600 px of scrolling.
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // The tab bar and the toolbar start fully transparent so the banner shows through until
        // the user scrolls.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white,0));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(layoutManager);
        // Nested scrolling is off so the comment list scrolls with the outer tabScrollView rather
        // than on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        // Anchor views for the four tabs, in the same order as mTabList.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);
        for (String tab : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Links the tabs to the anchors, then shifts the scroll view down by the
        // toolbar-plus-status-bar offset computed above.
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(offset);
        // Every scroll event recomputes the header opacity from the new vertical position.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) ->
                setBgAlphaChange(scrollY, mGradualHeight));
    }

    /**
     * 根据滑动距离，改变标题栏不透明度
     *
     * @param scrollY       但前滑动距离
     * @param gradualHeight 渐变总高度
     */
    private void setBgAlphaChange(int scrollY, float gradualHeight) {
        // At or above the top the header is fully transparent; the tab bar's visibility is left as
        // it was and only its alpha drops to 0.
        if (scrollY <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white,0));
        } else if (scrollY < gradualHeight) {
            // gradualHeight is a float, so this is real division; for example, 150/600 gives 0.25,
            // so the tab bar is GONE and the toolbar alpha is (int)(255×0.25)=63, while 300/600
            // gives 0.5, so the tab bar shows and the toolbar alpha is 127.
            float percentage = scrollY / gradualHeight;
            if (percentage>0.3f){
                tabLayout.setVisibility(View.VISIBLE);
            }else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(percentage);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (255 * percentage)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // The loading indicator started here is stopped by the detail request's failure or finish
        // callback.
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // Bound to the activity lifecycle, run on the IO scheduler and observed on the main
        // thread, so the UI updates below run on the UI thread.
        mApiHelper.getWsGoodsDetail(GlobalFun.getUserId(), mGoodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsGoodsDetailBean>() {

                    @Override
                    public void onSuccess(WsGoodsDetailBean bean) {
                        // setGoodsDetail must run first because it sets mShopId, which the
                        // factory-recommendation request reads; passing null requests the general
                        // find-good list instead.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure only the indicator is stopped; the comment and recommendation
                        // requests are never sent, so those sections keep their layout defaults.
                        stopLoading();

                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取评论列表
     */
    private void getGoodsCmtList() {
        // Only page 1 is requested; failures are ignored and leave the comment preview as initView
        // built it.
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
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取NG商品列表
     */
    private void getNgGoodsList(final String shopId) {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // The shop id that was passed in decides which section gets the result: an
                        // empty or null id fills find-good, and any other id fills the factory
                        // recommendation.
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
     * 收藏商品或厂家
     */
    private void collect(final String type, String id, final boolean isCollect) {
        // isCollect is the current state, so the request sends its inverse to toggle. Type "0" is
        // the goods; any other type updates the shop. On failure the flag and the label stay
        // unchanged.
        mApiHelper.collect(GlobalFun.getUserId(), type, id, !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A toast appears only when the item becomes collected; un-collecting just
                        // resets the icon and the text.
                        if ("0".equals(type)) {
                            isCollectedGoods = !isCollect;
                            if (isCollectedGoods) {
                                ToastUtils.showShort("收藏成功");
                            }
                            if (isCollectedGoods) {
                                // The goods collect icon is drawn on top of its label, while the
                                // factory collect icon below is drawn on the left.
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

    /**
     * 添加购物车
     */
    private void addShopCart() {
        // Only SKUs with a positive selected count go into the cart request, each with operType 0;
        // for example, counts 3, 0 and 2 send two entries.
        List<SelectGoodsSku> list = new ArrayList<>();
        for (GoodsSku goodsSku : mSkuList) {
            if (goodsSku.getSelectNum() > 0) {
                SelectGoodsSku bean = new SelectGoodsSku();
                bean.setSkuId(goodsSku.getSkuId());
                bean.setGoodsBuyNum(goodsSku.getSelectNum());
                bean.setOperType(0);
                list.add(bean);
            }
        }
        mApiHelper.addShopCart(GlobalFun.getUserId(), mGoodsId, list)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在加入进货单...");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("加入购物车成功");
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // The progress dialog is closed and the popup dismissed on both failure
                        // and finish, so the popup is gone whatever the result.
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

    /**
     * 普通购买商品结算
     */
    private void toWscBalance() {
        // Builds the same positive-count selection as addShopCart, adding the goods id to each
        // entry, and asks the server to settle it for this shop.
        List<BuyGoods> buyGoodsList = new ArrayList<>();
        for (GoodsSku goodsSku : mSkuList) {
            if (goodsSku.getSelectNum() > 0) {
                BuyGoods bean = new BuyGoods();
                bean.setSkuId(goodsSku.getSkuId());
                bean.setGoodsBuyNum(goodsSku.getSelectNum());
                bean.setGoodsId(mGoodsId);
                buyGoodsList.add(bean);
            }
        }
        mApiHelper.toWscBalance(GlobalFun.getUserId(), mShopId, buyGoodsList)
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
                        // The confirm screen receives both flags as false, the exact list that was
                        // submitted and the server's settlement result.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", (Serializable) buyGoodsList);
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

    /**
     * 设置商品详情
     */
    private void setGoodsDetail(WsGoodsDetailBean bean) {
        // A fresh SKU list replaces the old one, so popups created later alias the new list;
        // getGoodsSku must not be null, because ArrayList.addAll throws on null.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        price1 = bean.getGoodsPrice1();
        price2 = bean.getGoodsPrice2();
        price3 = bean.getGoodsPrice3();
        wsNum1 = bean.getWsNum1();
        wsNum2 = bean.getWsNum2();
        wsNum3 = bean.getWsNum3();
        mShopId = bean.getShopId();
        mShareUrl = bean.getShareUrl();
        mShopRcToken = bean.getShopRcToken();
        // Any non-zero server flag counts as collected.
        isCollectedGoods = bean.getIsCollect() != 0;
        isCollectedShop = bean.getShopCollect() != 0;
        mSkuList.addAll(bean.getGoodsSku());
        setBanner(bean.getGoodsImg());
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), bean.getGoodsSales()));
        // The add-on freight text is written only when present; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(bean.getInc_freight())) {
            tvGoodsAddOnFreight.setText(String.format(GlobalUtils.getString(R.string.add_num_freight), bean.getInc_freight()));
        }
        // Tiers are detected in order: no price1 leaves every tier view and sectionNum untouched;
        // price1 without price2 gives one tier; without price3 gives two; otherwise three. A
        // price3 without a price2 is therefore still shown as one tier.
        if (!TextUtils.isEmpty(bean.getGoodsPrice1())) {
            if (TextUtils.isEmpty(bean.getGoodsPrice2())) {
                sectionNum = 1;
                //只有一个区间
                llSection2.setVisibility(View.GONE);
                llSection3.setVisibility(View.GONE);
                tvGoodsPrice1.setText(GlobalUtils.getPrice(bean.getGoodsPrice1()));
                if (!TextUtils.isEmpty(bean.getGoodsUnit())) {
                    // With a unit the label is the raw concatenation, for example 10 and "箱" give
                    // "10箱起订"; without a unit the min_buy_num format string is used.
                    tvGoodsNumSection1.setText(bean.getWsNum1() + bean.getGoodsUnit() + "起订");
                } else {
                    tvGoodsNumSection1.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getWsNum1()));
                }

                // Each tier's starting freight falls back to a fixed no-freight text when the
                // field is empty.
                if (!TextUtils.isEmpty(bean.getFreight1())) {
                    tvGoodsFreight1.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getFreight1()));
                } else {
                    tvGoodsFreight1.setText("无起步运费");
                }
            } else {
                llSection2.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.getGoodsPrice3())) {
                    sectionNum = 2;
                    //有两个区间
                    llSection3.setVisibility(View.GONE);
                    tvGoodsPrice1.setText(GlobalUtils.getPrice(bean.getGoodsPrice1()));
                    if (!TextUtils.isEmpty(bean.getGoodsUnit())) {
                        tvGoodsNumSection1.setText(bean.getWsNum1() + bean.getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection1.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getWsNum1()));
                    }
                    if (!TextUtils.isEmpty(bean.getFreight1())) {
                        tvGoodsFreight1.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getFreight1()));
                    } else {
                        tvGoodsFreight1.setText("无起步运费");
                    }
                    tvGoodsPrice2.setText(GlobalUtils.getPrice(bean.getGoodsPrice2()));
                    if (!TextUtils.isEmpty(bean.getGoodsUnit())) {
                        tvGoodsNumSection2.setText(bean.getWsNum2() + bean.getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection2.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getWsNum2()));
                    }
                    if (!TextUtils.isEmpty(bean.getFreight2())) {
                        tvGoodsFreight2.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getFreight2()));
                    } else {
                        tvGoodsFreight2.setText("无起步运费");
                    }

                } else {
                    sectionNum = 3;
                    //有三个区间
                    llSection3.setVisibility(View.VISIBLE);
                    tvGoodsPrice1.setText(GlobalUtils.getPrice(bean.getGoodsPrice1()));
                    if (!TextUtils.isEmpty(bean.getGoodsUnit())) {
                        tvGoodsNumSection1.setText(bean.getWsNum1() + bean.getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection1.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getWsNum1()));
                    }
                    if (!TextUtils.isEmpty(bean.getFreight1())) {
                        tvGoodsFreight1.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getFreight1()));
                    } else {
                        tvGoodsFreight1.setText("无起步运费");
                    }
                    tvGoodsPrice2.setText(GlobalUtils.getPrice(bean.getGoodsPrice2()));
                    tvGoodsPrice1.setText(GlobalUtils.getPrice(bean.getGoodsPrice1()));
                    if (!TextUtils.isEmpty(bean.getGoodsUnit())) {
                        tvGoodsNumSection2.setText(bean.getWsNum2() + bean.getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection2.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getWsNum2()));
                    }
                    if (!TextUtils.isEmpty(bean.getFreight2())) {
                        tvGoodsFreight2.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getFreight2()));
                    } else {
                        tvGoodsFreight2.setText("无起步运费");
                    }
                    tvGoodsPrice3.setText(GlobalUtils.getPrice(bean.getGoodsPrice3()));
                    if (!TextUtils.isEmpty(bean.getGoodsUnit())) {
                        tvGoodsNumSection3.setText(bean.getWsNum3() + bean.getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection3.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getWsNum3()));
                    }
                    if (!TextUtils.isEmpty(bean.getFreight3())) {
                        tvGoodsFreight3.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getFreight3()));
                    } else {
                        tvGoodsFreight3.setText("无起步运费");
                    }
                }
            }
        }
        // The collect icon and text are set from the server flag here; collect keeps them in sync
        // afterwards.
        if (isCollectedGoods) {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
            tvGoodsCollect.setText("已收藏");
        } else {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
            tvGoodsCollect.setText("收藏");
        }
        // The address overwrites the layout text only when the detail provides one.
        if (!TextUtils.isEmpty(bean.getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getDetailaddr());
        }

        Glide.with(this).load(bean.getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(bean.getShopName());
        // The score string is parsed, divided by 5 and scaled to a truncated percentage, for
        // example "4.5" gives 90 and "5" gives 100; a null or non-numeric score throws and stops
        // the rest of this method.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) (Double.parseDouble(bean.getShopScore()) / 5 * 100)));
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        // The detail image is downloaded to a file and decoded into a bitmap inside the listener;
        // preload starts the request without a view target, and returning false lets Glide finish
        // its normal handling.
        if (!TextUtils.isEmpty(bean.getGoodsDesc())) {
            Glide.with(this).downloadOnly().load(bean.getGoodsDesc()).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        Bitmap bitmap1 = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        ivDetailImg.setImageBitmap(bitmap1);
                    } catch (Exception ex) {
                        // A decode error is only logged and leaves the detail image empty.
                        ex.printStackTrace();
                    }
                    return false;
                }
            }).preload();


        }
    }

    private void setBanner(List<String> goodsImg) {
        // With no images the banner is never configured or started.
        if (ListUtil.isEmpty(goodsImg)) {
            return;
        }
        // A private ArrayList copy gives the banner its own list and makes the ArrayList cast in
        // the click handler valid.
        List<String> images = new ArrayList<>(goodsImg);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(false);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Tapping a slide opens the photo viewer at the same position, with every banner
                // image.
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", (ArrayList<String>) images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();
    }

    /**
     * 设置商品评论
     */
    private void setComment(GoodsCmtListBean bean) {
        // The list is cleared first so a reload cannot duplicate the preview; only the first
        // comment is shown, and an empty result shows the placeholder instead.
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
     * 厂家推荐
     *
     * @param bean 商品列表
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        // With no goods the whole factory-recommend section is hidden.
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        }
        llFactoryRecommend.setVisibility(View.VISIBLE);
        //动态设置VP高度
        ViewGroup.LayoutParams layoutParams = vpFactoryRecommend.getLayoutParams();
        // The height is one third of the screen width less 40dp, plus 46dp; for example, a 1080 px
        // screen at 3x density gives (1080−120)/3+138 = 458 px.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(layoutParams);


        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> dataList = new ArrayList<>();
        //holderView分页
        if (goodsList.size() <= 3) {
            // Goods are paged in groups of 3, up to 9 in all; for example, 7 goods give pages
            // [0,3), [3,6) and [6,7), and 12 goods stop at [6,9), so the rest are not shown.
            dataList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            dataList.add(goodsList.subList(0, 3));
            dataList.add(goodsList.subList(3, goodsList.size()));
        } else {
            dataList.add(goodsList.subList(0, 3));
            dataList.add(goodsList.subList(3, 6));
            dataList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }

        //设置VP指示灯
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        //初始化小圆点数
        indicator.setCellCount(dataList.size());
        //设置当前选中条目为0，保证每次加载都是黑色圆点
        indicator.setCurrentPosition(0);

        // Old indicator dots are removed before the new one is added, so a reload shows a single
        // indicator sized to the new page count.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        // The page-change listener moves the indicator's highlighted dot as the user swipes.
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, dataList));
    }

    /**
     * 设置发现好货
     *
     * @param bean 商品列表
     */
    private void setFindGood(NgGoodsListBean bean) {
        // Same layout as the factory recommendation, but for the general list requested with no
        // shop id; an empty list hides the section.
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        }
        llFindGood.setVisibility(View.VISIBLE);
        //动态设置VP高度
        ViewGroup.LayoutParams layoutParams = vpFindGood.getLayoutParams();
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(layoutParams);

        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> dataList = new ArrayList<>();

        //holderView分页
        if (goodsList.size() <= 3) {
            // Same paging of up to 9 goods in pages of 3 as the factory recommendation.
            dataList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            dataList.add(goodsList.subList(0, 3));
            dataList.add(goodsList.subList(3, goodsList.size()));
        } else {
            dataList.add(goodsList.subList(0, 3));
            dataList.add(goodsList.subList(3, 6));
            dataList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }

        //设置VP指示灯
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        //初始化小圆点数
        indicator.setCellCount(dataList.size());
        //设置当前选中条目为0，保证每次加载都是黑色圆点
        indicator.setCurrentPosition(0);

        // The indicator container is cleared first so repeated loads do not stack dots.
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));

        vpFindGood.setAdapter(new RecommendPagerAdapter(this, dataList));
    }

    /**
     * 分享商品
     */
    private void share() {
        // Opens a bottom sheet whose share button builds the share image; the finish button only
        // closes the sheet.
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();

        DrawableTextView shareView = view.findViewById(R.id.tv_share);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> dialog.dismiss());
        shareView.setOnClickListener((View v) -> {
            List<Double> priceList = new ArrayList<>();
            // Only non-empty tier prices are collected; without a loaded detail or without any
            // price, tapping share does nothing.
            if (mGoodsDetailBean != null) {
                if (!TextUtils.isEmpty(mGoodsDetailBean.getGoodsPrice1())) {
                    priceList.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsPrice1()));
                }

                if (!TextUtils.isEmpty(mGoodsDetailBean.getGoodsPrice2())) {
                    priceList.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsPrice2()));
                }

                if (!TextUtils.isEmpty(mGoodsDetailBean.getGoodsPrice3())) {
                    priceList.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsPrice3()));
                }
            }
            if (priceList.isEmpty()) {
                return;
            }
            double curPrice;
            // Keeps the lowest tier price; for example, prices 12.5, 10 and 8 give 8.0, which the
            // share card shows as "8.0/" followed by the unit.
            if (priceList.size() > 1) {
                double minPrice = priceList.get(0);
                for (int i = 0; i < priceList.size() - 1; i++) {
                    minPrice = Double.min(minPrice, priceList.get(i + 1));
                }
                curPrice = minPrice;
            } else {
                curPrice = priceList.get(0);
            }


            // The first goods image must exist; it is downloaded to a file, decoded and scaled to
            // 200×200, and the full-size bitmap is recycled right away to free memory.
            Glide.with(this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        final Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                        bitmap.recycle();
                        // With one image the card is merged from that image alone; with two or
                        // more, the second image is downloaded too and both are merged. An empty
                        // SKU list skips sharing on either path.
                        if (mGoodsDetailBean.getGoodsImg().size() < 2) {
                            if (ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                return false;
                            }
                            final Bitmap newB = ImageUtils.mergeBitmap(bitmap1, 0
                                    , mGoodsDetailBean.getGoodsName(), curPrice + "/" + mGoodsDetailBean.getGoodsUnit(), "");
                            // The share call is posted to GlobalFun's handler instead of being
                            // made inside the Glide callback.
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ShareUtils.WXshare(GeneralGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(),
                                            0, newB);
                                }
                            });
                        } else {
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The second download starts from a posted runnable, and its
                                    // listener repeats the decode, scale and recycle steps before
                                    // merging it with the first bitmap.
                                    Glide.with(GeneralGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                Bitmap bitmap2 = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                final Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, 200, 200, true);
                                                bitmap2.recycle();
                                                if (ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                                    return false;
                                                }

                                                final Bitmap newB = ImageUtils.mergeBitmap(bitmap1, bitmap3, 0
                                                        , mGoodsDetailBean.getGoodsName(), curPrice + "/" + mGoodsDetailBean.getGoodsUnit(), "");
                                                GlobalFun.getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ShareUtils.WXshare(GeneralGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(),
                                                                0, newB);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                // Decode or merge errors are logged and nothing is
                                                // shared.
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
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

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }
            }).preload();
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
        // An appeal needs a goods id, a logged-in user and a loaded detail; if any is missing it
        // returns false at once without calling super.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null) {
                return false;
            }
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            if (mGoodsDetailBean == null) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            bundle.putString("goodsName", mGoodsDetailBean.getGoodsName());
            // The appeal screen receives the SKU image and the first tier price as the goods
            // price.
            bundle.putString("goodsImg", mGoodsDetailBean.getGoodsSkuImg());
            bundle.putString("goodsPrice", mGoodsDetailBean.getGoodsPrice1());
            bundle.putString("shopName", mGoodsDetailBean.getShopName());
            ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_goods_collect, R.id.tv_goods_share, R.id.ll_factory_collect, R.id.ll_selected_sku,
            R.id.tv_bottom_buy, R.id.tv_bottom_add_pur_order, R.id.tv_factory_recommend_more, R.id.tv_find_good_more,
            R.id.ll_bottom_kefu, R.id.ll_to_factory, R.id.ll_bottom_factory, R.id.ll_goods_comment, R.id.tv_all_comment,
            R.id.tv_comment_rate, R.id.rl_factory, R.id.ll_bottom_purchase_order})
    public void onViewClicked(View view) {
        // Every bound control, including share and the "more" links, sends a logged-out user to
        // login and does nothing else.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_goods_collect:
                // The goods use collect type "0" and the shop uses "1"; each passes its current
                // flag so the request toggles it.
                collect("0", mGoodsId, isCollectedGoods);
                break;
            case R.id.tv_goods_share:
                share();
                break;
            case R.id.ll_factory_collect:
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_selected_sku:
                // The SKU-based actions need a loaded SKU list and only show a toast otherwise.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // Dismissing the old popup runs its dismiss listener, which restores the window
                // alpha and refreshes the selected-SKU label, before the new popup dims the window
                // again.
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, SELECT_SKU);
                // Anchored at the bottom of the window through the bottom button bar.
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
            case R.id.tv_bottom_add_pur_order:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, ADD_PUR_ORDER);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_factory_recommend_more:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.ll_bottom_purchase_order:
                ActivityUtils.startActivity(PurchaseOrderActivity.class);
                break;
            case R.id.ll_bottom_kefu:
                //聊天界面
                if (mShopRcToken == null)
                    return;
                ChatInfo info = new ChatInfo();
                info.setId(mShopRcToken);
                info.setType(TIMConversationType.C2C);
                // Goods details go to chat only when the detail has loaded; otherwise a null
                // ChatGoods is passed.
                ChatGoods goods = null;
                if (mGoodsDetailBean != null) {
                    goods = new ChatGoods();
                    goods.setGoodsId(mGoodsDetailBean.getGoodsId());
                    goods.setGoodsImg(mGoodsDetailBean.getGoodsImg());
                    goods.setGoodsName(mGoodsDetailBean.getGoodsName());
                    goods.setGoodsUnit(mGoodsDetailBean.getGoodsUnit());
                    goods.setGoodsSales(mGoodsDetailBean.getGoodsSales());
                    goods.setGoodsPrice1(mGoodsDetailBean.getGoodsPrice1());
                    // The second price and the activity description are sent empty for this goods
                    // type.
                    goods.setGoodsPrice2("");
                    goods.setGoodsType(mGoodsType);
                    goods.setActDesc("");
                }
                ActivityUtils.startChatActivityForGoods(this, info, goods, mGoodsType);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate: {
                // The full comment list opens only when the preview holds at least one comment.
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle1);
                }
            }
            break;
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
            case R.id.rl_factory:
                //厂家首页
                if (mShopId != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle2);
                }
                break;
            default:
                break;
        }
    }

    private void dismissPop() {
        // Closes the popup only if it exists and is still showing, so calling it twice is
        // harmless.
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    /**
     * 设置背景透明度
     *
     * @param alpha 透明度
     */
    public void backgroundAlpha(float alpha) {
        // Dims or restores the whole activity window; popups set it to 0.5 when created, and their
        // dismiss listener restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //1.0表示完全不透明，0.0表示完全透明
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on every popup dismissal, however it was triggered: close icon, outside touch, a
     * confirm action or replacement by a new popup.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            //pop消失时恢复背景透明度
            backgroundAlpha(1f);
            //设置sku控件所选的商品规格
            setSelectSkuName();
        }
    }

    /**
     * 设置sku控件所选的商品规格：skuValue1
     */
    private void setSelectSkuName() {
        // Joins skuValue1 of every SKU with a positive count, then drops the trailing comma; for
        // example, red with 2, blue with 0 and green with 1 give "red,green". With no SKU list the
        // label is left untouched.
        StringBuilder skuValue = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku goodsSku : mSkuList) {
                if (goodsSku.getSelectNum() > 0) {
                    skuValue.append(goodsSku.getSkuValue1()).append(",");
                }
            }
            if (skuValue.length() > 0) {
                //去掉尾部","号
                skuValue.deleteCharAt(skuValue.length() - 1);
                tvSelectedSkuContent.setText(skuValue);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * Bottom sheet for choosing per-SKU quantities; as an inner class it reads and writes the
     * activity's SKU list, tier prices and selectTotalNum directly, and its confirm buttons call
     * the activity's cart and checkout requests.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {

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
        private Context context;
        private GoodsSkuAdapter mSkuAdapter;
        private List<GoodsSku> skuList;

        /**
         * Starts at −1 so the first setSkuContent(0) always loads the image.
         */
        private int mCurPosition = -1;
        private int type;

        public SkuPopupWindow(Context context, int type) {
            super(context);
            this.context = context;
            this.type = type;
            // Aliases the activity's list, so counts set here are what addShopCart, toWscBalance
            // and setSelectSkuName read.
            skuList = mSkuList;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // The view fields are null until the generated binding fills them, so binding must
            // come before the mode switch and the adapter setup.
            ButterKnife.bind(this, view);

            // Buy and add-to-order modes show a single confirm button with the total price row;
            // select mode hides the total and shows both the add-to-order and buy buttons.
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
                default:
                    break;
            }

            // Shows the first SKU's image and a price computed from the selectTotalNum carried
            // over from earlier popups.
            setSkuContent(0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setNestedScrollingEnabled(false);
            recyclerSku.setLayoutManager(layoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);

            // Window setup comes last; it also dims the background and registers the dismiss
            // listener.
            setPopupWindow(view);
        }

        /**
         * 设置sku的内容字段
         * @param position 控件的所属的第position个item
         */
        private void setSkuContent(int position) {
            // The image and name reload only when the edited row changes, so typing into the same
            // row only refreshes the price.
            if (ListUtil.isEmpty(skuList)) {
                return;
            }
            if (mCurPosition != position) {
                mCurPosition = position;
                Glide.with(mActivity).load(skuList.get(position).getGoodsImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                tvSkuGoodsName.setText(mGoodsDetailBean.getGoodsName());
            }

            setTotalPrice();
        }

        /**
         * 按所选总数量所在的价格区间设置单价和总价
         */
        private void setTotalPrice(){
            // The tier is chosen by the total across all SKUs, and that one unit price multiplies
            // the whole total; for example, with tiers starting at 1, 50 and 100 and prices 10, 9
            // and 8, a total of 60 shows 9 and 60×9.
            String totalPrice;
            switch (sectionNum) {
                case 1:
                    tvSkuPrice.setText(GlobalUtils.getPrice(price1));
                    totalPrice = CurrencyUtils.multiply(
                            CurrencyUtils.toBigDecimal(price1), new BigDecimal(selectTotalNum)).toString();
                    break;
                case 2:
                    //有两个区间
                    if (selectTotalNum < wsNum2){
                        tvSkuPrice.setText(GlobalUtils.getPrice(price1));
                        totalPrice = CurrencyUtils.multiply(
                                CurrencyUtils.toBigDecimal(price1), new BigDecimal(selectTotalNum)).toString();
                    }else {
                        tvSkuPrice.setText(GlobalUtils.getPrice(price2));
                        totalPrice = CurrencyUtils.multiply(
                                CurrencyUtils.toBigDecimal(price2), new BigDecimal(selectTotalNum)).toString();
                    }
                    break;
                case 3:
                    //有三个区间
                    if (selectTotalNum < wsNum2){
                        tvSkuPrice.setText(GlobalUtils.getPrice(price1));
                        totalPrice = CurrencyUtils.multiply(
                                CurrencyUtils.toBigDecimal(price1), new BigDecimal(selectTotalNum)).toString();
                    }else if (selectTotalNum<wsNum3) {
                        tvSkuPrice.setText(GlobalUtils.getPrice(price2));
                        totalPrice = CurrencyUtils.multiply(
                                CurrencyUtils.toBigDecimal(price2), new BigDecimal(selectTotalNum)).toString();
                    }else {
                        tvSkuPrice.setText(GlobalUtils.getPrice(price3));
                        totalPrice = CurrencyUtils.multiply(
                                CurrencyUtils.toBigDecimal(price3), new BigDecimal(selectTotalNum)).toString();
                    }
                    break;
                default:
                    // A tier count outside 1 to 3 shows a zero total and leaves the unit price
                    // text unchanged.
                    totalPrice = "0.0";
                    break;
            }
            tvTotalPrice.setText(totalPrice);
        }

        /**
         * 设置PopupWindow参数
         *
         * @param view PopupWindow布局
         */
        private void setPopupWindow(View view) {
            // 设置PopupWindow的View
            this.setContentView(view);
            // 设置PopupWindow的宽和高
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Input mode and resize let the keyboard appear for the quantity fields and shrink the
            // window instead of covering them.
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置PopupWindow弹出窗体可点击
            this.setOutsideTouchable(true);
            // Focusable lets the quantity EditTexts take input, and outside touches dismiss the
            // window.
            this.setFocusable(true);
            // 设置PopupWindow弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims the activity while the popup is open; PpwDismissListener restores it to 1.
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            // Releasing a touch above the top of the SKU panel, in the transparent part of the
            // content view, dismisses the popup; the listener consumes every touch that reaches
            // the content view.
            view.setOnTouchListener((v, event) -> {
                int upHeight = view.findViewById(R.id.ll_sku).getTop();
                // 如果点击了popupwindow的外部，popupwindow也会消失
                int upY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (upY < upHeight) {
                        dismiss();
                    }
                }
                return true;
            });
        }

        @Override
        public void onTextChanged(EditText editText, int position) {
            String input = editText.getText().toString();
            // Non-digit text or a value beyond int range makes parseInt throw; empty text counts
            // as 0. No upper limit is applied here, unlike the plus button.
            if (!TextUtils.isEmpty(input)) {
                skuList.get(position).setSelectNum(Integer.parseInt(input));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // The total is recomputed from every row, not adjusted by the change, so edits to any
            // row stay consistent.
            selectTotalNum = 0;
            for (int i = 0; i < skuList.size(); i++) {
                selectTotalNum += skuList.get(i).getSelectNum();
            }
            setSkuContent(position);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Plus stops at the SKU's stock and minus stops at 0; for example, with stock 5 and
            // count 5, plus leaves 5.
            int selectNum = skuList.get(position).getSelectNum();
            int skuNum = skuList.get(position).getSkuNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    if (selectNum < skuNum) {
                        ++selectNum;
                    }
                    break;
                case R.id.iv_sum_reduce:
                    if (selectNum > 0) {
                        --selectNum;
                    } else {
                        selectNum = 0;
                    }
                    break;
                default:
                    break;
            }

            // This method writes only to the row's EditText and never calls setSelectNum; the
            // stored count and the total change through onTextChanged. When the row's view is not
            // found, nothing changes.
            EditText editSelectNum = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editSelectNum != null) {
                String numStr = String.valueOf(selectNum);
                editSelectNum.setText(numStr);
                // The cursor moves to the end of the new number when the field's length allows it.
                if (numStr.length() <= editSelectNum.length())
                    editSelectNum.setSelection(numStr.length());
            }
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    this.dismiss();
                    break;
                case R.id.tv_to_purchase_order:
                    // The minimum order is checked against the total across all SKUs; for example,
                    // with a minimum of 10, counts 4 and 5 give 9 and are rejected.
                    if (selectTotalNum < wsNum1) {
                        ToastUtils.showShort("选择的数量不能低于起订量");
                        return;
                    }
                    // The cart request starts and the popup closes at once; the request's own
                    // callbacks close it again, which is harmless.
                    addShopCart();
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    if (selectTotalNum < wsNum1) {
                        ToastUtils.showShort("选择的数量不能低于起订量");
                        return;
                    }
                    // Buy and select modes go to checkout, and add-to-order mode adds to the cart;
                    // checkout leaves the popup open.
                    switch (type) {
                        case BUY_GOODS:
                            toWscBalance();
                            break;
                        case ADD_PUR_ORDER:
                            addShopCart();
                            break;
                        case SELECT_SKU:
                            toWscBalance();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 获取最小值
     */
    private int minNum(int wsNum1, int wsNum2, int wsNum3) {
        // Treats a zero second or third quantity as missing; for example, (10, 0, 5) gives 5,
        // while a zero first quantity makes the result 0, because the later checks never replace a
        // zero minimum.
        int min = wsNum1;
        if (wsNum1 != 0 && wsNum2 != 0) {
            min = wsNum1 < wsNum2 ? wsNum1 : wsNum2;
        }
        if (min != 0 && wsNum3 != 0) {
            min = min < wsNum3 ? min : wsNum3;
        }
        return min;
    }
}
