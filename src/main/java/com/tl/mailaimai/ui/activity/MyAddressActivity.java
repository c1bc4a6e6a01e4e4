/*
 * Shows the user's addresses in a paged list filled by getMyAddrList(), which either replaces
 * mList (page 1) or appends to it, with nowPage and totalPage as the shared paging state.
 * Pull-to-refresh, a return from the add or edit screen, and a successful set-default or delete
 * all go back to page 1 by the same reset. Load-more advances nowPage only while it is below
 * totalPage. onItemChildClick dispatches row clicks by view id. Requests are bound to the activity
 * lifecycle, run on the IO scheduler and deliver their results on the main thread.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.MyAddressAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * My delivery addresses: add, edit, delete, set default. Started with a "tag" extra (the caller's
 * name) it is also a picker: tapping an address returns it as the Serializable extra "address".
 */
public class MyAddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The request codes let onActivityResult reload only for results from the add and edit
     * screens.
     */
    private static final int REQUEST_CODE_ADD = 1;
    private static final int REQUEST_CODE_EDIT = 2;

    private SmartRefreshLayout refreshLayout;
    private List<MyAddrListBean.AddrListBean> mList = new ArrayList<>();
    private MyAddressAdapter mAdapter;
    /**
     * Non-empty when a confirm-order screen opened this one to pick an address.
     */
    private String mTag;
    /**
     * The 1-based index of the last requested page; a failed load-more rolls it back.
     */
    private int nowPage = 1;
    /**
     * Set from each reply and 0 before the first one, so a load-more before any reply ends with no
     * more data.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "收货地址";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // Without extras mTag stays null, and a tap on the row itself then does nothing.
        if (getIntent().getExtras() != null) {
            mTag = getIntent().getExtras().getString("tag");
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mList, so the callbacks change that list and then call
        // notifyDataSetChanged.
        mAdapter = new MyAddressAdapter(mList);
        mAdapter.setEmptyView(getNoContentView("还没有收货地址", null));
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPage 2, nowPage becomes 3 and page 3 is
                // requested; at nowPage 3 the footer reports that there is no more data.
                if (nowPage < totalPage) {
                    nowPage++;
                    getMyAddrList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                getMyAddrList();
            }
        });
        // Add passes an empty Bundle, while edit passes the address under "addrBean".
        findViewById(R.id.tv_add_address).setOnClickListener(v ->
                ActivityUtils.startActivityForResult(this, AddAddressActivity.class, REQUEST_CODE_ADD, new Bundle()));
        getMyAddrList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read once here and captured by the delete dialog's lambda.
        MyAddrListBean.AddrListBean address = mList.get(position);
        switch (view.getId()) {
            case R.id.ll_item_addess:
                if (!TextUtils.isEmpty(mTag)) {
                    Intent data = new Intent();
                    data.putExtra("address", address);
                    // RESULT_OK with finish() hands the chosen address straight back to the
                    // caller.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.ll_set:
                setDefaultAddr(address.getAddrId());
                break;
            case R.id.ll_edit:
                Bundle bundle = new Bundle();
                bundle.putSerializable("addrBean", address);
                ActivityUtils.startActivityForResult(this, AddAddressActivity.class, REQUEST_CODE_EDIT, bundle);
                break;
            case R.id.tv_delete:
                // Deletion runs only on the positive button; the negative button just dismisses
                // the dialog.
                DialogUtils.createDialog(this, "确定删除该地址吗？",
                        (dialog, which) -> deleteAddr(address.getAddrId()),
                        (dialog, which) -> dialog.dismiss()).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved address (new or edited) reloads the list from page 1.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_EDIT)) {
            reload();
        }
    }

    /**
     * The same reset as pull-to-refresh without the gesture: page 1, no-more-data cleared, then a
     * load.
     */
    private void reload() {
        nowPage = 1;
        refreshLayout.setNoMoreData(false);
        getMyAddrList();
    }

    private void getMyAddrList() {
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean bean) {
                        totalPage = bean.getTotalPage();
                        // Page 1 replaces the list and later pages append, so a refresh never
                        // leaves old rows behind.
                        if (nowPage <= 1) {
                            mList.clear();
                        }
                        // A null or empty page adds nothing but still notifies the adapter, which
                        // shows the empty view when mList is empty.
                        if (!ListUtil.isEmpty(bean.getAddrList())) {
                            mList.addAll(bean.getAddrList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed load-more steps nowPage back so that the next load-more asks
                        // for the same page again; page 1 stays as it is.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        // Stops both indicators on failure too, whichever gesture started the
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        // Stops both indicators once the request ends.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * After a change to the list: shows the message and loads the list again.
     */
    private BaseObserver<BaseBean> reloadWith(String message) {
        // On failure this observer neither reloads nor changes the list.
        return new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.showShort(message);
                // The reload starts again at page 1, so the list shows the server's new state
                // after the change.
                reload();
            }

            @Override
            public void onFailed(ApiException e) {
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void setDefaultAddr(String addrId) {
        // The shared observer shows its message and reloads only on success.
        mApiHelper.setDefaultAddr(GlobalFun.getUserId(), addrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reloadWith("设置成功"));
    }

    private void deleteAddr(String addrId) {
        mApiHelper.deleteAddr(GlobalFun.getUserId(), addrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reloadWith("删除成功"));
    }
}
