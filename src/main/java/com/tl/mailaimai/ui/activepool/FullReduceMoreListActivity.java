/*
 * Shows one shop's goods from getFullGoodsList as a paged two-column grid, with the shop name and
 * an activity description above it. The shop id comes from the launching intent, and onCreate then
 * calls initView to build the grid and refresh layout. loadData shows the loading view and
 * fetches, and setFullGoodsList fills the header texts and mList from each response. nowPage and
 * totalPage are shared by the refresh listener, the fetch and finishLoad to decide whether
 * load-more stays enabled. Tapping a cell opens that goods' detail page.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.FullReduceMoreListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.FullGoodsListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FullReduceMoreListActivity extends BaseActivity{

    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Null when the intent has no extras or no shopId entry; it is then sent to the API as null.
     */
    private String shopId;
    /**
     * 1-based page to request next; reset to 1 on refresh and raised by one on each load-more.
     */
    private int nowPage = 1;
    private int totalPage;
    private List<FullGoodsListBean.Goods> mList;
    private FullReduceMoreListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        if(getIntent().getExtras() != null)
        shopId = getIntent().getExtras().getString("shopId");

        initView();
        loadData();

    }

    private void initView() {

        // The column count 2 appears in both the layout manager and the decoration; change them
        // together so the spacing matches the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter = new FullReduceMoreListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // Each cell opens goods detail for its own goodsId with goodsType 1.
                bundle.putString("goodsId", mList.get(position).getGoodsId());
                bundle.putInt("goodsType", 1);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);

            }
        });
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 2, load-more fetches page 2 and then does nothing; before the
                // first response totalPage is 0, so it does nothing.
                if (nowPage < totalPage) {
                    nowPage++;
                    getFullGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; the old goods are cleared only when that response
                // arrives.
                nowPage = 1;
                getFullGoodsList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getFullGoodsList();
    }

    private void getFullGoodsList() {

        // Sends the shopId from the intent, a null fourth argument and the current page, then
        // delivers the result on the main thread while this activity is alive.
        mApiHelper.getFullGoodsList("0", GlobalFun.getTownId(), shopId, null, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullGoodsListBean>() {
                    @Override
                    public void onSuccess(FullGoodsListBean result) {
                        setFullGoodsList(result);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // The retry goes through loadData, so the loading view shows again before
                        // the fetch repeats after 300 ms.
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });

    }

    private void setFullGoodsList(FullGoodsListBean bean) {

        // Header texts are set from every page response, so a later page overwrites them with its
        // own values.
        tvActiveContent.setText(bean.getActDesc());
        tvFactoryName.setText(bean.getShopName());

        totalPage = bean.getTotalPage();

        // Page 1 replaces the goods and later pages append; a null or empty goods list adds
        // nothing.
        if(nowPage <= 1) mList.clear();
        if(!ListUtil.isEmpty(bean.getGoodsList())){
            mList.addAll(bean.getGoodsList());
        }

        mAdapter.notifyDataSetChanged();
    }


    private void finishLoad() {
        stopLoading();
        // More pages keep load-more enabled; on the last page, or when totalPage is 0 or 1, the
        // footer is marked as having no more data.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_full_reduce_more_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "满减专区";
    }

}
