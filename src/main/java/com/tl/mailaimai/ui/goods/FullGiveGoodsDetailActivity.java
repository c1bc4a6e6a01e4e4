/*
 * Shows a full-give goods item: goodsId and goodsType come from the launching intent, and the
 * goods detail is fetched. Once it arrives the page is filled, and three more requests follow: the
 * first comment page, the shop's recommendations and the town-wide find-good list. As the page
 * scrolls past the banner, the toolbar and tab bar fade in, and the tabs jump to four anchor
 * sections. onViewClicked sends logged-out users to login, then opens the shop, chat, share,
 * collect, comment and SKU actions. The SKU popup edits quantities in the shared mSkuList; its
 * confirm button starts checkout, and closing it writes the chosen SKU names back to the page.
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

import butterknife.ButterKnife;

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
import com.tl.mailaimai.bean.FullGiveGoodsDetailBean;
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
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.DrawableTextView;
import com.tl.mailaimai.view.TabWithScrollView;
import com.tl.mailaimai.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FullGiveGoodsDetailActivity extends BaseActivity {
    TextView tvRmb;
    Banner banner;
    LinearLayout llBanner;
    TextView tvGoodsCurPrice;
    TextView tvMinBuyNum;
    TextView tvActiveContent;
    TextView tvCommentNum;
    TextView tvCommentRate;
    RecyclerView recyclerComment;
    TextView tvEmptyComment;
    TextView tvAllComment;
    LinearLayout llGoodsComment;
    TextView tvFactoryRecommendMore;
    LinearLayout llFactoryRecommend;
    LinearLayout llIndicatorFactoryRecommend;
    ViewPager vpFactoryRecommend;
    TextView tvFindGoodMore;
    LinearLayout llFindGood;
    LinearLayout llIndicatorFindGood;
    ViewPager vpFindGood;
    LinearLayout llRecommend;
    LinearLayout llGoodsDetailImg;
    ImageView ivDetailImg;
    RelativeLayout llSelectedSku;
    TextView tvSelected;
    TextView tvSelectedSkuContent;
    RelativeLayout llLogistics;
    TextView tvLogisticsAddress;
    LinearLayout llGoodsBottomBtn;
    TextView tvBottomBuy;
    TextView tvBottomAddPurOrder;
    LinearLayout llBottomFactory;
    LinearLayout llBottomKefu;
    LinearLayout llBottomPurchaseOrder;
    LinearLayout llFactoryCollect;
    ImageView ivFactoryLogo;
    TextView tvFactoryName;
    TextView tvFactoryGrade;
    TextView tvGoodsSale;
    TextView tvGoodsName;
    TextView tvLogistics;
    TextView tvGoodsShare;
    TabWithScrollView tabScrollView;
    TabLayout tabLayout;
    /**
     * Tab titles in order; each pairs with the anchor view at the same index in initView: banner,
     * comments, recommendations, detail image.
     */
    private String[] mTabList = new String[]{"商品", "评价", "推荐", "详情"};
    /**
     * Null until the detail request succeeds; share and the appeal menu check it before use.
     */
    FullGiveGoodsDetailBean mGoodsDetailBean;
    private String mGoodsId;
    private String mShopId;
    /**
     * The popup shares this list object, so quantities typed there stay here for toWscBalance and
     * setSelectSkuName.
     */
    private List<GoodsSku> mSkuList;
    private CommentAdapter mCommentAdapter;
    private List<GoodsCmtListBean.Comment> mCommentList;
    /**
     * Banner height in pixels: the scroll distance over which the toolbar goes from clear to
     * opaque.
     */
    private int mGradualHeight;
    /**
     * Current collect state; collect sends its negation to the server to toggle it, and only a
     * success updates it.
     */
    private boolean isCollectedGoods;
    private boolean isCollectedShop;
    private String mShareUrl;
    ImageView imageView1;
    ImageView imageView2;
    View view1;
    TextView tvToFactory;
    LinearLayout llToFactory;
    TextView tvFactoryCollect;
    TextView tvGoodsFreight;
    TextView tvGoodsAddOnFreight;
    TextView tvGoodsCollect;
    RelativeLayout rlFactory;
    /**
     * Bundle.getInt gives 0 when the extra is absent. The value is only passed on to the chat
     * screen.
     */
    private int mGoodsType;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_full_give;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        // Without extras mGoodsId stays null, and the detail request is still sent with it.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        // initView must run before loadData, because it creates mCommentList and its adapter,
        // which the request callbacks fill.
        initView();
        loadData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    private void initView() {
        // Toolbar height plus status bar plus 5 dp; the tab scroll view is shifted down by this so
        // its anchors line up below the bars.
        final int splitHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // Starts fully clear, matching what setBgAlphaChange gives for a scroll offset of 0.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        // The purchase-order entry and add-to-order button are hidden on this screen, which leaves
        // only direct buying.
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(manager);
        // The comment list sits inside the outer scroll view, so its own nested scrolling is off
        // and the page scrolls as one.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        // The scroll view pairs anchors with tabs by index, so this order must stay in step with
        // mTabList.
        tabScrollView.setAnchorList(anchorList);
        for (String name : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(splitHeight);
        // Every scroll recomputes toolbar and tab opacity from the current vertical offset against
        // the banner height.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> setBgAlphaChange(scrollY, mGradualHeight));
    }

    /**
     * Maps the scroll offset to bar opacity in three bands: at or above the top clear, inside the
     * banner height proportional, past it opaque. If the height is 0, any positive scroll goes
     * straight to opaque.
     */
    private void setBgAlphaChange(int scrollY, float height) {
        if (scrollY <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (scrollY < height) {
            // Example: height 600 and scrollY 150 give alpha 0.25, so the tabs are hidden and the
            // toolbar alpha is (int) 63.75 = 63. scrollY 300 gives 0.5: tabs shown, toolbar alpha
            // 127.
            float alpha = scrollY / height;
            // Below 30% opacity the tabs are GONE as well as faint, which also keeps them from
            // receiving touches.
            if (alpha > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(alpha);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (alpha * 255f)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // Loading ends in the detail request's callbacks; the follow-up requests run without the
        // loading indicator.
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取商品详情数据
     */
    private void getGoodsDetail() {
        // Subscribes on the io scheduler and delivers on the main thread; bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        mApiHelper.getFullGiveGoodsDetail(GlobalFun.getUserId(), mGoodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullGiveGoodsDetailBean>() {

                    @Override
                    public void onSuccess(FullGiveGoodsDetailBean bean) {
                        // setGoodsDetail must come first: it sets mShopId, which the shop-scoped
                        // recommendation request below reads.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        getNgGoodsList(mShopId);
                        // A null id asks for the town-wide find-good list instead of the shop's
                        // recommendations.
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException baseBean) {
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
        // Only page 1 is requested, and setComment keeps just its first comment as a preview.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {

                    @Override
                    public void onSuccess(GoodsCmtListBean bean) {
                        setComment(bean);
                    }

                    // Failures are ignored, so the comment section keeps whatever state the layout
                    // gave it.
                    @Override
                    public void onFailed(ApiException baseBean) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 收藏商品/店铺
     */
    private void collect(final String collectType, String conId, final boolean isCollect) {
        // The server receives the negation of the current state: passing false collects, passing
        // true uncollects. collectType "0" means the goods and anything else the shop; callers
        // pass "1" for the shop.
        mApiHelper.collect(GlobalFun.getUserId(), collectType, conId, !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if ("0".equals(collectType)) {
                            // The new state comes from the request that was sent, not from the
                            // response body.
                            isCollectedGoods = !isCollect;
                            // Only collecting shows a toast; uncollecting changes just the icon
                            // and label.
                            if (isCollectedGoods) {
                                ToastUtils.showShort("收藏成功");
                            }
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
                                // The shop's icon goes on the left of its label, while the goods
                                // icon above sits on top.
                                tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
                                tvFactoryCollect.setText("已收藏");
                            } else {
                                tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
                                tvFactoryCollect.setText("收藏厂家");
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException baseBean) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 跳转到订单结算界面
     */
    private void toWscBalance() {
        // Only SKUs with a positive quantity become order lines, each tagged with this goods id.
        // Example: quantities 0, 3 and 2 give two BuyGoods with counts 3 and 2.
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
        // The shop id is sent along with the chosen lines; the progress dialog opens in onStart
        // and closes on failure or finish.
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
                    public void onSuccess(WscBalanceBean ltdBalanceBean) {
                        // The settlement bean and the same buyGoods list go to
                        // ConfirmOrderActivity under the keys bean and goodsList, with both flags
                        // set to false.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putSerializable("bean", ltdBalanceBean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException baseBean) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 获取推荐商品列表，id为空时获取找好货列表，否则获取厂家推荐
     *
     * @param id
     */
    private void getNgGoodsList(String id) {
        // One call serves both sections: the id chooses the query, and onSuccess below chooses
        // which section it fills.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), id, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {

                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // TextUtils.isEmpty treats null and "" alike, so an empty mShopId also
                        // fills the find-good section.
                        if (TextUtils.isEmpty(id)) {
                            setFindGood(bean);
                        } else {
                            setFactoryRecommend(bean);
                        }
                    }

                    @Override
                    public void onFailed(ApiException baseBean) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 加载商品详情数据
     *
     * @param bean
     */
    private void setGoodsDetail(FullGiveGoodsDetailBean bean) {
        // Replaced rather than cleared; a popup built earlier keeps its own reference to the
        // previous list.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        mShopId = bean.getShopId();
        mShareUrl = bean.getShareUrl();
        // The shop's chat id; the customer-service button does nothing while it is null.
        mShopRcToken = bean.getShopRcToken();
        // Both flags arrive as ints; any non-zero value counts as collected.
        isCollectedGoods = bean.getIsCollect() != 0;
        isCollectedShop = bean.getShopCollect() != 0;
        // getGoodsSku must not be null here, or addAll throws and none of the fields below is
        // filled.
        mSkuList.addAll(bean.getGoodsSku());
        // 加载Banner图
        setBanner(bean.getGoodsImg());
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), bean.getGoodsSales()));
        tvGoodsCurPrice.setText(bean.getGoodsCurPrice());
        // Example: minbuynum 10 and unit 件 show 10件起批.
        tvMinBuyNum.setText(bean.getMinbuynum() + bean.getGoodsUnit() + "起批");
        // When these optional fields are empty, the text views keep their layout text.
        if (!TextUtils.isEmpty(bean.getActDesc())) {
            tvActiveContent.setText(bean.getActDesc());
        }
        if (!TextUtils.isEmpty(bean.getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), bean.getStart_freight()));
        }
        if (!TextUtils.isEmpty(bean.getInc_freight())) {
            // Example: inc_freight 2 and unit 件 show 增件运费: ￥2元/件.
            tvGoodsAddOnFreight.setText("增件运费: ￥" + bean.getInc_freight() + "元/" + bean.getGoodsUnit());
        }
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

        // 店铺信息
        Glide.with(this).load(bean.getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(bean.getShopName());
        // The shop score is on a 0–5 scale, shown as a truncated percent: "4.0" gives 80 and
        // "4.99" gives 99. A null or empty score leaves the text unset. A non-numeric score throws
        // here, before the collect state and detail image below are set.
        if (!TextUtils.isEmpty(bean.getShopScore())) {
            tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) (Double.parseDouble(bean.getShopScore()) / 5 * 100)));
        }
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        // 加载商品详情图片链接为Bitmap
        if (!TextUtils.isEmpty(bean.getGoodsDesc())) {
            // downloadOnly fetches the image to a file, and preload starts the request with no
            // view target; the listener below decodes that file and shows it.
            Glide.with(this).downloadOnly()
                    .load(bean.getGoodsDesc())
                    .listener(new RequestListener<File>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, so a failed
                            // download leaves the detail image empty.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // decodeFile returns null for data it cannot decode, and
                                // setImageBitmap(null) then leaves the view empty.
                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                ivDetailImg.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }).preload();
        }
    }

    /**
     * 加载Banner图
     *
     * @param goodsImg
     */
    private void setBanner(List<String> goodsImg) {
        // With no images the banner is left unconfigured and never started.
        if (ListUtil.isEmpty(goodsImg)) {
            return;
        }

        // Copied into an ArrayList so that the cast in the click handler holds whatever list type
        // the bean returns.
        List<String> images = new ArrayList<>(goodsImg);

        // 设置Banner
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // 设置为非自动轮播
        banner.isAutoPlay(false);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // PhotosActivity gets the full list and the tapped index, so it opens on the image
                // that was tapped.
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", (ArrayList<String>) images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();
    }

    /**
     * 加载评论列表
     *
     * @param bean
     */
    private void setComment(GoodsCmtListBean bean) {
        // Cleared first so a repeated load doesn't stack entries; only the first comment is shown
        // as a preview.
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            // A non-empty mCommentList is what lets onViewClicked open the full comment list.
            mCommentList.add(bean.getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * 加载厂家推荐
     *
     * @param bean
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = vpFactoryRecommend.getLayoutParams();
            // Pager height is one third of the screen width less 40 dp, plus 46 dp. Example: 1080
            // px wide at 3x density gives (1080 - 120) / 3 + 138 = 458 px.
            layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
            vpFactoryRecommend.setLayoutParams(layoutParams);

            List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
            // Splits the goods into pages of three, with at most three pages, so no more than nine
            // goods show. Example: 7 goods give [0-2], [3-5], [6]; 12 goods give [0-2], [3-5],
            // [6-8].
            List<List<NgGoodsListBean.Goods>> splitList = new ArrayList<>();
            if (goodsList.size() <= 3) {
                splitList.add(goodsList.subList(0, goodsList.size()));
            } else if (goodsList.size() <= 6) {
                splitList.add(goodsList.subList(0, 3));
                splitList.add(goodsList.subList(3, goodsList.size()));
            } else {
                splitList.add(goodsList.subList(0, 3));
                splitList.add(goodsList.subList(3, 6));
                splitList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
            }

            ViewPagerIndicator indicator = new ViewPagerIndicator(this);
            indicator.setCellCount(splitList.size());
            indicator.setCurrentPosition(0);
            // Cleared before adding, so a repeated load shows one indicator.
            llIndicatorFactoryRecommend.removeAllViews();
            llIndicatorFactoryRecommend.addView(indicator);

            // The indicator starts on page 0 and follows page swipes through this listener.
            vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
            vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, splitList));
        }
    }

    /**
     * 加载猜你要找的商品
     *
     * @param bean
     */
    private void setFindGood(NgGoodsListBean bean) {
        // Same pager height, three-per-page split and indicator setup as setFactoryRecommend,
        // applied to the find-good section.
        if (ListUtil.isEmpty(bean.getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
        } else {
            llFindGood.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = vpFindGood.getLayoutParams();
            layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
            vpFindGood.setLayoutParams(layoutParams);

            List<NgGoodsListBean.Goods> goodsList = bean.getGoodsList();
            List<List<NgGoodsListBean.Goods>> splitList = new ArrayList<>();
            if (goodsList.size() <= 3) {
                splitList.add(goodsList.subList(0, goodsList.size()));
            } else if (goodsList.size() <= 6) {
                splitList.add(goodsList.subList(0, 3));
                splitList.add(goodsList.subList(3, goodsList.size()));
            } else {
                splitList.add(goodsList.subList(0, 3));
                splitList.add(goodsList.subList(3, 6));
                splitList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
            }

            ViewPagerIndicator indicator = new ViewPagerIndicator(this);
            indicator.setCellCount(splitList.size());
            indicator.setCurrentPosition(0);
            llIndicatorFindGood.removeAllViews();
            llIndicatorFindGood.addView(indicator);

            vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
            vpFindGood.setAdapter(new RecommendPagerAdapter(this, splitList));
        }
    }

    // 分享
    private void share() {
        // Opens a bottom sheet; nothing is shared until its share button is tapped.
        View bottomView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        final BottomSheetDialog mDialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        mDialog.setContentView(bottomView);
        mDialog.show();
        DrawableTextView tvShare = bottomView.findViewById(R.id.tv_share);
        TextView tvFinish = bottomView.findViewById(R.id.tv_finish_share);
        tvFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is shared before the detail has loaded.
                if (mGoodsDetailBean == null) {
                    return;
                }
                // Each SKU adds the goods' current price, so minPrice ends up as that price when
                // there is at least one SKU and stays 0 when there are none.
                List<Double> goodsPrice = new ArrayList<>();
                for (int j = 0; j < mGoodsDetailBean.getGoodsSku().size(); j++) {
                    goodsPrice.add(NumberUtils.stringToDoubleTo(mGoodsDetailBean.getGoodsCurPrice()));
                }
                double minPrice = 0;
                if (goodsPrice.size() > 1) {
                    for (int i = 0; i < goodsPrice.size() - 1; i++) {
                        minPrice = Double.min(goodsPrice.get(i), goodsPrice.get(i + 1));
                    }
                } else if (!goodsPrice.isEmpty()) {
                    minPrice = goodsPrice.get(0);
                }
                double finalCurPrice = minPrice;
                // Needs at least one goods image: the first one is downloaded as the main picture
                // of the share card.
                Glide.with(FullGiveGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(0)).listener(new RequestListener<File>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            // Both pictures are scaled to 200×200 before merging into the card.
                            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                            bitmap.recycle();
                            // With one image, a single-picture card is merged. With two or more,
                            // the second image is downloaded and merged with the first.
                            if (mGoodsDetailBean.getGoodsImg().size() < 2) {
                                if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                    Bitmap mergeBitmap = ImageUtils.mergeBitmap(bitmap1, 2, mGoodsDetailBean.getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getGoodsUnit(), mGoodsDetailBean.getActDesc());
                                    // WXshare is posted through GlobalFun's handler rather than
                                    // called from inside the Glide callback.
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShareUtils.WXshare(FullGiveGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(), 2, mergeBitmap);
                                        }
                                    });
                                }
                            } else {
                                // The second download starts from a posted runnable and captures
                                // bitmap1 from this callback for the two-picture merge.
                                GlobalFun.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                        Glide.with(FullGiveGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getGoodsImg().get(1)).listener(new RequestListener<File>() {

                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                try {
                                                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                                    bitmap.recycle();
                                                    // With no SKUs, no card is built and the tap ends
                                                    // silently, as in the one-image branch.
                                                    if (!ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku())) {
                                                        Bitmap mergeBitmap = ImageUtils.mergeBitmap(bitmap1, bitmap2, 2, mGoodsDetailBean.getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getGoodsUnit(), mGoodsDetailBean.getActDesc());
                                                        GlobalFun.getHandler().post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ShareUtils.WXshare(FullGiveGoodsDetailActivity.this, mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getShopName(), 2, mergeBitmap);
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
                            // Any failure in decoding, scaling or merging is only logged, and
                            // nothing is shared.
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).preload();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.appeal:
                // No goods id or loaded detail, no appeal. Login is required before the appeal
                // screen opens.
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
                // The appeal screen gets the bean's SKU image field and minimum price field, not
                // the banner image and current price.
                bundle.putString("goodsImg", mGoodsDetailBean.getGoodsSkuImg());
                bundle.putString("goodsPrice", mGoodsDetailBean.getGoodsMinPrice());
                bundle.putString("shopName", mGoodsDetailBean.getShopName());
                ActivityUtils.startActivity(AppealMsgActivity.class, bundle);

                break;
            default:
        }
        // After a handled appeal the superclass result is still returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set in setGoodsDetail; stays null until the detail loads.
     */
    private String mShopRcToken;

    /**
     * Every action here needs a logged-in user: anyone else is sent to login and the tapped action
     * does not run.
     */
    public void onViewClicked(View view) {
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_to_factory:
            case R.id.rl_factory:
            case R.id.ll_bottom_factory:
                // mShopId is null until the detail loads, and until then these taps do nothing.
                if (mShopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                }
                break;
            case R.id.ll_factory_collect:
                // Shop collect uses type "1" and toggles against isCollectedShop.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_bottom_kefu://客服
                // Chat needs the shop's token from the detail; before it arrives the tap does
                // nothing.
                if (mShopRcToken == null) return;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                Log.e("1111", "onViewClicked");
                chatInfo.setType(TIMConversationType.C2C);
                ChatGoods chatGoods = null;
                // Without a loaded detail the chat still opens, but with no goods card attached.
                if (mGoodsDetailBean != null) {
                    chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(mGoodsDetailBean.getGoodsId());
                    chatGoods.setGoodsImg(mGoodsDetailBean.getGoodsImg());
                    chatGoods.setGoodsName(mGoodsDetailBean.getGoodsName());
                    chatGoods.setGoodsUnit(mGoodsDetailBean.getGoodsUnit());
                    // The first SKU's price, or "" when there are no SKUs; the second price is
                    // always blank.
                    chatGoods.setGoodsPrice1(ListUtil.isEmpty(mGoodsDetailBean.getGoodsSku()) ? "" : mGoodsDetailBean.getGoodsSku().get(0).getGoodsCurPrice());
                    chatGoods.setGoodsPrice2("");
                    chatGoods.setGoodsSales(mGoodsDetailBean.getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(mGoodsDetailBean.getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.tv_goods_share:
                share();
                break;
            case R.id.tv_goods_collect:
                collect("0", mGoodsId, isCollectedGoods);
                break;
            case R.id.tv_factory_recommend_more:
                // This bundle variable is scoped to the whole switch, which is why the comment
                // cases below reassign it rather than declare a new one.
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_comment_rate:
            case R.id.tv_all_comment:
                // Opens the full list only when setComment found at least one comment.
                if (!ListUtil.isEmpty(mCommentList)) {
                    bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.ll_selected_sku:
                // Both SKU entry points open the same popup; an empty or not yet loaded SKU list
                // shows a toast instead.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                SkuPopupWindow popupWindow = new SkuPopupWindow(this);
                // Shown at the bottom of the window that holds the bottom button bar.
                popupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                SkuPopupWindow popupWindow1 = new SkuPopupWindow(this);
                popupWindow1.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            default:
        }
    }

    /**
     * 规格选择弹窗
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {

        private Context context;
        /**
         * Starts at -1 so the first setSkuContent(0) always loads the header; after that, the
         * header reloads only when the SKU position changes.
         */
        private int mCurPosition = -1;
        /**
         * The same list object as mSkuList, so counts set here stay there after the popup closes.
         */
        private List<GoodsSku> skuList;
        private GoodsSkuAdapter mSkuAdapter;
        LinearLayout llSku;
        LinearLayout llTotalPrice;
        ImageView ivSkuImg;
        TextView tvSkuPrice;
        TextView tvSkuGoodsName;
        ImageView ivSkuClose;
        RecyclerView recyclerSku;
        TextView tvTotalPrice;
        TextView tvToPurchaseOrder;
        TextView tvToBuy;

        /**
         * Each tap builds a new popup over the current mSkuList; the counts it shows are whatever
         * earlier popups left there.
         */
        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            skuList = mSkuList;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // Fills the view fields and click listeners through the generated binding, and must
            // run before any field is used below.
            ButterKnife.bind(this, view);

            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Shows the first SKU in the header and computes the initial total from the counts
            // already stored.
            setSkuContent(0);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(manager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);

            // Configuring the window also dims the activity; the dismiss listener undoes that.
            setPopupWindow(view);
        }

        /**
         * Refreshes the header image, price and name for the given SKU, skipping this when that
         * SKU is already shown, then always recomputes the total. mGoodsDetailBean must be set,
         * because it supplies the name.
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

        /**
         * INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the keyboard push the window up
         * while a count is typed.
         */
        private void setPopupWindow(final View view) {
            //设置ppw加载的视图
            setContentView(view);

            //设置ppw的宽高
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            //防止虚拟软件键挡住提交按钮
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //设置点击空白区域ppw消失
            setOutsideTouchable(true);
            //设置获得焦点
            setFocusable(true);
            //如果不设置PopupWindow的背景，点击空白区域无法使PopupWindow消失
            setBackgroundDrawable(new BitmapDrawable());

            //设置PopupWindow背景颜色渐变
            backgroundAlpha(0.5f);
            // Each popup registers a new listener, so every dismissal restores the window alpha
            // and refreshes the selected-SKU line.
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);

            // Touches above the top of the SKU panel count as outside taps, and a release there
            // dismisses. Returning true consumes every touch on the root view. Example: with the
            // panel top at 400 px, a release at y 250 dismisses and one at y 500 does not.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * The adapter calls this when a row's count text changes; blank text stores 0. Text that
         * Integer.parseInt can't read, such as a value beyond int range, throws here.
         */
        @Override
        public void onTextChanged(EditText editText, int position) {
            String selectNum = editText.getText().toString();
            if (!TextUtils.isEmpty(selectNum)) {
                skuList.get(position).setSelectNum(Integer.parseInt(selectNum));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // Also moves the header to the edited SKU and recomputes the total.
            setSkuContent(position);
        }

        /**
         * Handles the plus and minus buttons. It shows the row's image, works out the new count,
         * and writes it only into the row's EditText; skuList itself is not changed here.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int census = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    census++;
                    break;
                case R.id.iv_sum_reduce:
                    // Minus stops at zero, so a count of 0 stays 0.
                    if (census > 0) {
                        census--;
                    } else {
                        census = 0;
                    }
                    break;
                default:
            }
            // When no view is found for that row, the tap has no further effect.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String result = String.valueOf(census);
                editText.setText(result);
                // Puts the cursor after the new digits; the check keeps setSelection within the
                // field's current text length.
                if (result.length() <= editText.length()) {
                    editText.setSelection(result.length());
                }
            }
        }

        /**
         * 计算总金额
         * 总金额=sku售价* 数量
         */
        private void setTotalPrice() {
            // Sums price × quantity over all SKUs using BigDecimal through CurrencyUtils, so no
            // binary rounding creeps in. Example: 12.5 × 2 plus 3.00 × 4 gives 25 + 12, a total of
            // 37.
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String curPrice = skuList.get(i).getGoodsCurPrice();
                int num = skuList.get(i).getSelectNum();
                totalPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(curPrice), new BigDecimal(num))).toString();
            }
            tvTotalPrice.setText(totalPrice);
        }

        /**
         * Receives the close and confirm clicks from the generated binding; confirm starts
         * checkout and leaves the popup open.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    toWscBalance();
                    break;
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float backgroundAlpha) {
        // Sets the alpha of the whole activity window: 0.5 while a popup is open and 1 once it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = backgroundAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismissal, whether by the close icon, an outside tap or back, and undoes the
     * dim before updating the selected-SKU line.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置popWindow消失时屏幕背景透明度
            backgroundAlpha(1f);
            // 更新已选sku
            setSelectSkuName();
        }
    }

    /**
     * Joins skuValue1 of every SKU with a positive count, separated by commas. Example: Red 2,
     * Blue 0, Green 1 gives Red,Green. With nothing selected the line is cleared; with no SKU list
     * it is left as it was.
     */
    private void setSelectSkuName() {
        StringBuilder builder = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku goodsSku : mSkuList) {
                if (goodsSku.getSelectNum() > 0) {
                    builder.append(goodsSku.getSkuValue1());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                // Drops the comma left after the last name.
                builder.deleteCharAt(builder.length() - 1);
                tvSelectedSkuContent.setText(builder);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

}
