package com.tl.mailaimai.ui.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.FactoryRecommendListAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods the shop named by the "shopId" extra recommends, paged. A tap opens the goods' detail
 * screen.
 */
public class FactoryRecommendListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private List<NgGoodsListBean.Goods> mList = new ArrayList<>();
    private FactoryRecommendListAdapter mAdapter;
    private String mShopId;
    private int nowPage = 1;
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "厂家推荐";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        if (getIntent().getExtras() != null) {
            mShopId = getIntent().getExtras().getString("shopId");
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
        mAdapter = new FactoryRecommendListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                FindGoodListActivity.openGoodsDetail(mList.get(position)));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (nowPage < totalPage) {
                    nowPage++;
                    getNgGoodsList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                getNgGoodsList();
            }
        });
        getNgGoodsList();
    }

    private void getNgGoodsList() {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), mShopId, null, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        totalPage = bean.getTotalPage();
                        if (nowPage <= 1) {
                            mList.clear();
                        }
                        if (!ListUtil.isEmpty(bean.getGoodsList())) {
                            mList.addAll(bean.getGoodsList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
