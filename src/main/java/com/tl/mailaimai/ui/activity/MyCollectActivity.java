/*
 * Shows the user's collected goods by placing a CollectGoodsFragment in R.id.container under a
 * white status bar.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.fargment.CollectGoodsFragment;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;

/**
 * My collections: hosts CollectGoodsFragment in R.id.container.
 */
public class MyCollectActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "我的收藏";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        // Light mode switches the status bar icons to dark so they stay visible on the white bar
        // set just above.
        BarUtils.setStatusBarLightMode(this, true);
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new CollectGoodsFragment())
                    .commit();
        }
    }
}
