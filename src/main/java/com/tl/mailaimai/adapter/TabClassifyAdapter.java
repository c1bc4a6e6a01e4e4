/*
 * Binds second-level category entries into a three-column grid of square images with names,
 * loading each image through Glide with the options from OptionsUtils.transform.
 */
package com.tl.mailaimai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.PfgTypeListBean;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class TabClassifyAdapter extends BaseQuickAdapter<PfgTypeListBean.PfgType.SubType, BaseViewHolder> {
    public TabClassifyAdapter(List<PfgTypeListBean.PfgType.SubType> data) {
        super(R.layout.item_tab_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PfgTypeListBean.PfgType.SubType item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        // Three columns share the screen width less 125dp; for example, 1080px at density 3 gives
        // (1080 - 375) / 3 = 235px.
        para.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(125)) / 3;
        // The height copies the width, so each image is square.
        para.height = para.width;
        imageView.setLayoutParams(para);

        Glide.with(mContext).load(item.getPfgTypeImg2())
                .apply(OptionsUtils.transform(mContext, 3))
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.iv_name, item.getPfgTypeName2());
    }
}
