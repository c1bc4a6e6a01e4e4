/*
 * Shows one tab's paged two-column grid of group goods. init reads the optional category from the
 * arguments, sets up the list and requests page 1. nowPage and totalPage drive paging:
 * onLoadMoreRequested advances nowPage only while pages remain, setData clears the list for page 1
 * and appends later pages, and onFinish tells the adapter whether more pages exist. A failed page
 * request rolls nowPage back so the next load-more asks for the same page again. Clicking an item
 * opens the group goods detail screen.
 */
package com.tl.mailaimai.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.GroupListAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.ActInfoBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * List type sent to getComActList; it differs from GroupListActivity.GROUP_TYPE, which is 3.
     */
    public static final int GROUP_TYPE = 4;
    /**
     * 1-based number of the page most recently requested.
     */
    private int nowPage = 1;
    /**
     * Total pages from the latest response; it is 0 until a response arrives, so
     * onLoadMoreRequested sends no request before then.
     */
    private int totalPage;
    private ActInfoBean.PfgType pfgType;
    /**
     * Stays null when the arguments have no pfgType, as on the first tab GroupListActivity builds,
     * and is then sent as null in the request.
     */
    private String pfgTypeId1;

    private List<ComActListBean.Goods> mList;
    private GroupListAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_list;
    }

    @Override
    protected void init() {
        if (getArguments() != null && getArguments().containsKey("pfgType")) {
            //大众拼团一级分类参数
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
        mAdapter = new GroupListAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // Load-more is triggered when 4 items remain before the end of the list.
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        mApiHelper.getComActList(GROUP_TYPE, GlobalFun.getTownId(),
                pfgTypeId1, null, null, nowPage)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComActListBean>() {
                    @Override
                    public void onSuccess(ComActListBean response) {
                        setData(response);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Undoes the increment from onLoadMoreRequested: a failed page 3 sets
                        // nowPage back to 2, so the next load-more asks for page 3 again; page 1
                        // is never decremented.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        stopLoading();
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // With totalPage 3, after page 2 loadMoreComplete keeps load-more active,
                        // and after page 3 loadMoreEnd marks the end of the list.
                        if (nowPage < totalPage) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void setData(ComActListBean data) {
        totalPage = data.getTotalPage();
        // Page 1, from the first load, replaces the list; later pages append to it.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(data.getGoodsList())) {
            mList.addAll(data.getGoodsList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mList, the same list the adapter displays.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        bundle.putInt("goodsType", 4);
        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // The guard keeps nowPage from going past totalPage, so no request is sent for a page
        // beyond the last.
        if (nowPage < totalPage) {
            nowPage++;
            getData();
        }
    }

}
