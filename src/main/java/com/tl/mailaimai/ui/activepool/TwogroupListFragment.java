/*
 * Shows a two-column, paged grid of goods fetched from the activity-list API with type
 * TWO_GROUP_TYPE, filtered by the town from GlobalFun and the optional pfgType id passed in the
 * arguments. init reads the arguments, builds the grid and adapter, then requests page 1. Each
 * later page comes from the adapter's load-more callback, which raises nowPage before calling
 * getData. nowPage, totalPage and mList are shared by the request callbacks: setData replaces or
 * appends rows, and the finish callback tells the adapter whether more pages remain. Tapping a
 * cell opens the detail screen for that goods id.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TwoGroupListAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.ActInfoBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TwogroupListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Fixed type argument sent with every list request from this fragment.
     */
    public static final int TWO_GROUP_TYPE = 3;

    /**
     * 1-based page of the latest request; a failed later page rolls it back by one so that the
     * next load-more asks for the same page again.
     */
    private int nowPage = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so load-more
     * does nothing before the first page has loaded.
     */
    private int totalPage;

    private ActInfoBean.PfgType pfgType;
    private String pfgTypeId1;
    private List<ComActListBean.Goods> mList;
    private TwoGroupListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_full_give_list;
    }

    @Override
    protected void init() {
        // Without a pfgType argument, pfgTypeId1 stays null and the request is sent with null in
        // that position.
        if (getArguments() != null && getArguments().containsKey("pfgType")) {
            pfgType = (ActInfoBean.PfgType) getArguments().getSerializable("pfgType");
            pfgTypeId1 = pfgType.getPfgTypeId1();
        }
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two spans to match the two-column layout manager above, with 8dp spacing converted to
        // pixels.
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter = new TwoGroupListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setEnableLoadMore(true);
        // The adapter asks for the next page once the user scrolls to within 4 items of the end,
        // so the next page is usually loading before the last row is reached.
        mAdapter.setPreLoadNumber(4);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        mApiHelper.getComActList(TWO_GROUP_TYPE, GlobalFun.getTownId(),
                pfgTypeId1, null, null, nowPage)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComActListBean>() {
                    @Override
                    public void onSuccess(ComActListBean bean) {
                        setData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        // Page 1 is never rolled back. For example, a failed request for page 3
                        // returns nowPage to 2, and the next load-more raises it to 3 and requests
                        // it again.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // Example: with totalPage 5, after page 2 the adapter keeps load-more
                        // open; after page 5 it switches to the end state and stops asking.
                        if (nowPage < totalPage) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });

    }

    private void setData(ComActListBean bean) {
        totalPage = bean.getTotalPage();
        // A page-1 response replaces the existing rows instead of appending to them, so a reload
        // does not duplicate goods.
        if (nowPage <= 1) {
            mList.clear();
        }
        // An empty or missing goods list still reaches notifyDataSetChanged, so the empty view can
        // appear when page 1 has no goods.
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            mList.addAll(bean.getGoodsList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList directly, the same list the adapter was created with and that
        // setData fills.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        bundle.putInt("goodsType", 5);
        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignores the request when the last page is already loaded or no response has come yet.
        if (nowPage < totalPage) {
            ++nowPage;
            getData();
        }
    }
}
