/*
 * Shows one paged list of the user's appeals, either pending or processed as chosen by the state
 * argument. init reads that argument, sets up the list and pull-to-refresh, then shows a loading
 * state and requests page 1. Each response goes through setAppealMsgList, which replaces the rows
 * on the first page and appends them on later pages. finishLoad then stops the indicators and
 * tells the refresh layout whether more pages remain. Tapping a child view in a row opens the
 * details screen for that appeal.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.RepresentationsAdapter;
import com.tl.mailaimai.base.CacheFragment;
import com.tl.mailaimai.bean.AppealMsgListBean;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppealMsgListFragment extends CacheFragment implements BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private RepresentationsAdapter mAdapter;
    /**
     * Page currently shown or being requested, counted from 1; refresh resets it to 1 and
     * load-more advances it.
     */
    private int nowPage = 1;
    /**
     * Page count from the last successful response; it decides whether load-more fetches anything
     * and which finish call finishLoad makes.
     */
    private int totalPage;
    private int mState;//0待处理 1已处理
    /**
     * Handed to the adapter at construction; row clicks read appeals from here by position.
     */
    private List<AppealMsgListBean.Appeal> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_appeal_msg;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // Without arguments mState stays 0, which selects the pending list.
            mState = getArguments().getInt("state");
        }
        initView();
        loadData();
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), true));
        mAdapter = new RepresentationsAdapter(mList);
        mAdapter.setOnItemChildClickListener(this);
        // The adapter is told which of the two states this list holds.
        mAdapter.setAppealType(mState);
        // Shown by the adapter when the list is empty, for example when the first page returns no
        // appeals.
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_appeal_tip), GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1)));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                getAppealMsgList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only advances when more pages exist; with totalPage 3 and nowPage 3 nothing is
                // requested.
                if (nowPage < totalPage) {
                    nowPage++;
                    getAppealMsgList();
                }
            }
        });
    }

    private void loadData() {
        startLoading();
        getAppealMsgList();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the appeal id and this list's state to the details screen under the keys appealId
        // and appealState.
        bundle.putString("appealId", mList.get(position).getAppealId());
        bundle.putInt("appealState", mState);
        ActivityUtils.startActivity(AppealMsgDetailsActivity.class, bundle);
    }


    private void getAppealMsgList() {
        // Requests one page for the current user. The network call runs on an io thread and the
        // callbacks run on the main thread, after the call is composed with the fragment
        // lifecycle.
        mApiHelper.getAppealMsgList(GlobalFun.getUserId(), mState, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppealMsgListBean>() {
                    @Override
                    public void onSuccess(AppealMsgListBean bean) {
                        setAppealMsgList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failure ends the loading indicators just as a finish does, and
                        // totalPage keeps its previous value. A failed later page is requested again
                        // on the next load-more.
                        if (nowPage > 1) nowPage--;
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void setAppealMsgList(AppealMsgListBean bean) {
        // Stored before the rows are touched, so a later finishLoad sees the fresh page count.
        totalPage = bean.getTotalPage();
        // Page 1 replaces the old rows, which is how pull-to-refresh drops stale entries; pages 2
        // and up append.
        if (nowPage <= 1) mList.clear();
        // A null or empty appeal list adds nothing but still updates the page count and redraws
        // the view.
        if (!ListUtil.isEmpty(bean.getAppealList())) {
            mList.addAll(bean.getAppealList());
        }

        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        // Example: with totalPage 3, nowPage 2 leaves load-more open, while nowPage 3, or a
        // totalPage of 0 from an empty result, marks the list as having no more data.
        stopLoading();
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


}
