/*
 * Shows one wholesale shop: its banner, logo, name, score, goods-type tabs, a paged two-column
 * goods grid and, for some users, a preview of agent goods, and routes taps to detail, search,
 * chat, phone-call and WeChat share screens. onCreate reads shopId, then loadData fires the
 * shop-detail, agent-info and goods-list requests, each answered on the main thread. The detail
 * response fills the header and rebuilds the tabs. Tabs, the classify popup, the sort buttons,
 * pull-to-refresh and load-more all change the shared query state (mCurTypeId, mCurSort,
 * mDownSort, nowPage) and then call getWsShopGoodsList, so that state must be set before the call.
 */
package com.tl.mailaimai.ui.factory;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ClassifyPpwAdapter;
import com.tl.mailaimai.adapter.FactoryGoodsListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AdBean;
import com.tl.mailaimai.bean.AgtSaleInfoBean;
import com.tl.mailaimai.bean.GoodsType;
import com.tl.mailaimai.bean.WsShopDetailBean;
import com.tl.mailaimai.bean.WsShopGoodsListBean;
import com.tl.mailaimai.common.banner.GlideRadiusImageLoader;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.ui.activity.PurchaseOrderActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ShareUtils;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.DrawableTextView;
import com.youth.banner.Banner;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the grid adapter's load-more and item-click listener, so both callbacks are wired in
 * initView by passing this.
 */
public class FactoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener
        ,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade_rate)
    TextView tvFactoryGradeRate;
    @BindView(R.id.iv_factory_classify)
    ImageView ivFactoryClassify;
    @BindView(R.id.ll_synthesize_sort)
    FrameLayout llSynthesizeSort;
    @BindView(R.id.tv_synthesize_sort)
    TextView tvSynthesizeSort;
    @BindView(R.id.ll_sale_sort)
    FrameLayout llSaleSort;
    @BindView(R.id.tv_sale_sort)
    TextView tvSaleSort;
    @BindView(R.id.ll_price_sort)
    FrameLayout llPriceSort;
    @BindView(R.id.tv_price_sort)
    TextView tvPriceSort;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_factory_search)
    LinearLayout llFactorySearch;
    @BindView(R.id.ll_factory_goods)
    LinearLayout llFactoryGoods;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_all_agt)
    TextView tvAllAgt;
    @BindView(R.id.tv_agt_text)
    TextView tvAgtText;
    @BindView(R.id.rl_agt_area)
    RelativeLayout rlAgtArea;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private static final String TAG = "FactoryActivity";

    /**
     * Tab list built from the detail response: a local "全部" entry at index 0, then the shop's own
     * types, so tab position i maps straight to element i.
     */
    private ArrayList<GoodsType> goodsTypeList;
    /**
     * Kept so the classify popup can be reused while it is still showing; otherwise showClassify
     * replaces it.
     */
    private ListPopupWindow mListPpw;
    /**
     * Comes from the launching intent and is then overwritten by the shopId in each detail
     * response; every request, the search screen, the agent list and the share use it.
     */
    String shopId;
    private String mShopPhone;
    private String mShareUrl;
    /**
     * Used as the chat id for the service button; it stays null until a detail response arrives,
     * and the button does nothing while it is null.
     */
    private String mShopRcToken;
    String mShopName;
    private String mShopImg;

    /**
     * Sort codes passed as-is to the goods-list request together with mDownSort.
     */
    private final int RECOMMEND_SORT = 0;
    private final int SALE_SORT = 1;
    private final int PRICE_SORT = 2;

    /**
     * Starts at the recommended sort, descending, which is also what synthesizeSort restores.
     */
    private int mCurSort = RECOMMEND_SORT;
    private boolean mDownSort = true;
    /**
     * One-based page of the goods list; 1 means the next response replaces the grid and higher
     * values append to it.
     */
    private int nowPage=1;
    /**
     * Taken from each goods-list response and compared with nowPage to decide whether more pages
     * can be loaded.
     */
    private int totalPage;

    private FactoryGoodsListAdapter mGoodsAdapter;
    private String mCurTypeId;//当前分类ID
    /**
     * The adapter holds this same list, so changing it in place and calling notifyDataSetChanged
     * is all a refresh needs.
     */
    private List<WsShopGoodsListBean.Goods> mGoodsList;
    private List<GoodsType> mTypeList;//分类列表
    private List<AdBean> listImg=new ArrayList<>();


    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_factory;
    }


    /**
     * Sets up the light status bar, reads shopId, builds the views and starts the first requests
     * before the tab listener is attached; the responses are delivered on the main thread, so they
     * cannot arrive before onCreate returns and the listener is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        // Without extras shopId stays null and the first requests go out with a null shop id.
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("shopId");
        }

        initView();
        loadData();

        // Choosing a tab filters the grid by that type and reloads it from page 1.
        xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 is the locally built "全部" entry, which has only a name set, so its
                // type id is whatever a fresh GoodsType returns.
                mCurTypeId = goodsTypeList.get(tab.getPosition()).getGoodsTypeId();
                nowPage=1;
                getWsShopGoodsList();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }


    /**
     * The toolbar starts fully transparent over the banner, the goods header is sized to the
     * toolbar's height, and the grid is a two-column list with 8dp spacing.
     */
    private void initView() {
        toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));

        // Sets the goods header's height to the measured toolbar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFactoryGoods.getLayoutParams();
        layoutParams.height = SizeUtils.getMeasuredHeight(toolbar);;
        llFactoryGoods.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new FactoryGoodsListAdapter(mGoodsList);
        // Paging goes through the adapter's own load-more; the refresh layout's load-more is
        // turned off a few lines below so the two do not both trigger it.
        mGoodsAdapter.setEnableLoadMore(true);
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerView);
        // Asks for the next page when 4 items remain below the visible ones, before the user
        // reaches the end of the grid.
        mGoodsAdapter.setPreLoadNumber(4);//预加载个数
        mGoodsAdapter.setOnItemClickListener(this);

        recyclerView.setAdapter(mGoodsAdapter);

        refreshLayout.setHeaderInsetStart(56);
        refreshLayout.setEnableLoadMore(false);

        // Pull-to-refresh clears the type filter, goes back to page 1 and refetches both the shop
        // detail, which rebuilds the tabs, and the goods list; the current sort is kept.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage=1;
                mCurTypeId = null;
                getWsShopDetail();
                getWsShopGoodsList();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (nowPage < totalPage) {
            nowPage++;
            getWsShopGoodsList();
        }else{
            mGoodsAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * The agent-goods request goes out only for logged-in users; shop detail and goods list are
     * requested every time, all three at once.
     */
    private void loadData() {
        startLoading();
        getWsShopDetail();
        if (GlobalFun.isLogin()) getAgtSaleInfo();
        getWsShopGoodsList();
    }




    /**
     * 工厂详情
     */
    private void getWsShopDetail() {
        // The detail request sends the user id and town id with the shop id; failures are ignored,
        // so the header and tabs keep whatever they showed before.
        mApiHelper.getWsShopDetail(GlobalFun.getUserId(),GlobalFun.getTownId(),shopId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsShopDetailBean>() {
                    @Override
                    public void onSuccess(WsShopDetailBean wsShopDetailBean) {
                        setWsShopDetail(wsShopDetailBean);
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
     * 商品列表
     */
    private void getWsShopGoodsList() {
        //商店货物列表
        mApiHelper.getWsShopGoodsList(GlobalFun.getTownId(), shopId, mCurTypeId,
                null, mCurSort, mDownSort, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsShopGoodsListBean>() {
                    @Override
                    public void onSuccess(WsShopGoodsListBean wsShopGoodsListBean) {
                        setWsShopGoodsList(wsShopGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed request for page 2 or later undoes the increment from
                        // onLoadMoreRequested, so the next load-more asks for the same page again.
                        if (nowPage > 1) nowPage--;
                        mGoodsAdapter.loadMoreFail();
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        // With more pages left the adapter is told more can come; otherwise it
                        // shows its end state, and the spinner and refresh header are stopped in
                        // either case.
                        if (nowPage<totalPage){
                            mGoodsAdapter.loadMoreComplete();
                        }else {
                            mGoodsAdapter.loadMoreEnd();
                        }
                        finishLoad();
                    }
                });
    }

    /**
     * The response is used only when GlobalFun.getAgtState() returns 2 at the time it arrives;
     * failures change nothing.
     */
    private void getAgtSaleInfo() {
        mApiHelper.getAgtSaleInfo(GlobalFun.getUserId(), GlobalFun.getTownId(), shopId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleInfoBean>() {

                    @Override
                    public void onSuccess(AgtSaleInfoBean agtSaleInfoBean) {
                        //是代理才显示
                        if (GlobalFun.getAgtState() == 2) {
                            // For other agent states the agent area keeps the visibility set in
                            // the layout.
                            setAgtSaleInfoBean(agtSaleInfoBean);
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
     * Hides the agent area when the response has no types; otherwise it collects the goods of
     * every type in order and shows the first as a preview with its cost price.
     */
    private void setAgtSaleInfoBean(AgtSaleInfoBean ageComSaleInfoBean) {
        if (ListUtil.isEmpty(ageComSaleInfoBean.getPfgTypeList())) {
            rlAgtArea.setVisibility(View.GONE);
        } else {
            // Types with null or empty goods lists are skipped, so with types A(empty) and B(x, y)
            // the preview is x.
            List<AgtSaleInfoBean.PfgType.Goods> goods = new ArrayList<>();
            for (AgtSaleInfoBean.PfgType type : ageComSaleInfoBean.getPfgTypeList()) {
                if (!ListUtil.isEmpty(type.getGoodsList())) {
                    goods.addAll(type.getGoodsList());
                }
            }
            // If every type has an empty goods list, the area's visibility is left as it was.
            if (!ListUtil.isEmpty(goods)) {
                AgtSaleInfoBean.PfgType.Goods firstGoods = goods.get(0);
                Glide.with(this)
                        .load(firstGoods.getGoodsImg())
                        .apply(OptionsUtils.transform(this, 4))
                        .into(ivGoodsImg);
                tvGoodsName.setText(firstGoods.getGoodsName());
                tvGoodsPrice.setText(GlobalUtils.getPrice(firstGoods.getGoodsCostPrice()));
                rlAgtArea.setVisibility(View.VISIBLE);
            }
        }
    }




    /**
     * Stores the shop's share url, phone, chat token, name, id and logo for the buttons to use
     * later, then fills the header and rebuilds the tabs.
     */
    private void setWsShopDetail(WsShopDetailBean wsShopDetailBean) {
        WsShopDetailBean.ShopDetail shopDetail = wsShopDetailBean.getShopDetail();
        mShareUrl = shopDetail.getShareUrl();
        mShopPhone = shopDetail.getShopPhone();
        mShopRcToken = shopDetail.getShopRcToken();
        mShopName=shopDetail.getShopName();
        // Overwrites the id from the intent, so later requests, search and share use the id the
        // server returned.
        shopId=shopDetail.getShopId();
        mShopImg=shopDetail.getShopLogo();

        // Also read by showClassify, which builds its own list from it with the same "全部" entry
        // first.
        mTypeList = shopDetail.getGoodsTypeList();

        //轮播图
        setBanner(shopDetail.getShopSideImg());
        //店铺Logo
        Glide.with(this)
                .load(shopDetail.getShopLogo())
                .into(ivFactoryLogo);
        //店名
        tvFactoryName.setText(shopDetail.getShopName());
        //信誉度
        tvFactoryGradeRate.setText(String.format(GlobalUtils.getString(R.string.shop_score),
                (int) (Double.parseDouble(shopDetail.getShopScore()) / 5 * 100)));
        //分类
        if (goodsTypeList == null) {
            // The list is reused across refreshes; clearing it keeps the tab listener, which reads
            // the field, pointing at the current types.
            goodsTypeList = new ArrayList<>();
        } else {
            goodsTypeList.clear();
        }
        // The score above is shown as an int percent: a score string of "4.5" gives 4.5 / 5 * 100
        // = 90.
        GoodsType goodsType = new GoodsType();
        goodsType.setGoodsTypeName("全部");
        goodsTypeList.add(goodsType);
        goodsTypeList.addAll(mTypeList);

        // Tabs are removed and re-added so a refresh does not repeat them; their order matches
        // goodsTypeList index for index.
        xTablayout.removeAllTabs();
        for (int i = 0; i < goodsTypeList.size(); i++) {
            xTablayout.addTab(xTablayout.newTab().setText(goodsTypeList.get(i).getGoodsTypeName()));
        }
    }

    /**
     * An empty or null image list leaves the banner untouched; otherwise the banner loads each
     * ad's img url, rotates every 5000 ms and routes clicks by each ad's url type.
     */
    private void setBanner(List<AdBean> sideImg) {
        if (ListUtil.isEmpty(sideImg)){
            return;
        }
        ArrayList<String> list_imgUrl = new ArrayList<>();
        for (AdBean adBean : sideImg) {
            list_imgUrl.add(adBean.getImg());
        }
        banner.setImageLoader(new GlideRadiusImageLoader());
        banner.setImages(list_imgUrl);
        banner.setDelayTime(5000);
        // The lambda captures sideImg, so the position the banner reports indexes the same list
        // the image urls came from.
        banner.setOnBannerListener(position -> {
            if (null!=sideImg.get(position).getUrlvalue()) {//0.商品详情 2.弹窗通知
                Log.e(TAG, "setBanner: "+ sideImg.get(position).getWsType());
                // Url type "0" opens a goods detail screen picked by wsType, with the same screen
                // and goodsType for each value as onItemClick; a wsType outside 0–5 opens nothing.
                switch (sideImg.get(position).getUrltype()) {
                    case "0":
                        if (sideImg.get(position).getWsType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", sideImg.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 0);
                            ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        }else if(sideImg.get(position).getWsType() == 1){
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", sideImg.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 1);
                            ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        }else if(sideImg.get(position).getWsType() == 2){
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", sideImg.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 2);
                            ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        }else if(sideImg.get(position).getWsType() == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", sideImg.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 4);
                            ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        }else if(sideImg.get(position).getWsType() == 3){
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", sideImg.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 3);
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        }else if(sideImg.get(position).getWsType() == 5){
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", sideImg.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 5);
                            ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        }

                        break;
                    // Type "1" and unknown types do nothing.
                    case "1":
                        break;
                    // Type "2" shows the url value itself as the text of a notice dialog.
                    case "2":
                        new AlertDialog.Builder(FactoryActivity.this)
                                .setTitle(R.string.notice)
                                .setMessage(sideImg.get(position).getUrlvalue())
                                .setPositiveButton(R.string.ok, (dialogInterface, i) ->
                                        dialogInterface.dismiss())
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
        banner.start();
    }



    /**
     * totalPage is updated from every response; page 1 replaces the grid while later pages append,
     * and a null or empty goods list leaves the grid's current items in place.
     */
    private void setWsShopGoodsList(WsShopGoodsListBean wsShopGoodsListBean) {
        totalPage=wsShopGoodsListBean.getTotalPage();
        // The check is "<= 1", so any page-1 request, from a tab change, a sort, the popup or a
        // refresh, drops the old items first.
        if (nowPage<=1) {
            mGoodsList.clear();
        }
        if(!ListUtil.isEmpty(wsShopGoodsListBean.getGoodsList())){
            mGoodsList.addAll(wsShopGoodsListBean.getGoodsList());
        }
        mGoodsAdapter.notifyDataSetChanged();

    }

    /**
     * Stops both the full-screen loading started in loadData and the pull-to-refresh header,
     * whichever of them is running.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }


    /**
     * Fades the toolbar from clear to opaque white in step with the scroll offset: i = 50 with a
     * range of 200 gives alpha (int)(0.25 * 255) = 63, and any i at or past the range gives 255.
     */
    private void setBgAlphaChange(int i, float totalScrollRange) {
        if (i <= 0) {
            toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (i < totalScrollRange) {
            toolbar.setBackgroundColor(Color.argb((int) ((i / totalScrollRange) * 255), 255, 255, 255));
        } else {
            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's only handled item opens the purchase-order screen; every item still goes on
        // to the base class.
        getMenuInflater().inflate(R.menu.menu_purchase_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_to_purchase_order) {
            ActivityUtils.startActivity(PurchaseOrderActivity.class);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mGoodsList directly, which matches the adapter because the adapter
        // holds that same list.
        WsShopGoodsListBean.Goods goods = mGoodsList.get(position);
        Bundle bundle=new Bundle();
        bundle.putString("goodsId",goods.getGoodsId());
        // Each wsType opens its own detail screen and is also passed on as goodsType; 1 and 2 open
        // the full-reduce and full-give screens, and unknown values are ignored.
        switch (goods.getWsType()){
            case 0://普通商品
                bundle.putInt("goodsType",0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class,bundle);
                break;
            case 1:
                bundle.putInt("goodsType",1);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class,bundle);
                break;
            case 2:
                bundle.putInt("goodsType",2);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class,bundle);
                break;
            case 3://闪购
                bundle.putInt("goodsType",3);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class,bundle);
                break;
            case 4://开团
                bundle.putInt("goodsType",4);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class,bundle);
                break;
            case 5://拼团
                bundle.putInt("goodsType",5);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_synthesize_sort,R.id.ll_sale_sort, R.id.ll_price_sort
            , R.id.iv_factory_classify, R.id.ll_factory_search,
            R.id.rl_agt_area, R.id.tv_all_agt
            , R.id.tv_phone, R.id.tv_kefu, R.id.tv_share})
    public void onViewClicked(View view) {
        // Every sort button resets to page 1 before setting the sort fields, because
        // getWsShopGoodsList reads nowPage, mCurSort and mDownSort when it is called.
        switch (view.getId()) {
            case R.id.iv_factory_classify://分类
                showClassify();
                break;
            case R.id.ll_factory_search://搜索
                Bundle bundle=new Bundle();
                bundle.putString("shopId",shopId);
                bundle.putInt("searchType",22);
                ActivityUtils.startActivity(SearchActivity.class,bundle);
                break;
            case R.id.ll_synthesize_sort://综合排序
                // The recommended sort is always descending; clicking it again changes nothing but
                // still reloads page 1.
                nowPage=1;
                synthesizeSort();
                Log.e(TAG, "onRefresh: 排序"+1);
                getWsShopGoodsList();
                break;
            case R.id.ll_sale_sort://销量排序
                nowPage=1;
                saleSort();
                Log.e(TAG, "onRefresh: 排序"+2);
                getWsShopGoodsList();
                break;
            case R.id.ll_price_sort://价格排序
                nowPage=1;
                priceSort();
                Log.e(TAG, "onRefresh: 排序"+3);
                getWsShopGoodsList();
                break;
            case R.id.rl_agt_area://代理商品
            case R.id.tv_all_agt://全部代理商品
                // The agent area, the phone, the service and the share buttons all return silently
                // when the user is not logged in.
                if (!GlobalFun.isLogin()) {
                    return;
                }
                Bundle bundle1=new Bundle();
                bundle1.putString("shopId",shopId);
                ActivityUtils.startActivity(FactoryAgtListActivity.class,bundle1);
                break;
            case R.id.tv_phone://联系厂家
                if (!GlobalFun.isLogin()) {
                    return;
                }
                callUpFactory();
                break;
            case R.id.tv_kefu://客服
                if (!GlobalFun.isLogin()) {
                    return;
                }
                // The token is set only by a detail response, so before one arrives this button
                // does nothing.
                if (mShopRcToken == null) return;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                ActivityUtils.startChatActivity(this,chatInfo);
                break;
            case R.id.tv_share:
                if (!GlobalFun.isLogin()) {
                    return;
                }
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet; its share button downloads the shop logo through Glide, scales it to a
     * 240×240 thumbnail and hands it with the shop name and id to the WeChat share helper.
     */
    private void share() {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);
            BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomDialogTheme);
            dialog.setContentView(dialogView);
            dialog.show();

            DrawableTextView tvShare = dialogView.findViewById(R.id.tv_share);
            TextView tvFinishShare = dialogView.findViewById(R.id.tv_finish_share);


            tvFinishShare.setOnClickListener(view -> dialog.dismiss());
            tvShare.setOnClickListener(view -> {
                // downloadOnly plus preload fetches the logo to a local file without any view, and
                // the listener below receives that file.
                Glide.with(this)
                        .downloadOnly()
                        .load(mShopImg)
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
                                    // The scaled copy is the one shared, so the full-size decode
                                    // is recycled right away to free its memory.
                                    Bitmap mutableBitmap = Bitmap.createScaledBitmap(bitmap, 240, 240, true);
                                    bitmap.recycle();//避免内存泄漏

                                    // The share call runs on GlobalFun's handler, two posts deep,
                                    // so it runs after both runnables have passed through that
                                    // handler's queue; mutableBitmap is final, so the inner
                                    // runnable can use it.
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            GlobalFun.getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ShareUtils.WXshareShop(FactoryActivity.this,
                                                            mShopName, shopId, mutableBitmap);
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Returning false in both callbacks lets Glide go on with its
                                // normal handling of the request.
                                return false;
                            }
                        }).preload();
            });

    }

    /**
     * Without a phone number it only shows a toast; with one it asks for CALL_PHONE, and only if
     * that is granted shows a confirm dialog whose positive button dials the number.
     */
    private void callUpFactory() {
        if (mShopPhone == null) {
            ToastUtils.showShort("厂家未设置电话号码");
            return;
        }
        // RxPermissions reports a single Boolean for the one permission; false means it was
        // denied, and only a toast is shown.
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtils.showShort("开启相关权限才可以使用该功能！");
                        } else {
                            DialogUtils.createDialog(FactoryActivity.this,
                                    String.format(GlobalUtils.getString(R.string.call_the_factory), mShopPhone),

                                    (dialog, which) -> {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mShopPhone));
                                        // ACTION_CALL needs CALL_PHONE at call time, so the check
                                        // is repeated here; if it is missing the dialog stays open
                                        // and no call is made.
                                        if (ActivityCompat.checkSelfPermission(FactoryActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        startActivity(intent);
                                        dialog.dismiss();
                                    },
                                    (dialog, which) -> dialog.dismiss()).show();
                        }
                    }
                });
    }

    /**
     * Shows a 100dp-wide popup under the classify icon listing "全部" followed by the shop's types;
     * without types it only shows a toast.
     */
    private void showClassify() {
        if (ListUtil.isEmpty(mTypeList)){
            ToastUtils.showShort("该厂家下没有更多分类");
            return;
        }
        // This local list shadows the goodsTypeList field, and the item listener below resolves
        // positions against this local list.
        ArrayList<GoodsType> goodsTypeList = new ArrayList<>();
        GoodsType goodsType = new GoodsType();
        goodsType.setGoodsTypeName("全部");
        goodsTypeList.add(goodsType);
        goodsTypeList.addAll(mTypeList);
        //listpopwindow
        if (mListPpw == null || !mListPpw.isShowing()) {
            // A new popup replaces the old one unless the old one is still showing, in which case
            // it is re-set and shown again.
            mListPpw = new ListPopupWindow(this);
        }
        mListPpw.setAdapter(new ClassifyPpwAdapter(this, goodsTypeList));
        mListPpw.setWidth(SizeUtils.dp2px(100));
        mListPpw.setHeight(ListPopupWindow.WRAP_CONTENT);
        mListPpw.setAnchorView(ivFactoryClassify);
        mListPpw.setHorizontalOffset(SizeUtils.dp2px(-80));
        mListPpw.setModal(true);
        mListPpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry filters by that type and reloads from page 1; like the tabs,
                // entry 0 is the local "全部" entry with only a name.
                mCurTypeId = goodsTypeList.get(position).getGoodsTypeId();
                nowPage=1;
                getWsShopGoodsList();
                mListPpw.dismiss();
            }
        });
        mListPpw.show();
    }


    /**
     * Sets the recommended sort, always descending, marks its label red and resets the sale and
     * price labels to dark with the neutral arrow.
     */
    private void synthesizeSort() {
        mCurSort = RECOMMEND_SORT;
        mDownSort=true;
        tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
        tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                GlobalUtils.getDrawable(R.drawable.ic_sort_normal),
                null);
        tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                GlobalUtils.getDrawable(R.drawable.ic_sort_normal),
                null);
    }


    /**
     * The first click on sale sort picks it descending; each further click flips the direction, so
     * clicks go down, up, down; the sale label turns red with a down or up arrow and the price
     * label is reset.
     */
    private void saleSort() {
        // Coming from another sort always starts descending rather than keeping that sort's
        // direction.
        if (mCurSort!=SALE_SORT){
            mCurSort=SALE_SORT;
            mDownSort=true;
        } else {
            mDownSort = !mDownSort;
        }
        if (mDownSort){
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_down),
                    null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal),
                    null);

        }else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_up),
                    null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal),
                    null);

        }
    }

    /**
     * Works like saleSort for price: the first click is descending and each repeat flips the
     * direction, with the price label red and the sale label reset to the neutral arrow.
     */
    private void priceSort() {
        if (mCurSort!=PRICE_SORT){
            mCurSort=PRICE_SORT;
            mDownSort=true;
        } else {
            mDownSort = !mDownSort;
        }
        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal),
                    null);

            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_down),
                    null);
        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal),
                    null);

            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_up),
                    null);

        }
    }

}
