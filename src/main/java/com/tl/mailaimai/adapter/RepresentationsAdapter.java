/*
 * Binds appeal records into rows showing type, title and time, with a details button whose taps
 * reach the adapter's child-click listener. One adapter-wide state, set through setAppealType,
 * styles every row alike as pending (0) or handled (1) by coloring the state label and swapping
 * the details button background.
 */
package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AppealMsgListBean;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

public class RepresentationsAdapter extends BaseQuickAdapter<AppealMsgListBean.Appeal, BaseViewHolder> {
    /**
     * Shared by all rows rather than read from each item; it starts at 0, so rows show as pending
     * until setAppealType changes it, and rows already bound change only when they are bound
     * again.
     */
    private int mState ;

    public RepresentationsAdapter(List<AppealMsgListBean.Appeal> data) {
        super(R.layout.item_rv_representations, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppealMsgListBean.Appeal item) {

        helper.addOnClickListener(R.id.tv_details);
        helper.setText(R.id.tv_type,String.format(GlobalUtils.getString(R.string.appeal_type), item.getAppealType()));
        helper.setText(R.id.tv_title, item.getAppealTitle());

        // Only 0 and 1 are styled; any other value leaves the label and background that a recycled
        // row already had.
        if (mState == 0) {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_e9));
            helper.setText(R.id.tv_state, "待处理");
            helper.getView(R.id.tv_details).setBackground(mContext.getResources().getDrawable(R.drawable.solid_fillet_f60_5));
        } else if (mState == 1) {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_font_dark));
            helper.setText(R.id.tv_state, "已处理");
            helper.getView(R.id.tv_details).setBackground(mContext.getResources().getDrawable(R.drawable.solid_fillet_gray));
        }

        helper.setText(R.id.tv_time,item.getAppealTime());

    }

    public void setAppealType(int state){
        mState = state;
    }

}
