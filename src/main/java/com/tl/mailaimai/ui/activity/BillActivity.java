/*
 * Wallet screen that shows a vertical list of bill entries backed by a list the activity owns.
 * Views are assigned by the matching view binder, and init wires the RecyclerView to an adapter
 * over that list. Clicks arrive through onViewClicked, where only the close icon currently acts.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.BillAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 **/
public class BillActivity extends BaseActivity {

    ImageView ivFinish;
    TextView tvBalance;
    TextView tvWithdraw;
    TextView tvPayType;
    LinearLayout llPayType;
    RecyclerView recyclerView;
    SmartRefreshLayout refresh;

    /**
     * This same instance is handed to the adapter, so the list must be changed in place and the
     * adapter notified, not replaced.
     */
    private List<BaseBean> list = new ArrayList<>();
    private BillAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init dereferences recyclerView, so it must run after super.onCreate, where the bound
        // views become available.
        init();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BillAdapter(list);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Called by the view binder for the close icon, the withdraw text and the pay-type row; the
     * last two cases do nothing yet.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_withdraw:
                break;
            case R.id.ll_pay_type:
                break;
        }
    }
}
