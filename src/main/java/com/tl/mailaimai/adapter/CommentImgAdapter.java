/*
 * Binds each image URL of a comment into a square thumbnail sized so that four fit across the
 * screen, loaded through Glide with OptionsUtils.transform(mContext, 4).
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

/**
 * 评论图片列表适配器
 */

public class CommentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentImgAdapter(List<String> data) {
        super(R.layout.item_comment_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView imgView = holder.getView(R.id.iv_comment_img);
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // Width is the screen width minus 36dp, divided by four with integer division. For
        // example, a 1081px screen where dp2px(36) returns 108 gives 973 / 4 = 243px. The height
        // copies the width so the cell stays square.
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36)) / 4;
        params.height = params.width;
        imgView.setLayoutParams(params);
        Glide.with(mContext).load(item)
                .apply(OptionsUtils.transform(mContext, 4)).into(imgView);

    }
}
