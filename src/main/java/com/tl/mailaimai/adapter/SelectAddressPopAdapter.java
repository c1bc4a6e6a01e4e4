/*
 * Lists plain address strings in a popup, one per row, and registers each row's text view with the
 * adapter's child-click listener so the caller learns which address was tapped.
 */
package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;

import java.util.List;

public class SelectAddressPopAdapter extends BaseQuickAdapter<String ,BaseViewHolder> {
    public SelectAddressPopAdapter(List<String> addresses) {
        super(R.layout.item_rv_pop_select_address,addresses);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pop_address,item).addOnClickListener(R.id.tv_pop_address);
    }
}
