/*
 * Shows image addresses as square thumbnails, three per row. A click on the row's iv_refund_img
 * view is sent to the adapter's child-click listener, while the image itself loads into selectImg.
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class ImgRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImgRecyclerAdapter(List<String> data) {
        super(R.layout.item_rv_img_view,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_refund_img);
        ImageView img = helper.getView(R.id.selectImg);
        // 动态设置ImageView的高度及宽度
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        //计算当前手机屏幕宽度等分
        int screenWidth = (int) ScreenUtils.getScreenWidth()-SizeUtils.dp2px(32);
        //一行显示3列item,所以把宽度等分为3份就得到宽度
        layoutParams.width = (screenWidth / 3);
        layoutParams.height = layoutParams.width;
        img.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item).into(img);
    }
}
