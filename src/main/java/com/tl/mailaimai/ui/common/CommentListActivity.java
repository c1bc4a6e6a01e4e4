/*
 * Lists one goods' comments with pull-to-refresh and load-more paging. onCreate reads the goods
 * id, connects the list to the adapter and loads page 1; refresh and load-more both change nowPage
 * and call getGoodsCmtList, whose response replaces the list on page 1 and appends otherwise. A
 * failed request undoes the page step so the same page is requested again next time.
 */
package com.tl.mailaimai.ui.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CommentAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.GoodsCmtListBean;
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
 * All comments of the goods named by the "goodsId" extra, paged.
 */
public class CommentListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list, so changes made here only show after notifyDataSetChanged.
     */
    private List<GoodsCmtListBean.Comment> mList = new ArrayList<>();
    private CommentAdapter mAdapter;
    private String mGoodsId;
    /**
     * Pages are counted from 1.
     */
    private int nowPage = 1;
    /**
     * Zero until the first response arrives, so a load-more before then finishes with no more
     * data.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "商品评价";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        if (getIntent().getExtras() != null) {
            // Without the extra, mGoodsId stays null and is sent to the server as null.
            mGoodsId = getIntent().getExtras().getString("goodsId");
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentAdapter(mList);
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_evaluate), null));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 2 loaded, nowPage moves to 3 and that page is
                // requested; at page 3 the footer reports no more data instead.
                if (nowPage < totalPage) {
                    nowPage++;
                    getGoodsCmtList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data state left by an earlier end of list, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                getGoodsCmtList();
            }
        });
        getGoodsCmtList();
    }

    private void getGoodsCmtList() {
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean bean) {
                        // Taken from every response, so a change in the total page count on the
                        // server is followed.
                        totalPage = bean.getTotalPage();
                        // Page 1 replaces the list, whether it comes from the first load or a
                        // refresh; later pages append.
                        if (nowPage <= 1) {
                            mList.clear();
                        }
                        if (!ListUtil.isEmpty(bean.getCommentList())) {
                            mList.addAll(bean.getCommentList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Example: if loading page 3 fails, nowPage goes back to 2, so the next
                        // load-more asks for page 3 again; page 1 is never lowered.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        // One method serves both refresh and load-more, so both indicators are
                        // finished.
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
