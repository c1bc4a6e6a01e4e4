/*
 * Shows each hot search word as a tag in item_hot_search. The string itself is the row data, so
 * repeated words appear as separate tags.
 */
package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;

import java.util.List;

/**
 * Hot search words as tags.
 */
public class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotSearchAdapter(List<String> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hot_search, item);
    }
}
