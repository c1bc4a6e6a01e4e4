/*
 * Inflates item_classify_credit for each BaseBean, but convert binds no data, so every row shows
 * the layout exactly as inflated.
 */
package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BaseBean;

import java.util.List;

/***
 * 信用额度分类列表适配器
 */
public class CreditClassifyAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {

    public CreditClassifyAdapter(List<BaseBean> data) {
        super(R.layout.item_classify_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {


    }
}
