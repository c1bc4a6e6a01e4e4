/*
 * Shows paged search results for one search type, taking a search key, a numeric search type and
 * an optional shop id from the launching intent. The type picks one layout manager, item
 * decoration, adapter and click handler in initView, and picks the matching API call in
 * getGoodsList. All adapters share the single list mList: each fetch appends a page of its own
 * bean's goods to it and notifies the adapter that initView created. The page counters nowPage and
 * totalPage are shared by the refresh listener, the fetch calls, the set methods and finishLoad,
 * which together decide when paging stops.
 */
package com.tl.mailaimai.ui.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.AgtMoreListAdapter;
import com.tl.mailaimai.adapter.ClassifyGoodsListAdapter;
import com.tl.mailaimai.adapter.FactoryGoodsListAdapter;
import com.tl.mailaimai.adapter.FactoryRecommendListAdapter;
import com.tl.mailaimai.adapter.FindGoodListAdapter;
import com.tl.mailaimai.adapter.FlashSaleListAdapter;
import com.tl.mailaimai.adapter.FullGiveListAdapter;
import com.tl.mailaimai.adapter.FullReduceMoreListAdapter;
import com.tl.mailaimai.adapter.GroupListAdapter;
import com.tl.mailaimai.adapter.HomeGoodsAdapter;
import com.tl.mailaimai.adapter.viewpager.TwoGroupListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AgtSaleGoodsListBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.bean.FullGoodsListBean;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.bean.WsGoodsListBean;
import com.tl.mailaimai.bean.WsRecomGoodsListBean;
import com.tl.mailaimai.bean.WsShopGoodsListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one of the adapter fields is ever non-null per screen: the one whose case in initView
 * matched mSearchType. Every later step (set methods, click handlers, finishLoad) assumes that
 * pairing stays fixed for the activity's lifetime.
 */
public class GoodsSearchResultActivity extends BaseActivity {

    /**
     * 1-based page number sent with each request; refresh resets it to 1 and load-more increments
     * it before fetching, so it always names the page currently being requested.
     */
    private int nowPage = 1;
    /**
     * Page count from the latest successful response; it stays 0 until the first response arrives,
     * so finishLoad treats paging as exhausted until then.
     */
    private int totalPage;
    /**
     * Package-private and never assigned in this class, yet initView calls methods on both, so
     * they must already be set once super.onCreate returns.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Only the adapter matching the search type gets created; the others stay null, and the set
     * methods notify only the one tied to the current type.
     */
    private FlashSaleListAdapter mFlashSaleAdapter;
    private GroupListAdapter mGroupAdapter;
    private FullGiveListAdapter mFullGiveAdapter;
    private FullReduceMoreListAdapter mFullReduceAdapter;
    private ClassifyGoodsListAdapter mClassifyAdapter;
    private HomeGoodsAdapter mGoodsAdapter;
    private AgtMoreListAdapter mAgtAdapter;
    private FindGoodListAdapter mFindGoodAdapter;
    private FactoryRecommendListAdapter mFacRemAdapter;
    private FactoryGoodsListAdapter mFactoryGoodsAdapter;
    private TwoGroupListAdapter mTwoGroupListAdapter;

    /**
     * Raw backing list shared with whichever adapter exists; its element type depends on the
     * search type (e.g. WsGoodsListBean.Goods for 11, ComActListBean.Goods for 13, 14, 15 and 23),
     * and click handlers cast by position on that basis.
     */
    private List mList;

    /**
     * Keyword forwarded unchanged to every list request.
     */
    private String mSearchKey;
    /**
     * Switch value for both initView and getGoodsList; with no extras it stays 0, which matches no
     * case, so no adapter is set and no request is made.
     */
    private int mSearchType;
    /**
     * Only set when the intent carries the key; it stays null otherwise, and setNgGoodsList uses
     * that null to choose which adapter to notify.
     */
    private String shopId;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_search_result;
    }

    /**
     * Extras are read before initView because initView and getGoodsList both switch on
     * mSearchType; loadData runs after initView so the adapter exists before any response tries to
     * notify it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white, then switches it to light mode so the bar's icons are drawn
        // for a light background.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this,true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSearchKey = extras.getString("searchKey");
            mSearchType = extras.getInt("searchType");
            // The shop id is optional; checking the key leaves shopId null when absent, which is
            // the signal setNgGoodsList relies on.
            if (extras.containsKey("shopId")){
                shopId = extras.getString("shopId");
            }
        }
        // Must run once only: each run adds another item decoration to the same RecyclerView and
        // replaces the refresh listener.
        initView();
        loadData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "搜索结果";
    }

    /**
     * Builds the list for the current search type, then installs one refresh/load-more listener
     * shared by all types. The list is created first because every adapter constructor receives
     * this same instance.
     */
    private void initView() {
        mList = new ArrayList();
        // Types 10, 20, 21 and 22 use a two-column staggered grid with SpaceItemDecoration(2, 8);
        // types 11 to 16 and 23 use a two-column GridLayoutManager with GridItemDecoration and an
        // 8 dp gap converted to pixels. Any other value leaves the RecyclerView with no layout
        // manager or adapter.
        switch (mSearchType) {
            case 10:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
                mGoodsAdapter = new HomeGoodsAdapter(mList);
                // Routes by the item's wsType and puts the same number into the bundle as
                // goodsType: 0 general, 1 full-reduce, 2 full-give, 3 flash sale, 4 group, 5
                // two-group detail. A wsType outside 0 to 5 matches no case, so the click opens
                // nothing.
                mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes mList directly, which is valid because this adapter
                        // wraps mList and setWsRecomGoodsList only adds WsRecomGoodsListBean.Goods
                        // for type 10.
                        WsRecomGoodsListBean.Goods goods = (WsRecomGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        switch (goods.getWsType()) {
                            case 0:
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 1:
                                bundle.putInt("goodsType", 1);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putInt("goodsType", 2);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 3:
                                bundle.putInt("goodsType", 3);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 4:
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 5:
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mGoodsAdapter);
                break;
            case 11:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                // The spacing is passed through SizeUtils.dp2px here, while the staggered cases
                // give SpaceItemDecoration the raw 8, so the two decorations take their spacing in
                // different forms.
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mClassifyAdapter = new ClassifyGoodsListAdapter(mList);
                // Same wsType routing as type 10, but elements are WsGoodsListBean.Goods, the only
                // type setWsGoodsList adds.
                mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WsGoodsListBean.Goods goods = (WsGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        switch (goods.getWsType()) {
                            case 0:
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 1:
                                bundle.putInt("goodsType", 1);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putInt("goodsType", 2);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 3:
                                bundle.putInt("goodsType", 3);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 4:
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 5:
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mClassifyAdapter);
                break;
            case 12:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mFullReduceAdapter = new FullReduceMoreListAdapter(mList);
                // Every item here opens the full-reduce detail with goodsType 1, whatever the item
                // itself holds; no per-item type check is made.
                mFullReduceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Elements come from setFullGoodsList, so each is a
                        // FullGoodsListBean.Goods.
                        FullGoodsListBean.Goods goods = (FullGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 1);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mFullReduceAdapter);
                break;
            case 13:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mGroupAdapter = new GroupListAdapter(mList);
                // Group results always open the group detail page with goodsType 4; the data comes
                // from getComActList(4).
                mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ComActListBean.Goods goods = (ComActListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mGroupAdapter);
                break;
            case 14:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mFlashSaleAdapter = new FlashSaleListAdapter(mList);
                // Flash-sale results always open the flash-sale detail with goodsType 3; the data
                // comes from getComActList(2), so the request type and the goodsType number
                // differ.
                mFlashSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ComActListBean.Goods goods = (ComActListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 3);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mFlashSaleAdapter);
                break;
            case 15:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mFullGiveAdapter = new FullGiveListAdapter(mList);
                // Full-give results always open the full-give detail with goodsType 2; the data
                // comes from getComActList(1).
                mFullGiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ComActListBean.Goods goods = (ComActListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 2);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mFullGiveAdapter);
                break;
            case 16:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mAgtAdapter = new AgtMoreListAdapter(mList);
                // Unlike the other handlers, this one puts only goodsId into the bundle, with no
                // goodsType, before opening the agent-sale detail.
                mAgtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AgtSaleGoodsListBean.Goods goods = (AgtSaleGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mAgtAdapter);
                break;
            case 20:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
                mFindGoodAdapter = new FindGoodListAdapter(mList);
                // Type 20 shares its fetch and bean (NgGoodsListBean) with type 21; both route by
                // wsType through the same six cases as type 10.
                mFindGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NgGoodsListBean.Goods goods = (NgGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        switch (goods.getWsType()) {
                            case 0:
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 1:
                                bundle.putInt("goodsType", 1);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putInt("goodsType", 2);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 3:
                                bundle.putInt("goodsType", 3);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 4:
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 5:
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mFindGoodAdapter);
                break;
            case 21:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
                mFacRemAdapter = new FactoryRecommendListAdapter(mList);
                // Same bean and routing as type 20; only the adapter differs, and setNgGoodsList
                // notifies this one only when shopId is non-null.
                mFacRemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NgGoodsListBean.Goods goods =
                                (NgGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        switch (goods.getWsType()) {
                            case 0:
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 1:
                                bundle.putInt("goodsType", 1);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putInt("goodsType", 2);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 3:
                                bundle.putInt("goodsType", 3);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 4:
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 5:
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mFacRemAdapter);
                break;
            case 22:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
                mFactoryGoodsAdapter = new FactoryGoodsListAdapter(mList);
                // Elements are WsShopGoodsListBean.Goods from getWsShopGoodsList, which sends
                // shopId; routing by wsType matches the other wsType-based handlers.
                mFactoryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WsShopGoodsListBean.Goods goods =
                                (WsShopGoodsListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        switch (goods.getWsType()) {
                            case 0:
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 1:
                                bundle.putInt("goodsType", 1);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putInt("goodsType", 2);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 3:
                                bundle.putInt("goodsType", 3);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 4:
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 5:
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mFactoryGoodsAdapter);
                break;
            case 23:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mTwoGroupListAdapter = new TwoGroupListAdapter(mList);
                // Two-group results always open TwoGroupDetailActivity with goodsType 5; the data
                // comes from getComActList(3).
                mTwoGroupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ComActListBean.Goods goods = (ComActListBean.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mTwoGroupListAdapter);
                break;
        }
        // One listener serves every search type because getGoodsList dispatches on mSearchType, so
        // refresh and load-more need no per-type code.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches only while pages remain. With totalPage 3: page 1 loads, two
                // load-mores request pages 2 and 3, then 3 < 3 is false and nothing is requested.
                // finishLoad has already put the footer into its no-more-data state by then.
                if (nowPage < totalPage) {
                    nowPage++;
                    getGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response's set method clear mList before adding,
                // so a refresh replaces the list instead of appending to it.
                nowPage = 1;
                getGoodsList();
            }
        });
    }

    /**
     * First load and retry entry point: shows the loading view, then fetches page nowPage. A retry
     * keeps the current nowPage, so if page 3 failed after load-more had raised nowPage to 3, the
     * retry asks for page 3 again.
     */
    private void loadData() {
        startLoading();
        getGoodsList();
    }

    /**
     * Maps the search type to one API call. The case set must match initView's, because each
     * response handler notifies the adapter that initView built for that type.
     */
    private void getGoodsList() {
        switch (mSearchType) {
            case 10:
                getWsRecomGoodsList();
                break;
            case 11:
                getWsGoodsList();
                break;
            case 12:
                getFullGoodsList();
                break;
            // Types 13, 14, 15 and 23 share one endpoint and one bean and differ only in this int:
            // 13 sends 4, 14 sends 2, 15 sends 1, 23 sends 3.
            case 13:
                getComActList(4);
                break;
            case 14:
                getComActList(2);
                break;
            case 15:
                getComActList(1);
                break;
            case 23:
                getComActList(3);
                break;
            case 16:
                getAgtSaleGoodsList();
                break;
            // Types 20 and 21 make the same request; which adapter then gets notified is decided
            // by shopId in setNgGoodsList, not by the type.
            case 20:
                getNgGoodsList();
                break;
            case 21:
                getNgGoodsList();
                break;
            case 22:
                getWsShopGoodsList();
                break;
        }
    }

    /**
     * Every fetch method below follows the same pattern: run the request on the io scheduler,
     * deliver to the main thread so the set method can touch the list and adapter, and bind to the
     * lifecycle so the subscription is disposed with the activity.
     */
    private void getWsRecomGoodsList() {
        mApiHelper.getWsRecomGoodsList(GlobalFun.getTownId(), null, mSearchKey, nowPage)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsRecomGoodsListBean>() {
                    @Override
                    public void onSuccess(WsRecomGoodsListBean wsRecomGoodsListBean) {
                        setWsRecomGoodsList(wsRecomGoodsListBean);
                    }

                    // On failure the loading and refresh indicators are closed first. The error
                    // view then gets a click handler that calls loadData after a 300 ms delay on
                    // the global handler.
                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    // Both onFailed and onFinish call finishLoad, so it must tolerate being called
                    // more than once for a single request.
                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getWsGoodsList() {
        // Sends the town id, two nulls, the key, 0, true and the current page; this parameter set
        // is the same one getAgtSaleGoodsList uses.
        mApiHelper.getWsGoodsList(GlobalFun.getTownId(), null, null, mSearchKey, 0, true, nowPage)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsGoodsListBean>() {
                    @Override
                    public void onSuccess(WsGoodsListBean wsGoodsListBean) {
                        setWsGoodsList(wsGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getAgtSaleGoodsList() {
        // Same argument order as getWsGoodsList; the result feeds setAgtSaleGoodsList and
        // mAgtAdapter.
        mApiHelper.getAgtSaleGoodsList(GlobalFun.getTownId(), null, null, mSearchKey, 0, true, nowPage)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleGoodsListBean>() {
                    @Override
                    public void onSuccess(AgtSaleGoodsListBean agtSaleGoodsListBean) {
                        setAgtSaleGoodsList(agtSaleGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getFullGoodsList() {
        // The first argument is the fixed string "0" followed by the town id, a null, the key and
        // the page; the result fills mFullReduceAdapter.
        mApiHelper.getFullGoodsList("0", GlobalFun.getTownId(), null, mSearchKey, nowPage)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullGoodsListBean>() {
                    @Override
                    public void onSuccess(FullGoodsListBean fullGoodsListBean) {
                        setFullGoodsList(fullGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Public, unlike the other fetch methods, and parameterised by the type int from getGoodsList;
     * setComActList later switches on mSearchType rather than on this int to pick the adapter.
     */
    public void getComActList(int type) {
        mApiHelper.getComActList(type, GlobalFun.getTownId(), null, null, mSearchKey, nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComActListBean>() {
                    @Override
                    public void onSuccess(ComActListBean comActListBean) {
                        setComActList(comActListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }
    private void getNgGoodsList() {
        // Passes shopId, which may be null when the intent had no shop id; types 20 and 21 both
        // come through here.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(),shopId, mSearchKey,nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean ngGoodsListBean) {
                        setNgGoodsList(ngGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getWsShopGoodsList() {
        // Also passes shopId, along with a null, the key, 0, true and the page; only type 22 uses
        // this request.
        mApiHelper.getWsShopGoodsList(GlobalFun.getTownId(),shopId, null,
                mSearchKey, 0,true,nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsShopGoodsListBean>() {
                    @Override
                    public void onSuccess(WsShopGoodsListBean wsShopGoodsListBean) {
                        setWsShopGoodsList(wsShopGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Every set method below follows the same steps: store totalPage, clear mList when this
     * response is for page 1 or lower, append the page's goods, and notify the adapter for the
     * current type.
     */
    private void setWsShopGoodsList(WsShopGoodsListBean wsShopGoodsListBean) {
        // totalPage is updated before finishLoad runs in onFinish, so the load-more state reflects
        // this response's page count.
        totalPage = wsShopGoodsListBean.getTotalPage();
        // Page 1 clears the list so a refresh or first load starts empty; any later page appends
        // after what is already shown.
        if (nowPage <= 1) {
            mList.clear();
        }
        // When ListUtil.isEmpty reports no goods, nothing is added and the no-results view is
        // shown; this check is made on every page, not only the first.
        if (!ListUtil.isEmpty(wsShopGoodsListBean.getGoodsList())) {
            mList.addAll(wsShopGoodsListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        // A full notify is issued even for appended pages, so the whole grid is rebound after each
        // response.
        mFactoryGoodsAdapter.notifyDataSetChanged();
    }
    /**
     * Handles both type 20 and type 21 responses; the adapter is chosen by shopId rather than by
     * mSearchType.
     */
    private void setNgGoodsList(NgGoodsListBean ngGoodsListBean) {
        totalPage = ngGoodsListBean.getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(ngGoodsListBean.getGoodsList())) {
            mList.addAll(ngGoodsListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        // Requires type 20 to arrive without a shop id and type 21 with one, since only the
        // adapter built for the current type is non-null.
        if (shopId == null) {
            mFindGoodAdapter.notifyDataSetChanged();
        } else {
            mFacRemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 10 results: elements are WsRecomGoodsListBean.Goods, which the type-10 click handler
     * casts back by position.
     */
    private void setWsRecomGoodsList(WsRecomGoodsListBean wsRecomGoodsListBean) {
        totalPage = wsRecomGoodsListBean.getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(wsRecomGoodsListBean.getGoodsList())) {
            mList.addAll(wsRecomGoodsListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Type 11 results; the same clear-on-first-page and append rules apply, then mClassifyAdapter
     * is notified.
     */
    private void setWsGoodsList(WsGoodsListBean wsGoodsListBean) {
        totalPage = wsGoodsListBean.getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(wsGoodsListBean.getGoodsList())) {
            mList.addAll(wsGoodsListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mClassifyAdapter.notifyDataSetChanged();
    }

    /**
     * Type 16 results, shown through mAgtAdapter.
     */
    private void setAgtSaleGoodsList(AgtSaleGoodsListBean agtSaleGoodsListBean) {
        totalPage = agtSaleGoodsListBean.getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(agtSaleGoodsListBean.getGoodsList())) {
            mList.addAll(agtSaleGoodsListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mAgtAdapter.notifyDataSetChanged();
    }

    /**
     * Type 12 results; the parameter is named goodsListBean but holds a FullGoodsListBean.
     */
    private void setFullGoodsList(FullGoodsListBean goodsListBean) {
        totalPage = goodsListBean.getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(goodsListBean.getGoodsList())) {
            mList.addAll(goodsListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mFullReduceAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by types 13, 14, 15 and 23; the list update is identical for all four, so only the
     * final notify differs.
     */
    private void setComActList(ComActListBean comActListBean) {
        totalPage = comActListBean.getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(comActListBean.getGoodsList())) {
            mList.addAll(comActListBean.getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        // Picks the adapter by search type, because each of the four types created a different
        // adapter in initView over the same mList.
        switch (mSearchType) {
            case 13:
                mGroupAdapter.notifyDataSetChanged();
                break;
            case 14:
                mFlashSaleAdapter.notifyDataSetChanged();
                break;
            case 15:
                mFullGiveAdapter.notifyDataSetChanged();
                break;
            case 23:
                mTwoGroupListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Ends the loading view and always ends the pull-to-refresh animation, then chooses the
     * load-more end state from the page counters.
     */
    private void finishLoad() {
        stopLoading();
        // More pages remain, so load-more ends normally and stays available. Example: nowPage 1,
        // totalPage 3 gives 1 < 3.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
