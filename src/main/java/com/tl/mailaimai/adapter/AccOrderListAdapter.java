package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AgtAccOrderListBean;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

/**
 * Settlement order rows: number, amount and pay time. The "details" text reports its row through
 * the custom click listener.
 */
public class AccOrderListAdapter extends BaseQuickAdapter<AgtAccOrderListBean.Order, BaseViewHolder> {

    // Spelled out: inside this class the simple name means BaseQuickAdapter.OnItemClickListener.
    private com.tl.mailaimai.listener.OnItemClickListener mCusOnItemClickListener;

    public AccOrderListAdapter(List<AgtAccOrderListBean.Order> data) {
        super(R.layout.item_acc_order, data);
    }

    public void setCusOnItemClickListener(com.tl.mailaimai.listener.OnItemClickListener listener) {
        mCusOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtAccOrderListBean.Order item) {
        helper.setText(R.id.tv_acc_order_no, "结算单号：" + item.getOrderNo())
                .setText(R.id.tv_acc_order_sum, GlobalUtils.getPrice(item.getOrderSum()))
                .setText(R.id.tv_acc_order_time, item.getPayTime());
        helper.getView(R.id.tv_acc_order_detail).setOnClickListener(v -> {
            if (mCusOnItemClickListener != null) {
                mCusOnItemClickListener.onItemClick(v, helper.getAdapterPosition());
            }
        });
    }
}
