package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BaseBean;

import java.util.List;

/**
 * Bill rows of the wallet screen. The rows carry no data yet, so each shows its layout as inflated.
 */
public class BillAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {

    public BillAdapter(List<BaseBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
    }
}
