/*
 * Binds group-list rows that show only the initiator's avatar, loaded by Glide into a
 * RoundImageView with OptionsUtils.transform and the value 4. No text or click handling is set per
 * row.
 */
package com.tl.mailaimai.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.TwoGroupGoodsDetailBean;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.view.RoundImageView;

import java.util.List;

public class TwoGroupListAdapter extends BaseQuickAdapter<TwoGroupGoodsDetailBean.TourList, BaseViewHolder> {

    public TwoGroupListAdapter(List<TwoGroupGoodsDetailBean.TourList> data) {
        super(R.layout.item_gruop_two, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoGroupGoodsDetailBean.TourList item) {
        Glide.with(mContext).load(item.getInitiIcon())
                .apply(OptionsUtils.transform(mContext,4)).into((RoundImageView) helper.getView(R.id.riv_group_head));
    }

}
