/*
 * Binds recommended-goods cells, three per row, each with a square image and a name. A tag image
 * chosen by the goods' wsType can be drawn in front of the name. The tag is an ImageSpan placed
 * over a placeholder first character of the text.
 */
package com.tl.mailaimai.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class GoodsDetailRecommendAdapter extends BaseQuickAdapter<NgGoodsListBean.Goods,
        BaseViewHolder> {

    public GoodsDetailRecommendAdapter(List<NgGoodsListBean.Goods> list) {
        super(R.layout.item_goods_detail_recommend, list);
    }

    /**
     * This overrides BaseQuickAdapter.convert and is called for each row with its item.
     */
    protected void convert(BaseViewHolder helper, NgGoodsListBean.Goods item) {
        ImageView goodsImgTV = helper.getView(R.id.iv_recommend_goods_img);
        TextView goodsNameTV = helper.getView(R.id.tv_recommend_goods_name);

        ViewGroup.LayoutParams layoutParams = goodsImgTV.getLayoutParams();
        // Three cells share the screen width less 40dp. For example, with a 1080 px screen and
        // dp2px(40) returning 120, (1080 - 120) / 3 = 320 px. The height is set to the same value.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3;
        layoutParams.height = layoutParams.width;
        goodsImgTV.setLayoutParams(layoutParams);

        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 4)).into(goodsImgTV);

        // The first character is only a placeholder that the tag image covers. The following space
        // separates the tag from the name.
        SpannableString spannableString = new SpannableString("替 " + item.getGoodsName());
        ImageSpan tagImage = null;
        // wsType values 1 to 5 each pick a tag drawable. A value of 0, or any other value, leaves
        // tagImage null.
        switch (item.getWsType()) {
            case 0:
                break;
            case 1:
                tagImage = new ImageSpan(mContext, R.drawable.ic_goods_full_redue_tag);
                break;
            case 2:
                tagImage = new ImageSpan(mContext, R.drawable.ic_goods_full_give_tag);
                break;
            case 3:
                tagImage = new ImageSpan(mContext, R.drawable.ic_goods_qg_tag);
                break;
            case 4:
                tagImage = new ImageSpan(mContext, R.drawable.ic_goods_group_tag);
                break;
            case 5:
                tagImage = new ImageSpan(mContext, R.drawable.ic_two_group_tag);
                break;
        }
        if (tagImage != null) {
            // The span covers only the range [0, 1), so the image replaces just the placeholder
            // character.
            spannableString.setSpan(tagImage, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsNameTV.setText(spannableString);
        } else {
            // Without a tag, the plain name is set, so the placeholder character never appears.
            goodsNameTV.setText(item.getGoodsName());
        }

    }
}
