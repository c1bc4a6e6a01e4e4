/*
 * Shows the notice-details layout with a null title and does nothing in onCreate beyond what
 * BaseActivity does.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;

public class NoticeDetailsActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
