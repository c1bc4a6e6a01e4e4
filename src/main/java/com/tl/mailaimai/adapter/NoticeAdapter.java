package com.tl.mailaimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.SystemMsgListBean;
import com.tl.mailaimai.utils.CusTimeUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<SystemMsgListBean.Message, BaseViewHolder> {
    public NoticeAdapter(List<SystemMsgListBean.Message> data) {
        super(R.layout.item_notify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgListBean.Message item) {

        final ImageView img = helper.getView(R.id.iv_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvOrderCode = helper.getView(R.id.tv_order_code);
        //0.系统  1.订单  2.店铺审核
        String title;
        // Every branch, including default, assigns title, so it is always set before use below.
        switch (item.getTitleState()){
            case 0:
                // Only this branch goes through Glide with a transform. Types 2 and unknown types
                // set the launcher icon directly.
                Glide.with(mContext).load(R.mipmap.ic_launcher).apply(OptionsUtils.transform(mContext, 4)).into(img);
                tvGoodsName.setText(item.getMessageContent());
                tvOrderCode.setText("");
                title = "系统通知";
                break;
            case 1:
                // With no order goods, the image and content are not updated. This branch also
                // never clears tvOrderCode.
                if (!ListUtil.isEmpty(item.getOrderGoods())){
                    // Only the first order item's image is shown.
                    String goodsImg = item.getOrderGoods().get(0).getGoodsimg();
                    Glide.with(mContext).load(goodsImg).into(img);
                    tvGoodsName.setText(item.getMessageContent());
                }

                title = "订单通知";
                break;
            case 2:
                img.setImageDrawable(GlobalUtils.getDrawable(R.mipmap.ic_launcher));
                tvGoodsName.setText(item.getMessageContent());
                tvOrderCode.setText("");
                title = "店铺审核通知";
                break;
            default:
                img.setImageDrawable(GlobalUtils.getDrawable(R.mipmap.ic_launcher));
                tvGoodsName.setText(item.getMessageContent());
                tvOrderCode.setText("");
                title = "通知";
                break;
        }

        helper.setText(R.id.tv_inform_title, title);
        helper.setText(R.id.tv_inform_time, CusTimeUtils.smartTime(item.getMessageTime()));
        helper.setText(R.id.tv_inform_title,title);
        // State 0 shows the unread dot, and any other state hides it.
        helper.getView(R.id.iv_unread).setVisibility(item.getState() == 0 ? View.VISIBLE : View.GONE);
    }
}
