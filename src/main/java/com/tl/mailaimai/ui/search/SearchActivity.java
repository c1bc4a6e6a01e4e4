/*
 * Takes a search keyword and opens the result screen with it. onCreate keeps the searchType and
 * shopId extras this screen was started with, and search() copies them into the result screen's
 * extras next to the trimmed keyword.
 */
package com.tl.mailaimai.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ToastUtils;

/**
 * Keyword entry. The search opens GoodsSearchResultActivity with the keyword, the searchType
 * this screen was started with and, when given, the shopId.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    /**
     * Stays 0 when the intent has no extras or no "searchType", since Bundle.getInt defaults to 0.
     */
    private int mSearchType;
    /**
     * Stays null when not passed, and then no "shopId" is forwarded.
     */
    private String mShopId;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        // Dark icons keep the status bar readable on the white colour set above; this has an
        // effect from API 23 only.
        BarUtils.setStatusBarLightMode(this, true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSearchType = extras.getInt("searchType");
            mShopId = extras.getString("shopId");
        }
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back_s).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        // Trimmed, so input of only spaces counts as empty and gets the toast instead of a search.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", key);
        bundle.putInt("searchType", mSearchType);
        if (mShopId != null) {
            bundle.putString("shopId", mShopId);
        }
        // ActivityUtils starts this from the application context with FLAG_ACTIVITY_NEW_TASK, and
        // this screen is not finished.
        ActivityUtils.startActivity(GoodsSearchResultActivity.class, bundle);
    }
}
