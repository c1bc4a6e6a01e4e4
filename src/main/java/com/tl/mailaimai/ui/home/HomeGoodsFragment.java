/*
 * Shows one category's recommended goods as a paged two-column staggered grid, and opens the
 * matching detail screen when an item is tapped. init reads the pfgTypeId1 argument, builds the
 * list and fetches page 1. Each load-more request advances nowPage and fetches again, and the
 * response handler either replaces or extends the shared mGoodsList that the adapter draws from.
 * nowPage and totalPage are shared by the request, the load-more callback and the finish callback,
 * which compares them to decide whether more pages remain.
 */
package com.tl.mailaimai.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.HomeGoodsAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.WsRecomGoodsListBean;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.dialog.NoNetworkDialog;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;

    private HomeGoodsAdapter mGoodsAdapter;
    /**
     * The adapter is given this same list instance, so items are changed here in place and the
     * adapter is then notified; onItemClick indexes into it by adapter position.
     */
    private List<WsRecomGoodsListBean.Goods> mGoodsList;

    private String pfgTypeId1;
    /**
     * nowPage counts from 1; totalPage stays 0 until the first successful response sets it.
     */
    private int nowPage = 1, totalPage;
    private boolean isRefresh;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_goods_list;
    }

    @Override
    protected void init() {
        // Without arguments, pfgTypeId1 stays null and is passed to the request as null.
        if (getArguments() != null) {
            pfgTypeId1 = getArguments().getString("pfgTypeId1");
        }
        initView();
        getWsRecomGoodsList();
    }

    private void initView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps each item in the span it was first laid out in, so cards do not
        // move between columns as pages are appended.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // Tells RecyclerView that its own size does not depend on the adapter contents, so
        // inserting items does not re-measure the whole list.
        recyclerGoods.setHasFixedSize(true);
        recyclerGoods.setLayoutManager(staggeredGridLayoutManager);
        recyclerGoods.addItemDecoration(new SpaceItemDecoration(2, 8));
        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new HomeGoodsAdapter(mGoodsList);
        mGoodsAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mGoodsAdapter.setEnableLoadMore(true);
        // Passing recyclerGoods lets the adapter call onLoadMoreRequested when the user scrolls
        // near the end.
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerGoods);
        mGoodsAdapter.setOnItemClickListener(this);
        recyclerGoods.setAdapter(mGoodsAdapter);
    }

    private void getWsRecomGoodsList() {
        // Requests the page held in nowPage. The call is bound to the fragment lifecycle and runs
        // on the io scheduler, and its callbacks run on the main thread so they can touch the
        // adapter.
        mApiHelper.getWsRecomGoodsList(GlobalFun.getTownId(), pfgTypeId1, null, nowPage)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsRecomGoodsListBean>() {

                    @Override
                    public void onSuccess(WsRecomGoodsListBean res) {
                        Log.i("HomeGoodsFragment", "onSuccess: " + res.toString());
                        setWsRecomGoodsList(res);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Marks the current load-more as failed, then offers a no-network dialog
                        // that the user cannot cancel. The page counter steps back so a retry
                        // requests the same page again.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        mGoodsAdapter.loadMoreFail();
                        showBadNetWorkView(v -> {
                            NoNetworkDialog noNetworkDialog = NoNetworkDialog.newInstance();
                            noNetworkDialog.setCancelable(false);
                            noNetworkDialog.show(getChildFragmentManager(),"noNetworkDialog");
                        });
                    }

                    @Override
                    public void onFinish() {
                        // While totalPage is still 0, as after a failed first load, this
                        // comparison is false and the footer goes to its end state. With nowPage 2
                        // of 5 the footer goes back to idle, so further scrolling can load page 3.
                        if (nowPage < totalPage) {
                            mGoodsAdapter.loadMoreComplete();
                        } else {
                            mGoodsAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void setWsRecomGoodsList(WsRecomGoodsListBean res) {
        // Page 1 clears the list so a reload does not duplicate goods; later pages keep the
        // earlier items.
        totalPage = res.getTotalPage();
        if (nowPage <= 1) {
            mGoodsList.clear();
        }
        // A page with no goods appends nothing and sends no notification.
        if (!ListUtil.isEmpty(res.getGoodsList())) {
            mGoodsList.addAll(res.getGoodsList());
            if (isRefresh || nowPage <= 1) {
                mGoodsAdapter.notifyDataSetChanged();
            } else {
                // Example: with 20 goods already shown and 10 arriving, the insert is reported at
                // 20 with count 10, that is items 20 to 29.
                int added = res.getGoodsList().size();
                mGoodsAdapter.notifyItemRangeInserted(mGoodsList.size() - added, added);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WsRecomGoodsListBean.Goods goods = mGoodsList.get(position);
        Bundle bundle = new Bundle();

        bundle.putString("goodsId", goods.getGoodsId());
        // The goodsType extra always equals wsType; a type outside 0 to 5 opens nothing.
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

    @Override
    public void onLoadMoreRequested() {
        Log.i(HomeGoodsFragment.class.getSimpleName(), "onLoadMoreRequested: ");
        // nowPage is raised before the request, and onFailed steps it back. At nowPage 3 of 3 no
        // request is made.
        if (nowPage < totalPage) {
            nowPage++;
            isRefresh = false;
            getWsRecomGoodsList();
        }
    }
}
