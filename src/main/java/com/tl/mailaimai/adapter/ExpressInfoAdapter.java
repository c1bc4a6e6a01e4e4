/*
 * Binds each tracking step of a shipment: a date and a time cut from the accept time, the station
 * text, a fixed state icon, and a state label chosen by the step's numeric state. Text colours are
 * reset to black on every bind.
 */
package com.tl.mailaimai.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ExpressInfoBean;

import java.util.List;

/**
 * 物流详情轨迹列表适配器
 **/
public class ExpressInfoAdapter extends BaseQuickAdapter<ExpressInfoBean.BeanBean.ExpressBean.TracesBean, BaseViewHolder> {

    public ExpressInfoAdapter(List<ExpressInfoBean.BeanBean.ExpressBean.TracesBean> data) {

        super(R.layout.item_express_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfoBean.BeanBean.ExpressBean.TracesBean item) {

        // The cuts need an accept time of at least 16 characters, or substring throws. For a value
        // laid out as yyyy-MM-dd HH:mm:ss, characters 5 to 10 give "MM-dd " and characters 11 to
        // 15 give "HH:mm".
        helper.setText(R.id.tv_time, item.getAcceptTime().substring(5, 11)).setText(R.id.tv_time_1, item.getAcceptTime().substring(11, 16))
                .setText(R.id.tv_addess, item.getAcceptStation());

        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAddess = helper.getView(R.id.tv_addess);
        tvState.setTextColor(mContext.getResources().getColor(R.color.black));
        tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
        tvAddess.setTextColor(mContext.getResources().getColor(R.color.black));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_express_11);
        Glide.with(mContext).load(drawable).into((ImageView) helper.getView(R.id.iv_state));
        // States 0 to 3 map to shipped, in delivery, awaiting receipt and received; any other
        // value sets no label.
        switch (item.getState()) {
            case 0:
                helper.setText(R.id.tv_state, "已发货");
                break;
            case 1:
                helper.setText(R.id.tv_state, "配送中");
                break;
            case 2:
                helper.setText(R.id.tv_state, "待接收");
                break;
            case 3:
                helper.setText(R.id.tv_state, "已收货");
                break;
        }
    }
}
