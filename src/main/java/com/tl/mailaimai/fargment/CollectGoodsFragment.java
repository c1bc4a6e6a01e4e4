/*
 * Shows the user's collected goods as a paged, pull-to-refresh list. Swiping a row sends a request
 * to drop that goods item and then reloads from page 1, and tapping a child view of a row opens
 * the detail screen for that item's goods type. init wires the list, swipe, refresh and click
 * handlers, then calls LoadData for the first page. getMyCollectList fetches page nowPage, and
 * seveData writes the response into the list shared with the adapter, replacing it on page 1 and
 * appending otherwise. nowPage and totalPage carry paging state between the refresh callbacks and
 * seveData.
 */
package com.tl.mailaimai.fargment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CollectGoodsAdapter;
import com.tl.mailaimai.base.BaseFragment;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.MyCollectListBean;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsFragment extends BaseFragment {
    private static final String TAG = "CollectGoodsFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CollectGoodsAdapter adapter;
    /**
     * Backing list for the adapter, which is built on this same instance, so seveData changes it
     * in place and then notifies; the click and swipe callbacks index into it by adapter position.
     */
    private List<MyCollectListBean.GoodsListBean> list = new ArrayList<MyCollectListBean.GoodsListBean>();

    /**
     * 1-based page to request next; onRefresh resets it to 1 and onLoadMore advances it before
     * LoadData runs.
     */
    private int nowPage = 1;
    /**
     * Page count from the latest response; it stays 0 until one arrives, so a load-more before
     * then finds 1 < 0 false and marks no more data.
     */
    private int totalPage;
    /**
     * Goods id of the row being swiped, recorded in onItemSwipeStart and read in onItemSwiped.
     */
    private String cid;

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect_goods;
    }

    @Override
    protected void init() {

        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        // 8 dp of spacing between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), true));
        adapter = new CollectGoodsAdapter(list);
        recyclerView.setAdapter(adapter);
        // The swipe callback drives the adapter, and enableSwipeItem below turns swiping on;
        // without both and the helper attached to the list, no swipe gesture reaches the listener.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
                // The id is read when the swipe begins, while position i still refers to this row,
                // and kept for onItemSwiped, which sends the removal request for it.
                cid=list.get(i).getGoodsId();

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
               collect(cid);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {

            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a load-more at nowPage 2 requests page 3; at nowPage
                // 3 the footer switches to no more data and no request is made.
                if (nowPage < totalPage) {
                    nowPage++;
                    LoadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                LoadData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives goodsId and a goodsType equal to the item's type; a
                // type outside 0 to 5 matches no case and nothing opens.
                Bundle args=new Bundle();
                args.putString("goodsId",list.get(position).getGoodsId());
                int goodtype =list.get(position).getGoodsType();

                switch (goodtype){
                    case 0:
                    {
                        //普通
                        args.putInt("goodsType",0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, args);
                    }
                    break;
                    case 1:
                    {
                        //满减
                        args.putInt("goodsType",1);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, args);

                    }
                    break;

                    case 2:
                    {
                        //满赠
                        args.putInt("goodsType",2);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, args);

                    }
                    break;
                    case 3:
                    {
                        // 限时抢购
                        args.putInt("goodsType",3);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, args);

                    }
                    break;
                    case 4:
                    {
                        //大众拼团
                        args.putInt("goodsType",4);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, args);


                    }
                    break;
                    case 5:
                    {
                        args.putInt("goodsType",5);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, args);
                        // 二人团
                    }
                    break;
                }

            }
        });

        // Runs after every listener is set, so the first response already finds a wired adapter
        // and refresh layout.
        LoadData();
    }


    private void LoadData() {
        // The loading state started here is ended in both onFinish and onFailed of the request.
        startLoading();
        getMyCollectList();
    }


    private void getMyCollectList() {
        // Fetches the page held in nowPage; the request runs on the io scheduler, results arrive
        // on the main thread, and bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        mApiHelper.getMyCollectList(GlobalFun.getUserId(), 0, nowPage)
                .compose(this.<MyCollectListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyCollectListBean>() {
                    @Override
                    public void onSuccess(MyCollectListBean bean) {
                        seveData(bean);

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed load must still end the refresh and load-more animations; the
                        // retry view reloads the same nowPage, which after a failed load-more is
                        // the already advanced page.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        showBadNetWorkView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoadData();
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                    }
                });
    }
    /**
     * The request passes "0" and false as shown. Only success shows a toast; success and failure
     * both reload the list from page 1.
     */
    private void collect(String cid) {

        // The cid parameter shadows the field; the id sent is the one handed over by onItemSwiped.
        mApiHelper.collect(GlobalFun.getUserId(), "0", cid, false)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("取消成功");
                        refreshLayout.autoRefresh();

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void seveData(MyCollectListBean bean) {
        // totalPage is refreshed on every response, so onLoadMore always compares against the
        // latest server count.
        totalPage = bean.getTotalPage();
        // Page 1 replaces the list, e.g. after a refresh the old rows are dropped before the new
        // ones are added, while pages 2 and up append.
        if (nowPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            list.addAll(bean.getGoodsList());
        } else {
            // An empty goods list on any page shows the empty-content view; its retry reloads the
            // current nowPage.
            showNoContentView(GlobalUtils.getString(R.string.no_collect_goods), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadData();
                }
            });

        }
        // One notify after the add covers both the replace and the append path.
        adapter.notifyDataSetChanged();
    }


}
