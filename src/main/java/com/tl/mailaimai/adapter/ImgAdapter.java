/*
 * Binds picked image paths into a four-per-row grid of square thumbnails with rounded corners, and
 * reports taps on each thumbnail through the adapter's child-click listener.
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.utils.DeviceUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.OptionsUtils;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgAdapter(List<String> data) {
        super(R.layout.item_selected_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.selectImg);
        // 动态设置ImageView的高度及宽度
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        //计算当前手机屏幕宽度等分
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        //因为不管手机是什么屏幕，一行都只显示行4列item,所以把宽度等分为4份就得到宽度
        layoutParams.width = (screenWidth - DisplayUtil.dip2px(mContext, 44)) / 4;
        // The height matches the width, so each cell is square whatever the screen size.
        layoutParams.height = layoutParams.width;
        img.setLayoutParams(layoutParams);
        // 给图片加载一个圆角
        Glide.with(mContext).load(item).apply(OptionsUtils.transform(mContext, 5)).into(img);
        // 给Item中图片添加一个点击事件
        helper.addOnClickListener(R.id.selectImg);
    }
}
