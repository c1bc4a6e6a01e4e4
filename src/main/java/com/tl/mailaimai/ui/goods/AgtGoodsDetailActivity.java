/*
 * Shows a consignment goods detail page and lets a logged-in user choose SKU quantities and apply
 * to sell the goods. onCreate reads the goods id, builds the tabbed scroll page and the comment
 * list, then requests the detail. Only after the detail arrives does it fetch the first comment
 * page and the two recommendation lists, because the shop id comes from the detail. The detail
 * fills shared state (mSkuList, mShopId, mGoodsDetailBean, the collect flag) that the click
 * handlers, the SKU popup and settlement read later. The popup edits selectNum on the same
 * GoodsSku objects held in mSkuList. Both the selected-SKU summary and the settlement request are
 * therefore built from those edits.
 */
package com.tl.mailaimai.ui.goods;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CommentAdapter;
import com.tl.mailaimai.adapter.GoodsSkuAdapter;
import com.tl.mailaimai.adapter.viewpager.RecommendPagerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtSaleBalanceBean;
import com.tl.mailaimai.bean.AgtSaleGoodsDetailBean;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.common.ViewPagerChangeListener;
import com.tl.mailaimai.common.banner.GlideImageLoader;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.ui.activity.AppealMsgActivity;
import com.tl.mailaimai.ui.common.CommentListActivity;
import com.tl.mailaimai.ui.common.FactoryRecommendListActivity;
import com.tl.mailaimai.ui.common.FindGoodListActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.order.confirm.AgtConfirmOrderActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.CurrencyUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.ShareUtils;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.TimeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.TabWithScrollView;
import com.tl.mailaimai.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 代销商品商详
 */
public class AgtGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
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
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tl_indicator)
    TabLayout tabLayout;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_goods_origin_price)
    TextView tvGoodsOriginPrice;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_check_out_time)
    TextView tvGoodsCheckOutTime;
    @BindView(R.id.tv_agt_ratio)
    TextView tvAgtRatio;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.tab_scroll_view)
    TabWithScrollView tabScrollView;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.ll_bottom_purchase_order)
    LinearLayout llBottomPurchaseOrder;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.ll_bottom_factory)
    LinearLayout llBottomFactory;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.iv_1)
    ImageView imageView1;
    @BindView(R.id.iv_2)
    ImageView imageView2;
    @BindView(R.id.v_1)
    View view1;
    @BindView(R.id.tv_1)
    TextView textView1;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.time_dec)
    TextView timeDec;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.tv_min_num)
    TextView tvMinNum;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;

    /**
     * Tab order must match the anchor order set in initView (banner, comments, recommendations,
     * detail image), because tab i scrolls to anchor i.
     */
    private String[] mTabList = new String[]{"商品", "评价", "推荐", "详情"};

    /**
     * Starts at 1 and is replaced by the detail's minimum buy number. The popup's confirm button
     * compares the summed quantity against it.
     */
    private int minBuyNum = 1;
    private String mGoodsId;
    private String mShopId;
    private String mShareUrl;
    private String mShopRcToken;  //商家聊天账号
    /**
     * Starts from the detail's shopCollect flag and is flipped only after a collect request
     * succeeds.
     */
    private boolean isCollectedShop;  //店铺是否已经收藏
    /**
     * The banner height measured in initView. It is the scroll distance over which the toolbar and
     * tabs fade from transparent to opaque.
     */
    private int mGradualHeight;

    private AgtSaleGoodsDetailBean mGoodsDetailBean;
    /**
     * Recreated on each detail load. SkuPopupWindow takes this same list instance, so quantities
     * typed in the popup are visible here.
     */
    private List<GoodsSku> mSkuList;
    private CommentAdapter mCommentAdapter;
    /**
     * Holds at most one comment, the first of page 1. Whether it is empty decides if the comment
     * area opens the full list.
     */
    private List<GoodsCmtListBean.Comment> mCommentList;
    private int mMinBuyNum;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        // Without extras mGoodsId stays null and the detail request is still sent with it.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
        }
        // initView must run before loadData, because the response callbacks write into
        // mCommentList and the adapter that initView creates.
        initView();
        loadData();
    }

    private void initView() {
        // The vertical offset of the floating tab bar: toolbar height plus status bar height plus
        // 5dp, so it sits just under the toolbar.
        int mTabTop = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // The tabs and toolbar start fully transparent over the banner. setBgAlphaChange fades
        // them in as the page scrolls.
        tabLayout.setAlpha(0f);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        tvBottomBuy.setText("申请代销");
        // This page only offers the consignment application, so the purchase-order entries are
        // hidden and the buy button is relabelled.
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);

        LinearLayoutManager commentManager = new LinearLayoutManager(this);
        commentManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(commentManager);
        // Nested scrolling is off so the comment list scrolls with the outer scroll view instead
        // of on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);
        List<View> viewList = new ArrayList<>();
        viewList.add(llBanner);
        viewList.add(llGoodsComment);
        viewList.add(llRecommend);
        viewList.add(llGoodsDetailImg);
        // The anchors are index-aligned with mTabList. Reordering either one makes the tabs jump
        // to the wrong section.
        tabScrollView.setAnchorList(viewList);

        //添加tab
        for (String title : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(mTabTop);

        // t is the vertical scroll offset. It drives the fade, measured against the banner height
        // captured above.
        tabScrollView.setOnScrollCallback((l, t, oldl, oldt) -> {
            setBgAlphaChange(t, mGradualHeight);
        });
    }

    /**
     * 改变标题栏背景和tab的透明度
     *
     * @param currentScrollY 当前Y值
     * @param gradientHeight 渐变的高度
     */
    private void setBgAlphaChange(int currentScrollY, float gradientHeight) {
        // At or above the top everything is transparent. The tab visibility is left as it was and
        // only its alpha drops to 0.
        if (currentScrollY <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (currentScrollY < gradientHeight) {
            //根据当前的滚动距离动态计算
            float scale = currentScrollY / gradientHeight;
            // currentScrollY is an int and gradientHeight a float, so the division is fractional.
            // With height 600 and scroll 150: scale 0.25, alpha 63.75, sent as 63.
            float alpha = scale * 255;
            // Below 30% the tabs are removed from layout, so taps do not reach nearly invisible
            // tabs. At scroll 300 of 600 they show at half opacity.
            if (scale > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) alpha));
        } else {
            // Past the banner the tabs and the white toolbar are fully opaque.
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    /**
     * The loading indicator stays up until the detail request fails or finishes. The follow-up
     * requests do not touch it.
     */
    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // bindToLifecycle disposes the request with the activity. The network call runs on the IO
        // scheduler and its results arrive on the main thread.
        mApiHelper.getAgtSaleGoodsDetail(GlobalFun.getUserId(), mGoodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleGoodsDetailBean>() {
                    @Override
                    public void onSuccess(AgtSaleGoodsDetailBean bean) {
                        // setGoodsDetail must run first, because it sets mShopId, which the shop
                        // recommendation request below needs.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        getNgGoodsList(mShopId);  //获取店铺推荐
                        // A null shop id selects the find-good list from the same endpoint.
                        getNgGoodsList(null);  //获取发现好货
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
     * 获取商品评价
     */
    private void getGoodsCmtList() {
        // Only page 1 is fetched. Failures are ignored, so the comment section keeps its initial
        // layout state.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * 获取店铺推荐（shopId为空时获取发现好货）
     */
    private void getNgGoodsList(String shopId) {
        // One endpoint serves both sections. The lambda-captured shopId decides which section
        // receives the result.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // If the detail carried an empty shop id, both responses end up in
                        // setFindGood.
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
     * 收藏
     */
    private void collect(String type, String targetId, boolean isCollect) {
        // The server receives the desired new state, the inverse of the current one. Passing true
        // therefore requests un-collecting.
        mApiHelper.collect(GlobalFun.getUserId(), type, targetId, !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The flag and the label change only on success, so a failed request
                        // leaves the displayed state unchanged. The toast is shown only when
                        // collecting.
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
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 去代销结算
     */
    private void toAgtSaleBalance() {
        // Only SKUs with a positive quantity are sent. For example, quantities 2, 0 and 3 give a
        // request with two BuyGoods entries.
        List<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsSku goodsSku : mSkuList) {
            if (goodsSku.getSelectNum() > 0) {
                BuyGoods buyGood = new BuyGoods();
                buyGood.setSkuId(goodsSku.getSkuId());
                buyGood.setGoodsBuyNum(goodsSku.getSelectNum());
                buyGood.setGoodsId(mGoodsId);
                buyGoods.add(buyGood);
            }
        }
        mApiHelper.toAgtSaleBalance(GlobalFun.getUserId(), mShopId, buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleBalanceBean>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opens when the request starts and is closed in both
                        // onFailed and onFinish.
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(AgtSaleBalanceBean bean) {
                        Bundle bundle = new Bundle();
                        // The cast is valid because buyGoods is an ArrayList. The confirm screen
                        // receives both the submitted lines and the server's settlement result.
                        bundle.putSerializable("goodsList", (Serializable) buyGoods);
                        bundle.putSerializable("bean", bean);
                        ActivityUtils.startActivity(AgtConfirmOrderActivity.class, bundle);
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
    private void setGoodsDetail(AgtSaleGoodsDetailBean bean) {
        // A fresh list replaces any previous one. A popup created after this call binds to the new
        // list and starts with its quantities.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        mShopId = bean.getShopId();
        mShareUrl = bean.getShareUrl();
        mShopRcToken = bean.getShopRcToken();
        // Any non-zero shopCollect counts as collected.
        isCollectedShop = bean.getShopCollect() != 0;
        mSkuList.addAll(bean.getGoodsSku());

        setBanner(bean.getGoodsImg());
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.sale_s), bean.getGoodsSales()));
        // The main price shows the cost price. The retail price (goodsCurPrice) goes to the
        // secondary line below.
        tvGoodsCurPrice.setText(bean.getGoodsCostPrice());
        if (!TextUtils.isEmpty(bean.getAgtRatio())) {
            tvAgtRatio.setText(bean.getAgtRatio());
        }

        // Copies the detail's minimum into both the visible label and minBuyNum, which the popup's
        // confirm check uses.
        if (!TextUtils.isEmpty(String.valueOf(bean.getMinbuynum()))) {
            tvMinNum.setText(String.valueOf(bean.getMinbuynum()));
            minBuyNum = bean.getMinbuynum();
        }

        if (!TextUtils.isEmpty(bean.getGoodsCurPrice())) {
            tvGoodsOriginPrice.setText("零售价: ¥" + bean.getGoodsCurPrice());
        }

        tvGoodsCheckOutTime.setText(bean.getAcctEndTime());

        if (!TextUtils.isEmpty(bean.getActDesc())) {
            tvActiveContent.setText(bean.getActDesc());
        } else {
            tvActiveContent.setText("代销专享");
        }

        if (!TextUtils.isEmpty(bean.getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getDetailaddr());
        }

        Glide.with(this).load(bean.getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(bean.getShopName());
        // The shop score is on a five-point scale and is shown as a truncated percentage. For
        // example, "4.33" gives 4.33 / 5 * 100 = 86.6, shown as 86.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) (Double.parseDouble(bean.getShopScore()) / 5 * 100)));

        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        // goodsDesc is used as an image URL. It is downloaded to a file, and the file is decoded
        // into ivDetailImg. preload starts the request without a target view.
        if (!TextUtils.isEmpty(bean.getGoodsDesc())) {
            Glide
                    .with(this)
                    .downloadOnly()
                    .load(bean.getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The stream is closed by try-with-resources. A decode or IO error is
                            // only printed, and the image view stays empty.
                            try (FileInputStream fis = new FileInputStream(resource)) {
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                ivDetailImg.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false in both callbacks lets Glide finish its normal
                            // handling of the request.
                            return false;
                        }
                    }).preload();
        }

        // Runs last, so the countdown starts only after the rest of the detail is on screen.
        refreshTime(bean.getActStartTime(), bean.getActEndTime());
    }

    /**
     * Chooses between counting down to the activity start and counting down to its end. When the
     * start countdown runs out, the method re-enters itself to switch to the end countdown.
     */
    private void refreshTime(String strStartTime, String strEndTime) {
        // Without both times, the activity timer row is hidden entirely.
        if (TextUtils.isEmpty(strStartTime) || TextUtils.isEmpty(strEndTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            return;
        }
        try {
            long startTime = TimeUtils.string2Millis(strStartTime);
            long endTime = TimeUtils.string2Millis(strEndTime);
            // A start time in the past means the activity is running. In that case the red
            // countdown runs to the end time.
            if ((startTime - System.currentTimeMillis()) < 0) {
                timeDec.setText("距离结束:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_red));

                DynamicConfig dynamicConfig = new DynamicConfig.Builder().setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red)).setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red)).build();

                countdownView.dynamicShow(dynamicConfig);
                // The listener is set before start, so an expiring countdown switches the label to
                // ended.
                countdownView.setOnCountdownEndListener(cv -> {
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);
                });
                // For example, start 10 minutes ago and end in 50 minutes gives a 3,000,000 ms
                // countdown. An end already passed shows ended with no countdown.
                if (endTime - System.currentTimeMillis() > 0) {
                    countdownView.start(endTime - System.currentTimeMillis());
                } else {
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);
                }
            } else {
                // For a future start, a neutral-coloured countdown runs to the start time.
                timeDec.setText("距离开始:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_normal));

                DynamicConfig dynamicConfig = new DynamicConfig.Builder().setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal)).setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal)).build();

                countdownView.dynamicShow(dynamicConfig);
                countdownView.start(startTime - System.currentTimeMillis());
                // When the start countdown finishes, calling refreshTime again takes the running
                // branch and starts counting to the end. A parse error in either time is caught
                // below and leaves the views unchanged.
                countdownView.setOnCountdownEndListener(cv -> {
                    refreshTime(strStartTime, strEndTime);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置轮播条
     */
    private void setBanner(List<String> imageList) {
        // With no images the banner is left unconfigured.
        if (ListUtil.isEmpty(imageList)) return;
        // Copying into an ArrayList makes the cast in the click handler valid whatever list type
        // the bean returned.
        final List<String> images = new ArrayList<>(imageList);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Auto-play is off, and a numeric page indicator is shown at the right.
        banner.isAutoPlay(false);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        // Tapping an image opens the photo viewer on the tapped position with all banner images.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", (ArrayList<String>) images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();
    }

    /**
     * Replaces the preview with at most the first comment of the page and switches between the
     * list and the empty-state text.
     */
    private void setComment(GoodsCmtListBean bean) {
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            // Only one comment is previewed. The full list opens from the comment area, and only
            // when this list is non-empty.
            mCommentList.add(bean.getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out up to nine shop goods as pages of three, with a dot indicator. An empty list hides
     * the whole section.
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        }
        llFactoryRecommend.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams viewPagerLayoutParams = vpFactoryRecommend.getLayoutParams();
        // Page height is a third of the screen width minus 40dp, plus 46dp. On a 1080px screen at
        // density 3: (1080 − 120) / 3 + 138 = 458px.
        viewPagerLayoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(viewPagerLayoutParams);
        List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> pagerList = new ArrayList<>();
        // Items are split into pages of three and capped at three pages. For example, 8 items give
        // [0,3), [3,6), [6,8). 12 items give a third page of [6,9), and items 9 to 11 are not
        // shown.
        if (goodsList.size() <= 3) {
            pagerList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            pagerList.add(goodsList.subList(0, 3));
            pagerList.add(goodsList.subList(3, goodsList.size()));
        } else {
            pagerList.add(goodsList.subList(0, 3));
            pagerList.add(goodsList.subList(3, 6));
            pagerList.add(goodsList.subList(6, goodsList.size() > 9 ? 9 : goodsList.size()));
        }

        // The indicator's cell count equals the page count and starts on the first page.
        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(this);
        viewPagerIndicator.setCellCount(pagerList.size());
        viewPagerIndicator.setCurrentPosition(0);
        // The old indicator is removed first, so a repeated call leaves one indicator instead of
        // stacking them.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(viewPagerIndicator);
        // The page change listener moves the indicator dot as pages are swiped.
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(viewPagerIndicator));
        RecommendPagerAdapter pagerAdapter = new RecommendPagerAdapter(this, pagerList);
        vpFactoryRecommend.setAdapter(pagerAdapter);
    }

    /**
     * Builds the find-good section with the same paging, height and indicator rules as
     * setFactoryRecommend.
     */
    private void setFindGood(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        }
        llFindGood.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams viewPagerLayoutParams = vpFindGood.getLayoutParams();
        // Same height formula as the shop recommendation pager, so both carousels have matching
        // size.
        viewPagerLayoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(viewPagerLayoutParams);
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
            pagerList.add(goodsList.subList(6, goodsList.size() > 9 ? 9 : goodsList.size()));
        }

        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(this);
        viewPagerIndicator.setCellCount(pagerList.size());
        viewPagerIndicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(viewPagerIndicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(viewPagerIndicator));
        RecommendPagerAdapter pagerAdapter = new RecommendPagerAdapter(this, pagerList);
        vpFindGood.setAdapter(pagerAdapter);
    }

    private void share() {
        if (null == mShareUrl) {
            ToastUtils.showLong("获取商品信息失败，无法完成分享！");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ShareUtils shareUtils = new ShareUtils(AgtGoodsDetailActivity.this);
                        shareUtils.share(mShareUrl, GlobalUtils.getString(R.string.app_name), mGoodsDetailBean.getGoodsName());
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The appeal item needs a goods id, a login and a loaded detail. Without login it opens the
     * login screen instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.appeal:
                if (mGoodsId == null) return false;
                if (!GlobalFun.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return false;
                }
                if (mGoodsDetailBean == null) return false;
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mGoodsId);
                bundle.putString("goodsName", mGoodsDetailBean.getGoodsName());
                // The appeal form is seeded with the first banner image and the cost price.
                bundle.putString("goodsImg", mGoodsDetailBean.getGoodsImg().get(0));
                bundle.putString("goodsPrice", mGoodsDetailBean.getGoodsCostPrice());
                bundle.putString("shopName", mGoodsDetailBean.getShopName());
                ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_agt;
    }

    /**
     * Handles every clickable area on the page. All of them require login, and without one they
     * open the login screen instead.
     */
    @OnClick({R.id.rl_factory, R.id.ll_factory_collect, R.id.ll_to_factory, R.id.ll_goods_comment,
            R.id.tv_all_comment, R.id.tv_comment_rate, R.id.ll_selected_sku, R.id.tv_bottom_buy,
            R.id.ll_bottom_factory, R.id.ll_bottom_kefu, R.id.tv_factory_recommend_more, R.id.tv_find_good_more})
    public void onViewClicked(View view) {
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            // All three factory entry points open the shop page, but only once the detail has
            // supplied a shop id.
            case R.id.rl_factory:
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
                if (mShopId != null) {
                    Bundle bundleFactory = new Bundle();
                    bundleFactory.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundleFactory);
                }
                break;
            // The shop's chat token is used as the peer id of a one-to-one conversation. The tap
            // does nothing before the detail has loaded.
            case R.id.ll_bottom_kefu:
                if (mShopRcToken == null) return;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                ActivityUtils.startChatActivity(this, chatInfo);
                break;
            case R.id.ll_factory_collect:
                // The "1" type code is passed with the shop id, and the current flag is sent so
                // collect can invert it.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
                // The comment area opens the full list only when at least one comment was loaded.
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle commentBundle = new Bundle();
                    commentBundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, commentBundle);
                }
                break;
            // An empty SKU list means the detail has not loaded, so the popup is not built.
            // Building it would read mGoodsDetailBean.
            case R.id.ll_selected_sku:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // Each tap builds a new popup anchored to the bottom bar. Quantities carry over
                // because they live on the shared GoodsSku objects.
                SkuPopupWindow skuPopupWindow = new SkuPopupWindow(this);
                skuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            // The bottom buy button opens the same popup. Settlement itself happens from the
            // popup's confirm button.
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                skuPopupWindow = new SkuPopupWindow(this);
                skuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_factory_recommend_more:
                Bundle recommendBundle = new Bundle();
                // The shop id is passed as it stands, which is null if the detail has not loaded.
                recommendBundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, recommendBundle);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the opacity of the whole activity window, from 0 to 1. The popup dims it to 0.5, and
     * dismissal restores it to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismissal, whether from the close icon, an outside tap or a tap above the SKU
     * area.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            setSelectSkuName();
        }
    }

    /**
     * Lists the first SKU value of every SKU with a positive quantity. For example, A at 2, B at 0
     * and C at 1 give "A,C". With no selection the text is cleared.
     */
    private void setSelectSkuName() {
        StringBuilder selectItem = new StringBuilder();
        // With no SKU list the summary text is left untouched.
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku goodsSku : mSkuList) {
                if (goodsSku.getSelectNum() > 0) {
                    selectItem.append(goodsSku.getSkuValue1());
                    selectItem.append(",");
                }
            }
            // Removes the trailing comma added after the last value.
            if (selectItem.length() > 0) {
                selectItem.deleteCharAt(selectItem.length() - 1);
                tvSelectedSkuContent.setText(selectItem);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * Bottom sheet listing every SKU with a quantity editor. Its list is the activity's mSkuList,
     * so quantity edits update the shared GoodsSku objects. Its header shows the commission and
     * the image of the last SKU touched. Confirm checks the total quantity against the minimum
     * before starting settlement.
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
        @BindView(R.id.tv_sku_orig_price)
        TextView tvSkuOrigPrice;
        private GoodsSkuAdapter mSkuAdapter;

        /**
         * The same list instance as mSkuList, not a copy.
         */
        private List<GoodsSku> skuList;
        private Context context;
        /**
         * Starts at -1, so the first setSkuContent(0) always fills the header.
         */
        private int mCurPosition = -1;

        /**
         * Callers open the popup only with a non-empty mSkuList. Since that list is filled after
         * mGoodsDetailBean is set, the detail bean is available here.
         */
        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            skuList = mSkuList;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            ButterKnife.bind(this, view);
            tvToBuy.setText("确定");
            // The header price line shows the commission ratio instead of a unit price.
            tvSkuPrice.setText("代销提成：" + mGoodsDetailBean.getAgtRatio());
            // The total-price row and the purchase-order button are hidden in this popup, leaving
            // only the confirm button.
            tvTotalPrice.setVisibility(View.GONE);
            llTotalPrice.setVisibility(View.GONE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Fills the header from the first SKU before the list is attached.
            setSkuContent(0);

            LinearLayoutManager layoutManagerGoods = new LinearLayoutManager(context);
            layoutManagerGoods.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(layoutManagerGoods);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList, "代销");
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            // Runs last, after the content views are bound. It also dims the activity window now,
            // at construction, not when the popup is shown.
            setPopupWindow(view);
        }

        /**
         * The header (image, original price, name) is redrawn only when the SKU position changes.
         * The total is recomputed on every call.
         */
        private void setSkuContent(int position) {
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                Glide.with(mActivity).load(skuList.get(position).getGoodsImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);

                if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsOrigPrice()));
                    // The original price is drawn with a strike-through.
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
         * Sums price times quantity over all SKUs in BigDecimal through CurrencyUtils. For
         * example, "12.50" × 2 plus "3.00" × 1 gives 28.
         */
        private void setTotalPrice() {
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String skuPrice = skuList.get(i).getGoodsCurPrice();
                int skuNumber = skuList.get(i).getSelectNum();
                totalPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(skuPrice), new BigDecimal(skuNumber))).toString();
            }
            tvTotalPrice.setText(totalPrice);
        }

        /**
         * Configures the window as a full-width bottom sheet that wraps its content, slides with
         * AnimBottom and can be dismissed by touching outside.
         */
        private void setPopupWindow(View view) {
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The input settings let the soft keyboard appear for the quantity fields and resize
            // the popup around it.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Outside touches dismiss the popup only because a background drawable is also set and
            // the popup is focusable.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            // Called before the popup is shown. The dismiss listener registered next undoes the
            // dimming.
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            // The root view covers the transparent area above the SKU panel. Releasing a touch
            // above the panel's top edge dismisses the popup.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The panel's top is read on each touch, so it follows layout changes such as
                    // keyboard resizing.
                    int sku_lay_height = view.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < sku_lay_height) {
                            dismiss();
                        }
                    }
                    // Every touch that reaches the root view is consumed, including touches inside
                    // the panel area that children did not take.
                    return true;
                }
            });
        }

        /**
         * Handles the close icon and the confirm button.
         */
        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    // All selected quantities are summed across SKUs. For example, with a minimum
                    // of 10, quantities 4 and 5 (9) are rejected, while 4 and 6 (10) proceed.
                    int total_sku = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        total_sku += skuList.get(i).getSelectNum();
                    }
                    if (total_sku < minBuyNum) {
                        ToastUtils.showShort("代销商品数量不得低于起订量");
                        return;
                    }
                    // The popup stays open while settlement runs. The confirm screen is opened
                    // from toAgtSaleBalance's success callback.
                    toAgtSaleBalance();
                    break;
                default:
                    break;
            }
        }

        /**
         * Stores the typed quantity on the SKU at position, treating an empty field as 0. It then
         * points the header at that SKU and recomputes the total.
         */
        @Override
        public void onTextChanged(EditText editText, int position) {
            String numText = editText.getText().toString();
            if (!TextUtils.isEmpty(numText)) {
                skuList.get(position).setSelectNum(Integer.parseInt(numText));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            setSkuContent(position);
        }

        /**
         * Handles the plus and minus buttons of a row. The row's image is loaded into the header
         * as soon as a button is tapped.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int selectNum = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:  //数量加
                    // The new count is computed locally. setSelectNum is not called in this
                    // method.
                    selectNum += 1;
                    break;
                case R.id.iv_sum_reduce:  //数量减
                    // Minus stops at 0, so a count never goes negative.
                    if (selectNum > 0) {
                        selectNum -= 1;
                    } else {
                        selectNum = 0;
                    }
                    break;
                default:
                    break;
            }

            // The new count is written only into the row's edit text. If that row's view is not
            // currently available, the count is not applied.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String selectNumStr = String.valueOf(selectNum);
                editText.setText(selectNumStr);
                // The cursor moves to the end of the new number, but only when the field holds at
                // least that many characters.
                if (selectNumStr.length() <= editText.length()) {
                    editText.setSelection(selectNumStr.length());
                }
            }
        }
    }
}
