/*
 * Shows a flash-sale product page and handles its actions: the product, the shop, comments, two
 * recommendation carousels, a countdown, sharing and a SKU picker that leads to checkout. onCreate
 * reads the goods id from the intent, sets up the views, then requests the product detail. When
 * that detail arrives it fills the page, stores the shop id, SKU list and minimum order quantity,
 * and then starts the comment request and the two goods-list requests. Touching a section title
 * scrolls the page, and scrolling fades in the toolbar and the tab bar. The SKU popup edits the
 * selected quantities on the activity's own SKU list, and checkout and the "selected" summary both
 * read those quantities.
 */
package com.tl.mailaimai.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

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
import com.tl.mailaimai.bean.DisctGoodsDetailBean;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.bean.WscBalanceBean;
import com.tl.mailaimai.common.ViewPagerChangeListener;
import com.tl.mailaimai.common.banner.GlideImageLoader;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AppealMsgActivity;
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
import com.tl.mailaimai.view.TabWithScrollView;
import com.tl.mailaimai.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FlashSaleGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.time_dec)
    TextView timeDec;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_max_buy_num)
    TextView tvMaxBuyNum;
    @BindView(R.id.tv_goods_orig_price)
    TextView tvGoodsOriginPrice;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade)
    TextView tvFactoryGrade;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.tv_to_factory)
    TextView tvToFactory;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.ll_indicator_factory_recommend) //工厂推荐
            LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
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
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.tab_scroll_view)
    TabWithScrollView tabScrollView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    /**
     * Tab titles, in the same order as the four anchor views passed to tabScrollView in initView.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};
    private String mGoodsId;
    DisctGoodsDetailBean mGoodsDetailBean;
    /**
     * Replaced by a fresh list each time the product detail loads, and shared by reference with
     * every SkuPopupWindow, so quantities picked in the popup stay on these GoodsSku objects after
     * it closes.
     */
    private List<GoodsSku> mSkuList;
    private String mShopId;
    private String mShareUrl;
    private String mShopRcToken;
    /**
     * Set from the detail response (a nonzero shopCollect means collected) and inverted after each
     * successful collect call; it also decides which state collect() asks the server for.
     */
    private boolean isCollectedShop;   //是否收藏该店铺
    private List<GoodsCmtListBean.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;
    /**
     * Minimum total quantity across all SKUs; the popup's confirm button refuses checkout below
     * it.
     */
    private int minBuyNum;
    /**
     * Read from the intent extras; Bundle.getInt returns 0 when the key is absent. It is passed
     * along when opening the customer-service chat.
     */
    private int mGoodsType;
    /**
     * Scroll distance over which the toolbar and tabs fade in, taken from the banner's measured
     * height.
     */
    private int mGradualHeight;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_flash_sale;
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
        // Without extras, mGoodsId stays null and the detail request is sent with a null goods id.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        // initView must run before loadData, because the detail callbacks write into the comment
        // adapter and lists that initView creates.
        initView();
        loadData();
    }

    /**
     * Sets the page up for its first, transparent state: the tabs are invisible, the toolbar is
     * fully transparent and the purchase-order buttons are hidden. tabHeight adds the toolbar
     * height, the status bar height and 5dp, and is used to push the scroll view down below the
     * overlaid bars.
     */
    private void initView() {
        //此处的判定高度只适用在沉浸状态栏、隐藏ActionBar第一次进入时判定的高度
        int tabHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(layoutManager);
        recyclerComment.setNestedScrollingEnabled(false);
        // The adapter keeps this exact list, so setComment edits it in place rather than replacing
        // it.
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);
        //设置指示器滑动区域
        List<View> mIndicatorScrolls = new ArrayList<>();
        mIndicatorScrolls.add(llBanner);
        mIndicatorScrolls.add(llGoodsComment);
        mIndicatorScrolls.add(llRecommend);
        mIndicatorScrolls.add(llGoodsDetailImg);
        // The anchors go in the same order as mTabList: banner for the goods tab, comments,
        // recommendations, then the detail image.
        tabScrollView.setAnchorList(mIndicatorScrolls);
        for (String item : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(item));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(tabHeight);
        // Every scroll passes the current scrollY to setBgAlphaChange, which drives the fade
        // effect.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> setBgAlphaChange(scrollY, mGradualHeight));
    }

    /**
     * 滑动到banner下面设置普通颜色
     */
    private void setBgAlphaChange(int scrollY, float mGradualHeight) {
        // There are three ranges. At or above the top the bars are transparent. Inside the banner
        // height they fade in proportion to the scroll. Past the banner they are opaque. The
        // division uses a float height, so the alpha is fractional.
        if (scrollY <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (scrollY < mGradualHeight) {
            //在banner高度范围内按滑动距离渐变
            float alpha = scrollY / mGradualHeight;
            // The tab bar is only shown once it is 30% opaque. For example, with a 600px banner,
            // scrollY 150 gives alpha 0.25, so the tabs are hidden and the toolbar alpha is 63.
            // scrollY 300 gives alpha 0.5, so the tabs are visible and the toolbar alpha is 127.
            if (alpha > 0.3F) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(alpha);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (alpha * 255)));
        } else {
            //接近上滑
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    /**
     * Loads the product detail on an IO thread and handles the result on the main thread.
     * bindToLifecycle ties the request to this activity's lifecycle. The loading indicator is
     * stopped both on failure and on finish.
     */
    private void getGoodsDetail() {
        mApiHelper.getDisctGoodsDetail(GlobalFun.getUserId(), mGoodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DisctGoodsDetailBean>() {
                    @Override
                    public void onSuccess(DisctGoodsDetailBean goodsDetailBean) {
                        // setGoodsDetail has to run first, because it sets mShopId, which the shop
                        // recommendation request below uses. The two goods-list calls differ only
                        // in whether a shop id is passed.
                        setGoodsDetail(goodsDetailBean);
                        getGoodsCmtList();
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

    /**
     * 获取商品评价列表
     */
    private void getGoodsCmtList() {
        // Requests the first page of comments; failures are ignored and the comment section keeps
        // its layout state.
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
     * 获取商品列表
     * shopId 店铺id
     */
    private void getNgGoodsList(String shopId) {
        // One method serves both carousels: a shop id asks for that shop's goods, and null asks
        // for platform-wide goods in the user's town.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // The response is routed by the same argument. An empty or null shopId
                        // goes to the find-goods carousel, so if the detail had no shop id, both
                        // responses would fill that carousel.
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
     * 收藏与取消收藏
     *
     * @param type          收藏类型，1 为店铺收藏
     * @param unique        店铺或商品id
     * @param isCollectShop 是否已经收藏
     */
    private void collect(String type, String unique, final boolean isCollectShop) {
        // The last argument is the desired new state: if the shop is currently collected, false is
        // sent to remove the collection, otherwise true is sent to add it.
        mApiHelper.collect(GlobalFun.getUserId(), type, unique, !isCollectShop)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The local flag is only inverted after the server confirms, so a failed
                        // request leaves the label unchanged. The success toast is shown only when
                        // collecting, not when un-collecting.
                        isCollectedShop = !isCollectShop;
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
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Builds the order from every SKU with a positive selected quantity, each carrying this page's
     * goods id, and asks the server to settle it for this shop. On success it opens the order
     * confirmation page with both the goods list and the settlement result.
     */
    private void toGoBalance() {
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsSku item : mSkuList) {
            if (item.getSelectNum() > 0) {
                BuyGoods goods = new BuyGoods();
                goods.setSkuId(item.getSkuId());
                goods.setGoodsBuyNum(item.getSelectNum());
                goods.setGoodsId(mGoodsId);
                buyGoods.add(goods);
            }
        }
        mApiHelper.toWscBalance(GlobalFun.getUserId(), mShopId, buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscBalanceBean>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed both on failure and on finish.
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

    private void setGoodsDetail(DisctGoodsDetailBean goodsDetailBean) {
        // A new list instance is created here, so a popup created earlier keeps its reference to
        // the old list.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = goodsDetailBean;
        mShopId = goodsDetailBean.getShopId();
        mShareUrl = goodsDetailBean.getShareUrl();
        mShopRcToken = goodsDetailBean.getShopRcToken();
        minBuyNum = goodsDetailBean.getMinBuyNum();
        // Any nonzero shopCollect value counts as collected.
        isCollectedShop = goodsDetailBean.getShopCollect() != 0;
        mSkuList.addAll(goodsDetailBean.getGoodsSku());
        //商品Banner图
        setBanner(goodsDetailBean.getGoodsImg());
        tvGoodsName.setText(goodsDetailBean.getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), goodsDetailBean.getGoodsSales()));
        tvGoodsCurPrice.setText(goodsDetailBean.getGoodsCurPrice());
        tvMaxBuyNum.setText("限购" + goodsDetailBean.getMaxBuyNum() + goodsDetailBean.getGoodsUnit());
        // The struck-through original price is only filled when the server sends one; otherwise
        // the view keeps its layout text.
        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsOrigPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(goodsDetailBean.getGoodsOrigPrice()));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //起步件数
        if (goodsDetailBean.getMinBuyNum() > 0) {
            if (!TextUtils.isEmpty(goodsDetailBean.getGoodsUnit())) {
                tvActiveContent.setText(goodsDetailBean.getMinBuyNum() + goodsDetailBean.getGoodsUnit() + "起订");
            } else {
                tvActiveContent.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getMinBuyNum()));
            }
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), goodsDetailBean.getStart_freight()));
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + goodsDetailBean.getInc_freight() + "元/" + goodsDetailBean.getGoodsUnit());
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getDetailaddr())) {
            tvLogisticsAddress.setText(goodsDetailBean.getDetailaddr());
        }
        Glide.with(this).load(goodsDetailBean.getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(goodsDetailBean.getShopName());
        // Converts a 0-5 shop score to a whole percentage, for example "4.5" gives 4.5 / 5 * 100 =
        // 90. Double.parseDouble throws on a null or non-numeric score.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) (Double.parseDouble(goodsDetailBean.getShopScore()) / 5 * 100)));
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsDesc())) {
            // The long description image is downloaded to a file and decoded into a bitmap by
            // hand. Returning false from both callbacks lets Glide continue its normal handling.
            Glide.with(FlashSaleGoodsDetailActivity.this).downloadOnly().load(goodsDetailBean.getGoodsDesc()).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        FileInputStream fis = new FileInputStream(resource);
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        ivDetailImg.setImageBitmap(bitmap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        }
        //结束时间
        refreshTime(goodsDetailBean.getActStartTime(), goodsDetailBean.getActEndTime());
    }

    /**
     * Both the countdown and its label are hidden unless both times are present. Parsing errors
     * are caught, which leaves the views as they were.
     */
    private void refreshTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        } else {
            try {
                long startMillis = TimeUtils.string2Millis(startTime); //将时间日期字符串转换为时间戳
                long endMillis = TimeUtils.string2Millis(endTime);
                // A start time in the past means the sale is running, so the countdown targets the
                // end time in red. A future start time means the countdown targets the start time
                // in the normal color.
                if ((startMillis - System.currentTimeMillis()) < 0) {
                    timeDec.setText("距离结束:");
                    timeDec.setTextColor(getResources().getColor(R.color.color_font_red));
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    // The end listener is registered before start so that a running sale switches
                    // to the ended text when the countdown reaches zero.
                    countdownView.setOnCountdownEndListener(cv -> {
                        timeDec.setText("活动已结束");
                        countdownView.setVisibility(View.GONE);
                    });
                    // The remaining time is computed again for start; if the end has already
                    // passed, the ended text is shown and no countdown runs.
                    if (endMillis - System.currentTimeMillis() > 0) {
                        countdownView.start(endMillis - System.currentTimeMillis()); // 开始倒计时
                    } else {
                        timeDec.setText("活动已结束");
                        countdownView.setVisibility(View.GONE);
                    }
                } else {
                    timeDec.setText("距离开始:");
                    timeDec.setTextColor(getResources().getColor(R.color.color_font_normal));
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(startMillis - System.currentTimeMillis()); // 开始倒计时
                    // When the countdown to the start finishes, refreshTime runs again with the
                    // same times. The start is then in the past, so it switches to the countdown
                    // to the end.
                    countdownView.setOnCountdownEndListener(cv -> refreshTime(startTime, endTime));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setBanner(List<String> images) {
        if (ListUtil.isEmpty(images)) {
            return;
        }
        // The list is copied into an ArrayList because Bundle.putStringArrayList requires one. The
        // same copy is handed to the photo viewer, with the tapped position, when a banner image
        // is clicked.
        ArrayList<String> list = new ArrayList<>(images);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.isAutoPlay(false);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", list);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 显示评价
     */
    private void setComment(GoodsCmtListBean bean) {
        // Only the first returned comment is shown as a preview; the full list opens in
        // CommentListActivity.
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
     * 工厂推荐列表
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
        }
        // Page height is one third of the screen width minus 40dp, plus 46dp. For example, on a
        // 1080px-wide screen at density 3: (1080 - 120) / 3 + 138 = 458px.
        ViewGroup.LayoutParams lp = vpFactoryRecommend.getLayoutParams();
        lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(lp);
        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> mBestGoodsList = new ArrayList<>();
        // The goods are split into pages of three and capped at three pages. For example, 2 items
        // make one page, 5 make [0,3) and [3,5), 7 make [0,3), [3,6) and [6,7), and 12 are cut at
        // index 9. The page lists are subList views of the response list.
        if (goodsList.size() <= 3) {
            mBestGoodsList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            mBestGoodsList.add(goodsList.subList(0, 3));
            mBestGoodsList.add(goodsList.subList(3, goodsList.size()));
        } else {
            mBestGoodsList.add(goodsList.subList(0, 3));
            mBestGoodsList.add(goodsList.subList(3, 6));
            mBestGoodsList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(mBestGoodsList.size());
        indicator.setCurrentPosition(0);
        // Old indicators are removed first, so calling this again replaces the indicator instead
        // of stacking a second one.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, mBestGoodsList));
    }

    /**
     * 平台找货列表
     */
    private void setFindGood(NgGoodsListBean bean) {
        // This is the same paging and sizing as setFactoryRecommend, applied to the platform
        // find-goods carousel.
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        } else {
            llFindGood.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams lp = vpFindGood.getLayoutParams();
        lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(lp);

        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> mBestGoodsList = new ArrayList<>();
        if (goodsList.size() <= 3) {
            mBestGoodsList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            mBestGoodsList.add(goodsList.subList(0, 3));
            mBestGoodsList.add(goodsList.subList(3, goodsList.size()));
        } else {
            mBestGoodsList.add(goodsList.subList(0, 3));
            mBestGoodsList.add(goodsList.subList(3, 6));
            mBestGoodsList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(mBestGoodsList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        vpFindGood.setAdapter(new RecommendPagerAdapter(this, mBestGoodsList));
    }

    /**
     * Opens a bottom sheet; tapping share builds a poster bitmap from one or two product images
     * with the name and prices and passes it to ShareUtils.WXshare. The image downloads are
     * nested, so the second one only starts once the first has been decoded.
     */
    private void share() {
        View myView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(myView);
        dialog.show();
        DrawableTextView tvShare = myView.findViewById(R.id.tv_share);
        TextView tvFinishShare = myView.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(view -> dialog.dismiss());
        tvShare.setOnClickListener(view -> {
            // Nothing is shared until the detail has loaded and has at least one SKU.
            if (mGoodsDetailBean == null || ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                return;
            }
            //面值金额处理
            List<Double> goodsPrice = new ArrayList<>();
            // Every entry is parsed from the same goods-level current price, one entry per SKU, so
            // the value kept below comes from that single price.
            for (int i = 0; i < mGoodsDetailBean.getGoodsSku().size(); i++) {
                goodsPrice.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsCurPrice()));
            }
            double cur_price = 0;
            if (goodsPrice.size() > 1) {
                for (int i = 0; i < goodsPrice.size() - 1; i++) {
                    cur_price = Double.min(goodsPrice.get(i), goodsPrice.get(i + 1));
                }
            } else {
                cur_price = goodsPrice.get(0);
            }
            double finalCur_price = cur_price;
            // The first gallery image is required here; getGoodsImg().get(0) throws if the list is
            // empty, and the surrounding try only covers the callback body.
            Glide.with(this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        FileInputStream fis = new FileInputStream(resource);
                        Bitmap mBitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        // The poster image is fixed at 200x200. The full-size decode is recycled
                        // at once, since only the scaled copy is used after this.
                        Bitmap mBitmap200 = Bitmap.createScaledBitmap(mBitmap, 200, 200, true);
                        mBitmap.recycle();
                        // With fewer than two gallery images the poster uses one image. Otherwise
                        // the second image is downloaded on the main handler and merged beside the
                        // first scaled bitmap.
                        if (mGoodsDetailBean.getGoodsImg().size() < 2) {
                            if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                Bitmap bitmap = ImageUtils.mergeBitmap(mBitmap200, 3, mGoodsDetailBean.getGoodsName(), finalCur_price + "/" + mGoodsDetailBean.getGoodsUnit(), mGoodsDetailBean.getGoodsOrigPrice());

                                GlobalFun.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareUtils.WXshare(FlashSaleGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(), 3, bitmap);
                                    }
                                });
                            }
                        } else {
                            // The second Glide request is posted to the main handler because
                            // Glide.with on an activity has to be called from the main thread.
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(FlashSaleGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                FileInputStream fis = new FileInputStream(resource);
                                                Bitmap mBitmaps = BitmapFactory.decodeStream(fis);
                                                fis.close();
                                                Bitmap mBitmap2 = Bitmap.createScaledBitmap(mBitmaps, 200, 200, true);
                                                mBitmaps.recycle();
                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                                    Bitmap bitmap = ImageUtils.mergeBitmap(mBitmap200, mBitmap2, 3, mGoodsDetailBean.getGoodsName(), finalCur_price + "/" + mGoodsDetailBean.getGoodsUnit(), mGoodsDetailBean.getGoodsOrigPrice());

                                                    GlobalFun.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ShareUtils.WXshare(FlashSaleGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(), 3, bitmap);
                                                        }
                                                    });
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            return false;
                                        }
                                    }).preload();
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opening an appeal needs both the loaded detail, which supplies the name, image and
        // price, and a logged-in user. Otherwise the menu selection is left unhandled.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null || mGoodsDetailBean == null) return false;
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
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_goods_share, R.id.ll_bottom_factory, R.id.ll_bottom_kefu,
            R.id.tv_bottom_buy, R.id.tv_factory_recommend_more, R.id.tv_find_good_more,
            R.id.ll_to_factory, R.id.ll_factory_collect, R.id.rl_factory,
            R.id.ll_goods_comment, R.id.tv_all_comment, R.id.tv_comment_rate,
            R.id.ll_selected_sku})
    public void onViewClicked(View view) {
        // Every click handled here requires a login. Logged-out users are sent to LoginActivity
        // before any id is checked, so even viewing comments or the shop needs a login.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_factory_collect:
                // "1" is the shop collection type. The current isCollectedShop is passed so that
                // collect() can request the opposite state.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.rl_factory:
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
                if (mShopId != null) {
                    Bundle factoryBundle = new Bundle();
                    factoryBundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, factoryBundle);
                }
                break;
            case R.id.ll_bottom_kefu:
                // The chat opens with the shop's token as the peer id; goods details are attached
                // only if the detail has loaded, with prices taken from the first SKU.
                if (mShopRcToken == null) return;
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
                    if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                        chatGoods.setGoodsPrice1(mGoodsDetailBean.getGoodsSku().get(0).getGoodsCurPrice());
                        chatGoods.setGoodsPrice2(mGoodsDetailBean.getGoodsSku().get(0).getGoodsOrigPrice());
                    }
                    chatGoods.setGoodsSales(mGoodsDetailBean.getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(mGoodsDetailBean.getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.tv_bottom_buy:
                // Both the buy button and the selected-SKU row open the same popup, anchored to
                // the bottom button bar, but only once the SKU list has entries.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                new SkuPopupWindow(this).showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_factory_recommend_more:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.iv_goods_share:
                share();
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.ll_selected_sku:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                new SkuPopupWindow(this).showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle commentBundle = new Bundle();
                    commentBundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, commentBundle);
                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims or restores the whole activity window; the popup sets it to 0.5 and the dismiss
        // listener sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the first SKU value of every SKU with a positive quantity, comma-separated, for
     * example "Red,Blue". The trailing comma is removed, and the text is cleared when nothing is
     * selected.
     */
    private void setSelectSkuName() {
        StringBuilder sb = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku item : mSkuList) {
                if (item.getSelectNum() > 0) {
                    sb.append(item.getSkuValue1()).append(",");
                }
            }
            if (sb.length() > 0) {
                //删除最后一个逗号
                sb.deleteCharAt(sb.length() - 1);
                tvSelectedSkuContent.setText(sb);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * Bottom popup for picking a quantity per SKU. Its header shows the last SKU touched, and the
     * footer shows the total of price times quantity over all SKUs. Quantities are written to the
     * activity's GoodsSku objects, and confirming goes to toGoBalance once the minimum order is
     * met.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {
        ImageView ivSkuImg;
        TextView tvSkuPrice;
        TextView tvSkuOrigPrice;
        TextView tvSkuGoodsName;
        ImageView ivSkuClose;
        RecyclerView recyclerSku;
        TextView tvTotalPrice;
        TextView tvToPurchaseOrder;
        TextView tvToBuy;
        LinearLayout llTotalPrice;
        LinearLayout llSku;
        private Context context;
        private List<GoodsSku> skuList;
        /**
         * Starts at -1 so that the first setSkuContent(0) fills the header; later calls for the
         * same position skip reloading the header.
         */
        private int mCurPosition = -1;
        private GoodsSkuAdapter mSkuAdapter;

        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            // This is the same list object as the activity's mSkuList, not a copy, so quantities
            // set here are what toGoBalance and setSelectSkuName read.
            skuList = mSkuList;
            View inflate = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // The popup's views are bound before the lines below use tvToBuy and the other fields.
            ButterKnife.bind(this, inflate);
            //团购商品
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // This fills the header from the first SKU and computes the starting total from any
            // quantities left over from an earlier popup.
            setSkuContent(0);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(manager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            setPopupWindow(inflate);
        }

        private void setSkuContent(int position) {
            // The header only changes when the position differs, but the total below is recomputed
            // on every call because a quantity may have changed.
            if (!ListUtil.isEmpty(this.skuList) && mCurPosition != position) {
                mCurPosition = position;
                Glide.with(mActivity).load(skuList.get(position).getGoodsImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCurPrice()));
                if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsOrigPrice()));
                    tvSkuOrigPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    /* 字体有删除线*/
                    tvSkuOrigPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSkuOrigPrice.setVisibility(View.GONE);
                }
                tvSkuGoodsName.setText(mGoodsDetailBean.getGoodsName());
            }
            setTotalPrice();
        }

        /**
         * Sums price times selected quantity for every SKU using BigDecimal helpers, starting from
         * "0.0". For example, 2 of a 12.5 SKU plus 1 of a 3 SKU adds up to 28, shown with the
         * scale the helpers return.
         */
        private void setTotalPrice() {
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String curPrice = skuList.get(i).getGoodsCurPrice();
                int selNum = skuList.get(i).getSelectNum();
                totalPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(curPrice), new BigDecimal(selNum))).toString();
            }
            tvTotalPrice.setText(totalPrice);
        }

        private void setPopupWindow(View v) {
            // A touch released above the top of the ll_sku panel, in the transparent area of the
            // content view, closes the popup. Returning true consumes every touch on the content
            // view.
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int height = v.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            setContentView(v);
            //设置弹出窗体的宽
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的高
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体可点击
            setFocusable(true);
            //键盘弹出后窗口仍可见
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            //点击外部消失
            setOutsideTouchable(true);
            // A background drawable is set together with setOutsideTouchable so that touches
            // outside the popup also dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            // The window is dimmed when the popup is built, not when it is shown;
            // PpwDismissListener restores it.
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            //从底部向上弹出
            setAnimationStyle(R.style.AnimBottom);
        }

        //数量输入框改变时更新该规格的选择数量
        @Override
        public void onTextChanged(EditText editText, int position) {
            // An empty field counts as 0. Integer.parseInt throws on text that is not a whole
            // number or does not fit in an int. After the quantity is stored, the header moves to
            // this row and the total is refreshed.
            String s = editText.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                skuList.get(position).setSelectNum(Integer.parseInt(s));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            setSkuContent(position);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The header image follows the tapped row, but the price and name are only updated by
            // setSkuContent.
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int i = view.getId();
            // The new quantity is not stored here. The value is written into the row's EditText,
            // and selectNum only changes when onTextChanged handles that text. Decrementing stops
            // at 0.
            int num = skuList.get(position).getSelectNum();
            switch (i) {
                case R.id.iv_sum_reduce:
                    if (num > 0) {
                        num--;
                    } else {
                        num = 0;
                    }
                    break;
                case R.id.iv_sum_add:
                    num++;
                    break;
            }
            // getViewByPosition returns null when the row's view is not available, and then the
            // tap changes nothing.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String str = String.valueOf(num);
                editText.setText(str);
                // The cursor is moved to the end only when the new text fits inside the field's
                // current length.
                if (str.length() <= editText.length()) {
                    editText.setSelection(str.length());
                }
            }
        }

        /**
         * Called by the binding's click listeners for the close icon and the confirm button.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    int selectNum = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        selectNum += skuList.get(i).getSelectNum();
                    }
                    // Checks the total across all SKUs, not each SKU. For example, with minBuyNum
                    // 10, quantities 4 and 3 give 7, so a toast is shown and checkout does not
                    // start.
                    if (selectNum < minBuyNum) {
                        ToastUtils.showShort("购买数量不得低于起订量");
                    } else {
                        toGoBalance();
                    }
                    break;
            }
        }
    }

    //实现了OnDismissListener接口，在PopupWindow消失时调用backgroundAlpha方法改变背景透明度
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the dimming applied when the popup was built, then refreshes the selected-SKU
            // summary from the quantities left on the shared list.
            backgroundAlpha(1.0f);
            setSelectSkuName();
        }
    }
}
