/*
 * Shows a paged, two-column list of goods for the category whose ids arrive as "pfgTypeId1" and
 * "pfgTypeId2" extras, with tabs that change the sort. onCreate reads the extras, initView sets up
 * the list and the pull-to-refresh callbacks, and loadData starts the first request.
 * getWsGoodsList sends the current sort code, direction and nowPage. setWsGoodsList replaces the
 * list on page 1 and appends on later pages, and finishLoad stops the indicators, turning off
 * load-more once nowPage reaches totalPage. Tapping a sort tab resets to page 1, updates mCurSort,
 * mDownSort and the tab styling, then reloads. Tapping an item opens a detail screen chosen by its
 * wsType.
 */
package com.tl.mailaimai.ui.classify;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ClassifyGoodsListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.WsGoodsListBean;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.search.SearchActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类下的商品列表页面
 */

public class ClassifyGoodsListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify_goods_list;
    }

    /**
     * Filled in by ClassifyGoodsListActivity_ViewBinding. initView uses recyclerView and
     * refreshLayout right after super.onCreate, so the binding must already be in place by then.
     */
    FrameLayout flSearch;
    TextView tvSynthesizeSort;
    FrameLayout llSynthesizeSort;
    TextView tvSaleSort;
    FrameLayout llSaleSort;
    TextView tvPriceSort;
    FrameLayout llPriceSort;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private List<WsGoodsListBean.Goods> mList; //商品列表

    private ClassifyGoodsListAdapter mAdapter;

    private String pfgTypeId1; //分类id
    private String pfgTypeId2; //分类id

    /**
     * Sort codes are sent to the server unchanged as mCurSort. mDownSort selects descending when
     * true.
     */
    private final int RECOMMEND_SORT = 0; //综合排序
    private final int SALE_SORT = 1; //销量排序
    private final int PRICE_SORT = 2; //价格排序
    // 当前排序
    private int mCurSort = RECOMMEND_SORT;
    // 正反排序
    private boolean mDownSort = true;

    /**
     * Pages count from 1. totalPage stays 0 until the first successful response, so if the first
     * request fails, finishLoad sees 1 < 0 as false and turns off load-more.
     */
    private int nowPage = 1; //当前页数
    private int totalPage; //总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // Without extras both ids stay null and are sent as null in the request.
        if (bundle != null) {
            pfgTypeId1 = bundle.getString("pfgTypeId1");
            pfgTypeId2 = bundle.getString("pfgTypeId2");
        }

        initView();

        loadData();
    }

    private void initView() {
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // columns after they are laid out.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2,8));
        mList = new ArrayList<>();
        mAdapter = new ClassifyGoodsListAdapter(mList);
        // The adapter shows this view whenever mList is empty.
        View emptyView = getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1));  //空数据页面
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        //下拉刷新，上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the next page.
                nowPage++;
                getWsGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which finishLoad may have turned off on the previous last
                // page, before starting again from page 1.
                refreshLayout.setNoMoreData(false);
                nowPage = 1;
                getWsGoodsList();
            }
        });
    }

    private void loadData() {
        // Does not reset nowPage. The sort handlers set it to 1 first, onCreate relies on its
        // initial value of 1, and the retry action reloads whatever page is current.
        startLoading();
        refreshLayout.setNoMoreData(false);
        getWsGoodsList();
    }

    /**
     * 获取商品列表
     */
    private void getWsGoodsList() {
        // bindToLifecycle ties the request to the activity's lifecycle. The call runs on the io
        // scheduler and the callbacks run on the main thread, so they can touch the views.
        mApiHelper.getWsGoodsList(GlobalFun.getTownId(), pfgTypeId1, pfgTypeId2, null, mCurSort, mDownSort, nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsGoodsListBean>() {
                    @Override
                    public void onSuccess(WsGoodsListBean bean) {
                        setWsGoodsList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Stops the indicators, then shows the bad-network view. Its click reloads
                        // after a 300 ms delay.
                        finishLoad();
						showBadNetWorkView(v-> GlobalFun.getHandler().postDelayed(() -> loadData(),300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }



    private void finishLoad() {
        stopLoading();
        // Example: with totalPage 3, page 2 ends with finishLoadMore so more can still load, while
        // page 3 ends with finishLoadMoreWithNoMoreData.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setWsGoodsList(WsGoodsListBean bean) {
        // totalPage is updated even when the page has no goods.
        totalPage = bean.getTotalPage();
        // A refresh, a first load or a sort change (page 1 or below) replaces the old goods, and
        // later pages append. A null or empty goods list adds nothing.
        if (nowPage <= 1) mList.clear();
        if (!ListUtil.isEmpty(bean.getGoodsList())) mList.addAll(bean.getGoodsList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes mList directly, so mList must stay the list the adapter
        // displays.
        WsGoodsListBean.Goods goods = mList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goods.getGoodsId());
        // Each wsType from 0 to 5 opens its own detail activity with "goodsType" set to the same
        // number. Any other value opens nothing.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", 11);
                ActivityUtils.startActivity(SearchActivity.class, bundle);
                break;
            case R.id.ll_synthesize_sort:
                // Resetting to page 1 makes setWsGoodsList clear the old results rather than
                // append the re-sorted ones.
                nowPage = 1;
                synthesizeSort();
                loadData();
                break;
            case R.id.ll_sale_sort:
                nowPage = 1;
                saleSort();
                loadData();
                break;
            case R.id.ll_price_sort:
                nowPage = 1;
                priceSort();
                loadData();
                break;
        }
    }

    /**
     * The combined sort is always descending. It highlights its own tab and puts the neutral arrow
     * back on the sale and price tabs.
     */
    private void synthesizeSort() {
        mCurSort = RECOMMEND_SORT;
        mDownSort = true;
        tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
        tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
    }


    private void saleSort() {
        // The first tap on this tab selects descending, and each later tap flips the direction.
        // Example: from the combined sort, one tap gives sale descending, a second tap gives
        // ascending and a third gives descending again.
        if (mCurSort != SALE_SORT) {
            mCurSort = SALE_SORT;
            mDownSort = true;
        } else {
            mDownSort = !mDownSort;
        }
        // The two branches differ only in the arrow drawn on the sale tab.
        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_down), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);

        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_up), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        }
    }

    private void priceSort() {
        // Follows the same rule as saleSort: switching to price starts descending, and repeat taps
        // toggle the direction.
        if (mCurSort != PRICE_SORT) {
            mCurSort = PRICE_SORT;
            mDownSort = true;
        } else {
            mDownSort = !mDownSort;
        }
        // The two branches differ only in the arrow drawn on the price tab. The sale tab always
        // goes back to the neutral arrow.
        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_down), null);
        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_up), null);
        }
    }
}
