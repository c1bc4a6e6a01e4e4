/*
 * Shows a group-buy goods page. onCreate reads goodsId and goodsType from the intent extras.
 * initView then prepares the comment list, the four tab anchors and the toolbar fade driven by
 * scrolling, and loadData requests the goods detail. A successful detail fills the views and
 * stores the shop id, SKU list, minimum buy count and collect state, then requests the first
 * comment page and two goods lists: one for the shop and one with no shop filter. Every listed
 * click first requires login. The SKU popup writes quantities into the shared SKU list, and its
 * confirm button checks the summed quantity against the minimum before toGoBalance opens order
 * confirmation.
 */
package com.tl.mailaimai.ui.goods;

import android.annotation.SuppressLint;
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
import com.tl.mailaimai.bean.GoBalanceBean;
import com.tl.mailaimai.bean.GoGoodsDetailBean;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.NgGoodsListBean;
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

/**
 * 拼单商品详情界面
 */
public class GroupGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_goods_origin_price)
    TextView tvGoodsOriginPrice;
    @BindView(R.id.tv_rate_progress)
    TextView tvRateProgress;
    @BindView(R.id.tv_target_num)
    TextView tvTargetNum;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.cd_time)
    CountdownView countdownView;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.tv_min_buy_num)
    TextView tvMinBuyNum;
    @BindView(R.id.tabWithScrollView)
    TabWithScrollView tabScrollView;
    @BindView(R.id.ll_bottom_purchase_order)
    LinearLayout llBottomPurchaseOrder;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
    @BindView(R.id.tv_to_factory)
    TextView tvToFactory;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.ll_bottom_factory)
    LinearLayout llBottomFactory;
    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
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


    /**
     * Tab titles: goods, reviews, recommend, details. Their order must match the anchor order in
     * initView, because the tab at each index scrolls to the anchor at the same index.
     */
    private String[] mTabList = new String[]
            {"商品", "评价", "推荐", "详情"};

    /**
     * Stays null until the detail loads. It is used for the shop pages, collecting, the balance
     * request and the shop recommendation request.
     */
    private String mShopId;
    private String mGoodsId;
    private String mShareUrl;
    /**
     * Starts from the detail's shop-collect flag, where any nonzero value counts as collected.
     * collect flips it only after the server accepts the change.
     */
    private boolean isCollectedShop;
    /**
     * Holds at most one comment, the first one of page 1. The adapter keeps this same list, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<GoodsCmtListBean.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;
    /**
     * Stays null until the first successful detail load. Sharing, the appeal menu, the chat button
     * and the popup header all read from it.
     */
    GoGoodsDetailBean mGoodsDetailBean;
    /**
     * The banner's measured height. It is the scroll distance over which the toolbar and tabs fade
     * from clear to opaque.
     */
    private int mGradualHeight;
    /**
     * Rebuilt on each detail load. Each popup keeps a reference to the list and writes quantities
     * into its items, so selections survive closing and reopening the popup.
     */
    private List<GoodsSku> mSkuList;
    private SkuPopupWindow mSkuPopupWindow;
    /**
     * The chat id of the shop. The customer-service button does nothing while it is null.
     */
    private String mShopRcToken;

    //最小购买量，起订量
    private int minBuyNum;
    private int goNum;
    /**
     * Read from the extras, and 0 when the extra is missing. It is passed on to the chat screen.
     */
    private int mGoodsType;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_group;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);//状态栏是否暗色，true暗色，false亮色
        // Without extras, mGoodsId stays null and the detail request is still sent with it.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        // initView must come first, because the comment adapter and its list that setComment fills
        // are created there.
        initView();
        loadData();
    }

    private void initView() {
        // Example: a 168 px toolbar, a 72 px status bar and 5 dp of 15 px give 255 px. The tab
        // scroll view is shifted down by this amount so its content starts below the toolbar laid
        // over it.
        int height = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // Tabs and toolbar start fully transparent so the banner shows through until the user
        // scrolls.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);   //团购加入采购单

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(layoutManager);
        recyclerComment.setNestedScrollingEnabled(false);

        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        // The anchor order here is the order the tabs were listed in mTabList.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);

        for (String title : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(height);//设置顶部距离
        // Only the new top offset t is used. It drives the fade across the banner height.
        tabScrollView.setOnScrollCallback((l, t, oldl, oldt) -> setBgAlphaChange(t, mGradualHeight));
    }

    /**
     * 设置标题背景透明度渐变
     *
     * @param top          距顶高度
     * @param gradualArray 透明度渐变高度
     */
    private void setBgAlphaChange(int top, float gradualArray) {
        // At or above the top, tabs and toolbar background are fully transparent.
        if (top <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (top < gradualArray) {
            // Example: with gradualArray 600 and top 150, scale is 0.25. That is not above 0.3, so
            // the tabs are GONE and the background alpha is 63. With top 300, scale is 0.5, the
            // tabs show at alpha 0.5 and the background alpha is 127.
            float scale = (float) top / gradualArray;
            if (scale > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (scale * 255)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // The loading state is ended by onFailed or onFinish of the detail request, so the
        // follow-up requests run without it.
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取拼单商品详情
     */
    private void getGoodsDetail() {
        // Declared as the goods detail for the given user and goods id. The follow-up requests are
        // started only inside onSuccess, after setGoodsDetail has stored mShopId, because the shop
        // list request needs that id.
        mApiHelper.getGoGoodsDetail(GlobalFun.getUserId(), mGoodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoGoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoGoodsDetailBean goodsDetailBean) {
                        setGoodsDetail(goodsDetailBean);
                        // These three requests run independently, and each one's failure is
                        // silently ignored.
                        getGoodsCmtList();
                        // A non-empty shop id fills the shop recommendation pager. A null id fills
                        // the general pager. If the detail has an empty shop id, both calls end up
                        // in setFindGood.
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
     * 获取商品评论列表
     */
    private void getGoodsCmtList() {
        // Only page 1 is requested. The page shows just the first comment as a preview.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {

                    @Override
                    public void onSuccess(GoodsCmtListBean cmtListBean) {
                        setComment(cmtListBean);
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
     * 根据城乡编码ID和店铺ID获取商品列表
     */
    private void getNgGoodsList(String shopId) {
        // Filtered by the user's town id. shopId is passed through as-is, and null means no shop
        // filter.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean goodsListBean) {
                        // The section is chosen by the argument, not by the response. An empty or
                        // null shopId goes to the general list, and anything else goes to the shop
                        // list.
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(goodsListBean);
                        } else {
                            setFactoryRecommend(goodsListBean);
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
     * 收藏店铺
     *
     * @param type      收藏类型 1：店铺
     */
    private void collect(String type, String shopId, boolean isCollect) {
        // Sends the wanted state, which is the inverse of the current one. Example: if isCollect
        // is true, false is sent, asking to uncollect.
        mApiHelper.collect(GlobalFun.getUserId(), type, shopId, !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The local flag and the label change only after success. A failed request
                        // leaves both unchanged. The toast appears only when collecting, not when
                        // uncollecting.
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
     * 去结算
     */
    private void toGoBalance() {
        // Only SKUs with a positive quantity become order lines. Example: quantities 0, 2 and 5
        // give two lines, with counts 2 and 5, each tagged with mGoodsId.
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsSku mSku : mSkuList) {
            if (mSku.getSelectNum() > 0) {
                BuyGoods mBuyGoods = new BuyGoods();
                mBuyGoods.setSkuId(mSku.getSkuId());
                mBuyGoods.setGoodsBuyNum(mSku.getSelectNum());
                mBuyGoods.setGoodsId(mGoodsId);
                buyGoods.add(mBuyGoods);
            }
        }
        // onStart shows the progress dialog. Both onFailed and onFinish close it, so it is closed
        // whether the request fails or completes.
        mApiHelper.toGoBalance(GlobalFun.getUserId(), mShopId, buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoBalanceBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(GoBalanceBean balanceBean) {
                        // The order confirmation screen gets the chosen lines and the server's
                        // balance result, marked as a balance that is not starting a group.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", true);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putSerializable("bean", balanceBean);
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

    private void setGoodsDetail(GoGoodsDetailBean goodsDetailBean) {
        // A fresh list on each load. A popup built earlier still holds the previous list, while a
        // popup built afterwards sees the new one.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = goodsDetailBean;
        mShopId = goodsDetailBean.getShopId();
        mShareUrl = goodsDetailBean.getShareUrl();
        mShopRcToken = goodsDetailBean.getShopRcToken();
        minBuyNum = goodsDetailBean.getGoMinBuyNum();
        goNum = goodsDetailBean.getGoNum();
        // Any nonzero value counts as collected.
        isCollectedShop = goodsDetailBean.getShopCollect() != 0;
        mSkuList.addAll(goodsDetailBean.getGoodsSku());

        setBanner(goodsDetailBean.getGoodsImg());
        tvGoodsName.setText(goodsDetailBean.getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), goodsDetailBean.getGoodsSales()));
        tvGoodsCurPrice.setText(goodsDetailBean.getGoodsCurPrice());
        // The original price is shown struck through only when present. Otherwise the view keeps
        // its layout text.
        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsOrigPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(goodsDetailBean.getGoodsOrigPrice()));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getActDesc())) {//活动标签
            tvActiveContent.setText(goodsDetailBean.getActDesc());
        } else {
            // When there is no activity text, the tag falls back to the group-buy label.
            tvActiveContent.setText("团购");
        }
        // Example: a minimum of 10 with the unit appended shows as "10" followed by the unit text.
        tvMinBuyNum.setText(goodsDetailBean.getMinbuynum() + goodsDetailBean.getGoodsUnit());//起订量
        // The ratio text is shown as given, or "0%" when empty.
        if (!TextUtils.isEmpty(goodsDetailBean.getGoRatio())) {
            tvRateProgress.setText(goodsDetailBean.getGoRatio());//达标率
        } else {
            tvRateProgress.setText("0%");
        }
        tvTargetNum.setText(String.valueOf(goodsDetailBean.getGoNum()));//达标数量
        // Each freight line is filled only when its value is non-empty.
        if (!TextUtils.isEmpty(goodsDetailBean.getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), goodsDetailBean.getStart_freight()));
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + goodsDetailBean.getInc_freight() + "元/" + goodsDetailBean.getGoodsUnit());
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getDetailaddr())) {  //物流地址
            tvLogisticsAddress.setText(goodsDetailBean.getDetailaddr());
        }
        //厂家信息
        Glide.with(this)
                .load(goodsDetailBean.getShopLogo())
                .apply(OptionsUtils.transform(this, 4))
                .into(ivFactoryLogo);
        tvFactoryName.setText(goodsDetailBean.getShopName());
        if (goodsDetailBean.getShopScore() != null) {
            // The score is on a 0 to 5 scale and is turned into a truncated percent. Example:
            // "4.5" gives 90, and "4.33" gives 86.6, cut to 86.
            tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) ((Double.parseDouble(goodsDetailBean.getShopScore()) / 5) * 100)));
        }
        // This is the same label and icon choice that collect applies after a successful toggle.
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        // The description is loaded as an image URL. Glide only downloads it to a file, which is
        // then fully decoded into ivDetailImg. The listener returns false so Glide continues its
        // own handling. A failed download leaves the image empty.
        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsDesc())) {
            Glide.with(this)
                    .downloadOnly()
                    .load(goodsDetailBean.getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                ivDetailImg.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                    }).preload();
        }
        // Runs last, so the countdown reflects the activity window of this detail.
        refreshTime(goodsDetailBean.getGoStartTime(), goodsDetailBean.getGoEndTime());
    }

    /**
     * Label shown before the countdown: time to start, time to end, or ended.
     */
    @BindView(R.id.tv_dec)
    TextView timeDec;

    /**
     * A missing start or end hides both label and countdown. Before the start, it counts down to
     * the start. When that countdown ends, this method runs again and now takes the started
     * branch. Example: with start 10:00, end 12:00 and now 09:30, it counts 30 minutes, then 2
     * hours to the end. A parse failure is only printed, and the views stay as they were.
     */
    private void refreshTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            return;
        }

        try {
            long start = TimeUtils.string2Millis(startTime);
            long end = TimeUtils.string2Millis(endTime);
            // A negative difference means the start has passed, so this branch counts to the end
            // in red. A start exactly equal to now falls to the else branch and counts 0 ms.
            if (start - System.currentTimeMillis() < 0) {
                timeDec.setText("距离结束:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_red));
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                // The end listener is set before start, so the "ended" state is applied when the
                // countdown reaches zero.
                countdownView.setOnCountdownEndListener(cv -> {
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);
                });
                if (end - System.currentTimeMillis() > 0) {
                    countdownView.start(end - System.currentTimeMillis());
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
                countdownView.start(start - System.currentTimeMillis());
                // On reaching the start, this re-entry switches the view into the counting-to-end
                // state.
                countdownView.setOnCountdownEndListener(cv_ -> {
                    refreshTime(startTime, endTime);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBanner(List<String> imgList) {
        // With no images, the banner is left unconfigured and never started.
        if (ListUtil.isEmpty(imgList))
            return;

        // The copy is an ArrayList, which makes the cast below valid when it is passed to the
        // photo viewer.
        List<String> images = new ArrayList<>(imgList);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(false);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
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
     * 设置商品评论
     */
    private void setComment(GoodsCmtListBean goodsCmtListBean) {
        // Only the first comment of page 1 is kept as a preview. mCommentList being non-empty is
        // also what lets the comment clicks open the full list.
        mCommentList.clear();
        if (!ListUtil.isEmpty(goodsCmtListBean.getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            mCommentList.add(goodsCmtListBean.getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    private void setFactoryRecommend(NgGoodsListBean goodsListBean) {
        // An empty shop list hides the whole shop recommendation section.
        if (ListUtil.isEmpty(goodsListBean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        }
        llFactoryRecommend.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = vpFactoryRecommend.getLayoutParams();
        //一个Item的高度：item宽度的1/3（假设宽度撑满）+ 46(item itemView中除Imageview的其他高度)
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(layoutParams);

        List<NgGoodsListBean.Goods> goodsList = goodsListBean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> factoryRecommendList = new ArrayList<>();
        // The goods are split into pages of three, at most three pages, so at most nine items are
        // shown. Example: 7 items make pages [0,3), [3,6) and [6,7). 12 items make three full
        // pages and drop the last three. The pages are subList views of goodsList.
        if (goodsList.size() <= 3) {
            factoryRecommendList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            factoryRecommendList.add(goodsList.subList(0, 3));
            factoryRecommendList.add(goodsList.subList(3, goodsList.size()));
        } else {
            factoryRecommendList.add(goodsList.subList(0, 3));
            factoryRecommendList.add(goodsList.subList(3, 6));
            factoryRecommendList.add(goodsList.subList(6, goodsList.size() > 9 ? 9 : goodsList.size()));
        }
        // One indicator cell per page. The container is emptied first so that repeated loads do
        // not stack indicators.
        ViewPagerIndicator factoryRecommendIndicator = new ViewPagerIndicator(this);
        factoryRecommendIndicator.setCellCount(factoryRecommendList.size());
        factoryRecommendIndicator.setCurrentPosition(0);
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(factoryRecommendIndicator);
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(factoryRecommendIndicator));
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, factoryRecommendList));
    }

    private void setFindGood(NgGoodsListBean goodsListBean) {
        // This mirrors setFactoryRecommend for the list requested without a shop filter. An empty
        // list hides the section.
        if (ListUtil.isEmpty(goodsListBean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        }
        llFindGood.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = vpFindGood.getLayoutParams();
        //一个Item的高度：item宽度的1/3（假设宽度撑满）+ 46(item itemView中除Imageview的其他高度)
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(layoutParams);

        List<NgGoodsListBean.Goods> goodsList = goodsListBean.getGoodsList();
        List<List<NgGoodsListBean.Goods>> findGoodList = new ArrayList<>();
        // This is the same three-per-page split, capped at nine items, as the shop recommendation.
        if (goodsList.size() <= 3) {
            findGoodList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            findGoodList.add(goodsList.subList(0, 3));
            findGoodList.add(goodsList.subList(3, goodsList.size()));
        } else {
            findGoodList.add(goodsList.subList(0, 3));
            findGoodList.add(goodsList.subList(3, 6));
            findGoodList.add(goodsList.subList(6, goodsList.size() > 9 ? 9 : goodsList.size()));
        }
        ViewPagerIndicator findGoodIndicator = new ViewPagerIndicator(this);
        findGoodIndicator.setCellCount(findGoodList.size());
        findGoodIndicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(findGoodIndicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(findGoodIndicator));
        vpFindGood.setAdapter(new RecommendPagerAdapter(this, findGoodList));
    }

    /**
     * 分享弹框
     */
    @SuppressLint("InflateParams")
    private void share() {
        // A bottom sheet with a share button and a cancel button. The cancel button only dismisses
        // the sheet.
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();

        DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> dialog.dismiss());

        tvShare.setOnClickListener(v -> {
            // Sharing is ignored until the detail is loaded and has at least one SKU, which the
            // lowest-price step below relies on.
            if (mGoodsDetailBean == null || ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) return;
            double curPrice;

            // Finds the lowest SKU price. Example: "12.5", "9.9" and "10" give 9.9. The guard
            // above ensures index 0 exists in the single-SKU case.
            List<Double> curGoodsPriceList = new ArrayList<>();
            for (int i = 0; i < mGoodsDetailBean.getGoodsSku().size(); i++) {
                curGoodsPriceList.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsSku().get(i).getGoodsCurPrice()));
            }
            if (curGoodsPriceList.size() > 1) {
                curPrice = curGoodsPriceList.get(0);
                for (int i = 0; i < curGoodsPriceList.size() - 1; i++) {
                    curPrice = Double.min(curPrice, curGoodsPriceList.get(i + 1));
                }
            } else {
                curPrice = curGoodsPriceList.get(0);
            }
            final double finalCurPrice = curPrice;

            // The first goods image is downloaded and scaled to 200x200. With fewer than two
            // images it is merged alone into the share picture. Otherwise the second image is
            // downloaded and scaled too, and both are merged. If a download fails, nothing is
            // shared and no message is shown.
            Glide.with(GroupGoodsDetailActivity.this)
                    .downloadOnly()
                    .load(mGoodsDetailBean.getGoodsImg().get(0)) //获取第一张商品图
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                // The full-size decode is released once its scaled copy exists.
                                // bitmap1 is kept for the merge.
                                bitmap.recycle(); //释放原始图所占资源

                                if (mGoodsDetailBean.getGoodsImg().size() < 2) {
                                    if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                        // The price text is the double followed by the unit.
                                        // Example: 9.9 and unit text u give "9.9/u", and 10 gives
                                        // "10.0/u".
                                        Bitmap bitmapMerge = ImageUtils.mergeBitmap(bitmap1, 4, mGoodsDetailBean.getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getGoodsUnit(), "团购");//合成分享图
                                        // The share call is posted through GlobalFun's handler
                                        // instead of being made inside the Glide callback.
                                        GlobalFun.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {//只取商品第一张图
                                                ShareUtils.WXshare(GroupGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId()
                                                        , mGoodsDetailBean.getShopName(), 4, bitmapMerge);
                                            }
                                        });
                                    }
                                } else {
                                    // The second download starts from a handler post, and its
                                    // callback does the two-image merge.
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(GroupGoodsDetailActivity.this)
                                                    .downloadOnly()
                                                    .load(mGoodsDetailBean.getGoodsImg().get(1)) //获取第二张商品图
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                FileInputStream fis2 = new FileInputStream(resource);
                                                                Bitmap bitmap2 = BitmapFactory.decodeStream(fis2);
                                                                fis2.close();
                                                                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, 200, 200, true);
                                                                // The full-size decode is released once its scaled
                                                                // copy exists. bitmap3 is merged next to bitmap1.
                                                                bitmap2.recycle();
                                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                                                    Bitmap bitmapMerge = ImageUtils.mergeBitmap(bitmap1, bitmap3, 4, mGoodsDetailBean.getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getGoodsUnit(), "团购");//合成分享图
                                                                    GlobalFun.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshare(GroupGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId()
                                                                                    , mGoodsDetailBean.getShopName(), 4, bitmapMerge);
                                                                        }
                                                                    });
                                                                }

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
        // Adds the appeal menu item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the appeal only with a goods id, a loaded detail and a login; otherwise it returns
        // false without opening it.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null || mGoodsDetailBean == null) {
                return false;
            }
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            // The appeal screen gets the goods id plus the name, SKU image, current price and shop
            // name from the loaded detail.
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            bundle.putString("goodsName",mGoodsDetailBean.getGoodsName());
            bundle.putString("goodsImg",mGoodsDetailBean.getGoodsSkuImg());
            bundle.putString("goodsPrice", mGoodsDetailBean.getGoodsCurPrice());
            bundle.putString("shopName",mGoodsDetailBean.getShopName());
            ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
        }
        // Other items, and the appeal item after opening its screen, go to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_goods_share, R.id.ll_factory_collect,
            R.id.ll_bottom_factory, R.id.ll_to_factory, R.id.rl_factory,
            R.id.tv_all_comment, R.id.ll_goods_comment, R.id.tv_comment_rate,
            R.id.ll_selected_sku, R.id.tv_bottom_buy, R.id.ll_bottom_kefu, R.id.tv_factory_recommend_more, R.id.tv_find_good_more})
    public void onViewClicked(View view) {
        // Every click bound here requires login. Otherwise only the login screen opens.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        switch (view.getId()) {
            case R.id.iv_goods_share:
                share();
                break;
            case R.id.ll_factory_collect://收藏商家
                // Passes the current state. collect sends its inverse and flips the flag after
                // success.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_to_factory://厂家
            case R.id.ll_bottom_factory:
            case R.id.rl_factory:
                // Nothing opens until the detail has supplied a shop id.
                if (mShopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                }
                break;

            case R.id.ll_goods_comment://全部商品评论
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
                // Opens the full comment list only when the preview holds a comment.
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.ll_selected_sku: //选择规格
                // This shows the failed-to-get-spec-data toast when there are no SKUs, for example
                // before the detail loads.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // Any open popup is closed before a new one is built. A new popup reads the
                // current SKU list and applies the window dim again.
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_buy:    //立即购买
                // This shares the select-spec path: the buy button only opens the same SKU popup,
                // and buying happens from its confirm button.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.ll_bottom_kefu: //联系客服
                // Chat requires the shop's chat id from the detail.
                if (mShopRcToken == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                // Stays null when the detail is missing. Otherwise it carries the goods info and
                // the first SKU's current and original prices.
                ChatGoods mChatGoods = null;
                if (mGoodsDetailBean != null) {
                    mChatGoods = new ChatGoods();
                    mChatGoods.setGoodsId(mGoodsDetailBean.getGoodsId());
                    mChatGoods.setGoodsImg(mGoodsDetailBean.getGoodsImg());
                    mChatGoods.setGoodsName(mGoodsDetailBean.getGoodsName());
                    mChatGoods.setGoodsUnit(mGoodsDetailBean.getGoodsUnit());
                    if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                        mChatGoods.setGoodsPrice1(mGoodsDetailBean.getGoodsSku().get(0).getGoodsCurPrice());
                        mChatGoods.setGoodsPrice2(mGoodsDetailBean.getGoodsSku().get(0).getGoodsOrigPrice());
                    }
                    mChatGoods.setGoodsSales(mGoodsDetailBean.getGoodsSales());
                    mChatGoods.setGoodsType(mGoodsType);
                    mChatGoods.setActDesc(mGoodsDetailBean.getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, mChatGoods, mGoodsType);
                break;

            case R.id.tv_factory_recommend_more://更多 工厂推荐商品
                // The shop id may still be null here if the detail has not loaded.
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;

            case R.id.tv_find_good_more://更多 你可能喜欢商品
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
        }
    }

    private void dismissPop() {
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    /**
     * Sets the whole window's alpha. The popup setup uses 0.5 to dim the page, and dismissal
     * restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Joins the first spec value of every SKU with a positive quantity. Example: red with 2, blue
     * with 0 and green with 1 give "red,green". With no selection the label is cleared. An empty
     * or null list leaves it untouched.
     */
    private void setSelectSkuName() {
        StringBuilder sb = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku sku : mSkuList) {
                if (sku.getSelectNum() > 0) {
                    sb.append(sku.getSkuValue1());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                // Removes the trailing comma added after the last selected value.
                sb.deleteCharAt(sb.length() - 1);
                tvSelectedSkuContent.setText(sb);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * A bottom popup where the user sets a quantity per SKU, through plus and minus buttons or by
     * typing. It writes each quantity into the shared SKU items, keeps the header and total price
     * up to date, and on confirm checks the minimum order before starting the balance request.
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

        /**
         * The same list object as mSkuList when the popup is built, so quantities set here remain
         * visible to the activity.
         */
        private List<GoodsSku> skuList;
        private GoodsSkuAdapter mSkuAdapter;
        /**
         * Starts at -1 so the first setSkuContent(0) always fills the header.
         */
        private int mCurPosition = -1;
        private Context mContext;

        /**
         * The window is dimmed inside setPopupWindow, at construction, before showAtLocation is
         * called.
         */
        public SkuPopupWindow(Context context) {
            super(context);
            mContext = context;
            skuList = mSkuList;

            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            ButterKnife.bind(this, view);
            // The popup's buy button reads "confirm". The add-to-purchase-order button is hidden
            // and the total row is shown.
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);

            // The header reads mGoodsDetailBean. This holds because popups are only built once
            // mSkuList is non-empty, which requires a loaded detail.
            setSkuContent(0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(linearLayoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);

            setPopupWindow(view);
        }

        /**
         * The header image, prices and name are redrawn only when the position changes, while the
         * total is recomputed on every call. The image is always the detail's SKU image, not the
         * row's own.
         */
        private void setSkuContent(int position) {
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                Glide.with(mActivity)
                        .load(mGoodsDetailBean.getGoodsSkuImg())
                        .apply(OptionsUtils.transform(mActivity, 4))
                        .into(ivSkuImg);
                tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCurPrice()));
                // The struck-through original price is shown only when the SKU has one, and hidden
                // otherwise.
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
         * Sums price times quantity over every SKU using BigDecimal helpers, so the money math
         * avoids double rounding. Example: 12.5 with quantity 2 and 3 with quantity 1 total 28.
         */
        private void setTotalPrice() {
            String total = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String price = skuList.get(i).getGoodsCurPrice();
                int selectNum = skuList.get(i).getSelectNum();
                total = CurrencyUtils.add(CurrencyUtils.toBigDecimal(total), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price), new BigDecimal(selectNum))).toString();
            }
            tvTotalPrice.setText(total);
        }

        /**
         * Full width and content height. The input mode and resize setting let the keyboard for
         * the quantity fields push the content up. Being focusable lets those fields take text.
         * The background drawable and outside touch support dismissing by tapping outside.
         */
        private void setPopupWindow(View view) {
            setContentView(view);
            setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            backgroundAlpha(0.5f);

            // Every dismissal, whether by close, outside tap or replacement, restores the window
            // alpha and updates the selected-spec label.
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);

            // The root view covers the area above the sheet. Releasing a touch above the top of
            // ll_sku dismisses the popup. All touches on the root are consumed.
            view.setOnTouchListener((v, event) -> {
                LinearLayout contentView = view.findViewById(R.id.ll_sku);
                int height = contentView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            });
        }

        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy://确定购买
                    int buyNum = 0;//已选购买总数
                    for (int i = 0; i < skuList.size(); i++) {
                        buyNum += skuList.get(i).getSelectNum();
                    }
                    if (buyNum < minBuyNum) {
                        ToastUtils.showShort("购买数量不得低于起订量");
                        return;
                    }
                    toGoBalance();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onTextChanged(EditText view, int position) { //监听输入框输入的数字
            // Typing is the only path that stores a quantity. An empty field counts as 0, and any
            // other text is parsed as an int.
            String num = view.getText().toString();
            if (!TextUtils.isEmpty(num)) {
                skuList.get(position).setSelectNum(Integer.parseInt(num));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // Refreshes the header for this row when the row changes, and always refreshes the
            // total.
            setSkuContent(position);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Glide.with(mContext).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int num = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_reduce:    //减号
                    if (num > 0) {
                        num--;
                    } else {
                        num = 0;
                    }
                    break;
                case R.id.iv_sum_add:       //加号
                    num++;
                    break;
            }
            EditText editSelectNum = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editSelectNum != null) {
                String numStr = String.valueOf(num);
                editSelectNum.setText(numStr);
                // setSelection past the end of the text would throw, so the cursor is moved to the
                // end only when the new text fits.
                if (numStr.length() <= editSelectNum.length()) {
                    editSelectNum.setSelection(numStr.length());
                }
            }
        }
    }

    /**
     * Runs on every dismissal of a SKU popup. It undoes the dim and writes the chosen spec names
     * into the activity's label.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            setSelectSkuName();
        }
    }

}
