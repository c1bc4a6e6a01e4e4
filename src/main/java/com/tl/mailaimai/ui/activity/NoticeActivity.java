/*
 * Shows the user's system notices as a paged list with pull-to-refresh and load-more. A tap opens
 * a notice and a long press offers deletion. nowPage and totalPage are shared by the refresh
 * listener, the fetch and finishLoad. Refresh and onResume reset to page 1, load more advances
 * only while pages remain, and each fetched page replaces the list when it is page 1 and is
 * appended otherwise. mList backs the adapter, so each change to it is followed by
 * notifyDataSetChanged. The mark-read and delete requests find their row by message id once the
 * server answers.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.NoticeAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.SystemMsgListBean;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Pages start at 1; while this is 1 the next result replaces the list instead of extending it.
     */
    private int nowPage = 1;
    /**
     * 总页数
     */
    private int totalPage;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to NoticeAdapter in initView and is changed in place, never
     * replaced.
     */
    private List<SystemMsgListBean.Message> mList;
    private NoticeAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "通知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        initView();
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);//设置为垂直布局，这也是默认的
        // Adds 10 dp of spacing between rows.
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(10), true));
        mList = new ArrayList<>();
        mAdapter = new NoticeAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 of 3, load more moves to page 3 and fetches it; on page 3 of
                // 3 no request is made.
                if (nowPage < totalPage) {
                    nowPage++;
                    getSystemMsgList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                getSystemMsgList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 on every resume, not only on first start, so returning from a detail
        // screen refetches the list.
        nowPage = 1;
        // Clears a no-more-data state left by the last page, so load more works again after the
        // reset to page 1.
        refreshLayout.setNoMoreData(false);
        loadData();
    }

    private void loadData() {
        // The loading indicator started here is stopped in finishLoad.
        startLoading();
        getSystemMsgList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SystemMsgListBean.Message message = mList.get(i);
        // The read-state request goes out before navigation, and its callback later updates the
        // row with this message id.
        upMsgState(i, message.getMessageId());
        Bundle bundle = new Bundle();
        // titleState picks the target. 0 and 2 open TextActivity with the title and content, and 1
        // opens order details by order number. Any other value only sends the read request above.
        switch (mList.get(i).getTitleState()) {
            case 0:
                bundle.putString("title", message.getMessageTitle());
                bundle.putString("content", message.getMessageContent());
                ActivityUtils.startActivity(this, TextActivity.class, bundle);
                break;
            case 1://订单消息
                bundle.putString("orderNo", message.getOrderNo());
                ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
                break;
            case 2:
                bundle.putString("title", message.getMessageTitle());
                bundle.putString("content", message.getMessageContent());
                ActivityUtils.startActivity(this, TextActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SystemMsgListBean.Message message = mList.get(i);
        // A one-item dialog; choosing 删除 starts the delete for this message's id.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"删除"}, (dialog, which) -> {
                    dialog.dismiss();
                    deleteSystemMsg(message.getMessageId(), i);
                })
                .create()
                .show();
        // Returning true consumes the long press.
        return true;
    }

    //获取系统消息
    private void getSystemMsgList() {
        // Requests page nowPage for the current user. The request is tied to the activity
        // lifecycle and its result is delivered on the main thread.
        mApiHelper.getSystemMsgList(GlobalFun.getUserId(), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SystemMsgListBean>() {
                    @Override
                    public void onSuccess(SystemMsgListBean data) {
                        setSystemMsgList(data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Undoes the page step taken by load more, so the next load more asks for
                        // the same page again; for example, a failed page 3 leaves nowPage at 2.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void setSystemMsgList(SystemMsgListBean data) {
        // totalPage is taken from every response, so finishLoad compares against the latest count.
        totalPage = data.getTotalPage();
        // Page 1, from a refresh or resume, replaces the list; later pages are appended.
        if (nowPage <= 1) {
            mList.clear();
        }
        // An empty or missing message list adds nothing, but the page count and the view are still
        // updated.
        if (!ListUtil.isEmpty(data.getMessageList())) {
            mList.addAll(data.getMessageList());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // Example: page 2 of 3 ends both animations normally; page 3 of 3, or any page when
        // totalPage is 0, marks load more as having no more data.
        if (nowPage < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //设置消息已读
    private void upMsgState(int pos, String msgId) {
        // On success, the first row with this id gets state 1 and the list is redrawn; a failure
        // leaves the row unchanged.
        mApiHelper.upMsgState(msgId, 0)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        for (int k = 0; k < mList.size(); k++) {
                            if (msgId.equals(mList.get(k).getMessageId())) {
                                mList.get(k).setState(1);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //删除系统消息
    private void deleteSystemMsg(String msgId, int pos) {
        mApiHelper.deleteSystemMsg(GlobalFun.getUserId(), msgId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in onFailed or onFinish.
                        showProgressDialog("删除消息中");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The row is removed by the message id, not by the position captured at
                        // long press.
                        for (int k = 0; k < mList.size(); k++) {
                            if (msgId.equals(mList.get(k).getMessageId())) {
                                mList.remove(k);
                                break;
                            }
                        }
                        // If the id is no longer in the list, nothing is removed, but the list is
                        // still redrawn.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }
}
