/*
 * Shows picked image files as square thumbnails in a four-column grid, loading each file with
 * Glide. A tap on the delete icon and a long press on the thumbnail go to the adapter's child
 * click and child long-click listeners, which receive the position.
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

import java.io.File;
import java.util.List;

public class SelectImgAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    private int maxSel;

    public SelectImgAdapter(List<File> data,int max) {
        super(R.layout.item_selected_img, data);
        maxSel=max;
    }

    public SelectImgAdapter(int layoutResId, List<File> data,int max) {
        super(layoutResId, data);
        maxSel=max;
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        ImageView imageView = helper.getView(R.id.selectImg);
        ViewGroup.LayoutParams para1 = imageView.getLayoutParams();
        // Four columns share the screen width less 44dp; for example, 1080px at density 3 gives
        // (1080 - 132) / 4 = 237px per side, and the height copies it.
        para1.height=para1.width=(ScreenUtils.getScreenWidth()- SizeUtils.dp2px(44))/4;
        imageView.setLayoutParams(para1);
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.selectImg));
        helper.addOnClickListener(R.id.deleteImg);
        helper.addOnLongClickListener(R.id.selectImg);
    }
}
