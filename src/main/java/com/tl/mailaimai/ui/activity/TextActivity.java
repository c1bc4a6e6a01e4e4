/*
 * Displays a message's title and body taken from the starting intent's "title" and "content"
 * extras, under a fixed heading.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;

/**
 * Shows a notice as plain text: the "title" and "content" extras.
 */
public class TextActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_text;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "消息详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        Bundle extras = getIntent().getExtras();
        // Without extras both text views keep what the layout gives them; a missing key passes
        // null, which TextView shows as empty text.
        if (extras != null) {
            ((TextView) findViewById(R.id.tv_text_title)).setText(extras.getString("title"));
            ((TextView) findViewById(R.id.tv_text_content)).setText(extras.getString("content"));
        }
    }
}
