/*
 * Hosts PurchaseOrderFragment in a full-screen container, with a white light-mode status bar and
 * the purchase-order string as its title. The fragment is created with isHasBack set to true and
 * is added only on a fresh start, not on recreation.
 */
package com.tl.mailaimai.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.ui.main.PurchaseOrderFragment;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;

public class PurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout container;
    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_order;
    }

    @Override
    protected CharSequence getTitleContent() {
        return GlobalUtils.getString(R.string.purchase_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateStatus(Color.WHITE);
        BarUtils.setStatusBarLightMode(this,true);


        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = PurchaseOrderFragment.createInstance();
        //将isHasBack参数传递给fragment
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHasBack",true);
        fragment.setArguments(bundle);




        // commit is asynchronous, so the fragment is attached after onCreate returns rather than
        // right away.
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }
}
