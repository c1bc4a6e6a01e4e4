/*
 * Paged two-column grid of goods for activity type 1, used as the tab content of
 * FullGiveListActivity. It is limited to one category when a "pfgType" argument is present and
 * covers every category otherwise. init reads the argument, sets up the grid and adapter, then
 * loads page 1. The adapter's load-more callback advances nowPage and fetches again. setData
 * replaces the list on page 1 and appends on later pages, keeping every returned item. nowPage and
 * totalPage are shared by the fetch callbacks and load-more.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.FullGiveListAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.ActInfoBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FullGiveListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;

    /**
     * One-based page to request next. It is raised by onLoadMoreRequested and lowered again if
     * that request fails.
     */
    private int nowPage = 1;
    /**
     * Stays 0 until the first response, so load-more fetches nothing before page 1 arrives.
     */
    private int totalPage;
    private List<ComActListBean.Goods> mList;
    private FullGiveListAdapter mAdapter;
    private String pfgTypeId1;//分类1Id
    private ActInfoBean.PfgType pfgType;//分类

    @Override
    protected int getLayout() {
        return R.layout.fragment_full_give_list;
    }

    @Override
    protected void init() {
        // The "all" tab passes a bundle without "pfgType", so pfgTypeId1 stays null and null is
        // sent as the category.
        if (getArguments() != null && getArguments().containsKey("pfgType")) {
            pfgType = (ActInfoBean.PfgType) getArguments().getSerializable("pfgType");
            pfgTypeId1 = pfgType.getPfgTypeId1();
        }

        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter = new FullGiveListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setEnableLoadMore(true);
        // Triggers the next page while 4 items are still left before the end of the grid.
        mAdapter.setPreLoadNumber(4);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        mApiHelper.getComActList(1, GlobalFun.getTownId(), pfgTypeId1
                , null, null, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComActListBean>() {
                    @Override
                    public void onSuccess(ComActListBean bean) {
                        setData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        // Rolls back the page advanced by load-more so the retry asks for the same
                        // page again.
                        if (nowPage > 1)
                            nowPage--;
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // Page 2 of 5 keeps load-more open, while page 5 of 5 ends it.
                        if (nowPage < totalPage)
                            mAdapter.loadMoreComplete();
                        else
                            mAdapter.loadMoreEnd();
                    }
                });
    }

    private void setData(ComActListBean bean) {
        totalPage = bean.getTotalPage();
        // A nowPage of 1 means the first load, so the old items are dropped before adding.
        if (nowPage <= 1)
            mList.clear();
        if (!ListUtil.isEmpty(bean.getGoodsList()))
            mList.addAll(bean.getGoodsList());
        // The adapter was built on mList, so a full refresh follows the in-place edit.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", mList.get(i).getGoodsId());
        // Detail type 2, the same value the activity's banner passes for goods links.
        bundle.putInt("goodsType", 2);
        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops at the last page. Once nowPage reaches totalPage, further calls fetch nothing.
        if (nowPage < totalPage) {
            nowPage++;
            getData();
        }
    }
}
