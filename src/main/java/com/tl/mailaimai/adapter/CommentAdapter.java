/*
 * Binds each product comment row: a round avatar loaded through Glide, a read-only star rating,
 * the name, time, content and SKU text, and a nested four-column grid of the comment's photos
 * served by CommentImgAdapter. Tapping a photo calls browsePhotos with the row's adapter position
 * and the tapped photo's index. browsePhotos reads that comment back through getData(), copies its
 * image list into a Bundle and opens PhotosActivity on it.
 */
package com.tl.mailaimai.adapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表适配器
 */

public class CommentAdapter extends BaseQuickAdapter<GoodsCmtListBean.Comment, BaseViewHolder> {

    public CommentAdapter(List<GoodsCmtListBean.Comment> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsCmtListBean.Comment item) {

        Glide.with(mContext).load(item.getUserIcon()).apply(OptionsUtils.circleCrop()).into((ImageView) holder.getView(R.id.iv_comment_user_img));

        RatingBar ratingBar = holder.getView(R.id.rating_comment_grade);
        // The star value is a string parsed to a float, so it must hold a number such as "4.5". A
        // null or non-numeric value makes Float.parseFloat throw, and the bind fails.
        ratingBar.setRating(Float.parseFloat(item.getStar()));
        ratingBar.setIsIndicator(true);//设置ratingBar为不可拖动
        holder.setText(R.id.tv_comment_user_name, item.getNickName());
        holder.setText(R.id.tv_comment_time, item.getCommentTime());
        // Content and SKU text are written when non-empty; otherwise the views are cleared so a
        // recycled holder does not show another row's text.
        if (!TextUtils.isEmpty(item.getCommentContent())) {
            holder.setText(R.id.tv_comment_content, item.getCommentContent());
        } else {
            holder.setText(R.id.tv_comment_content, "");
        }
        if (!TextUtils.isEmpty(item.getGoodsSkuDesc())) {
            holder.setText(R.id.tv_sku_desc, item.getGoodsSkuDesc());
        } else {
            holder.setText(R.id.tv_sku_desc, "");
        }
        if (!ListUtil.isEmpty(item.getImgList())) {
            RecyclerView imgList = holder.getView(R.id.recycler_comment_img);
            // A new four-column GridLayoutManager is set on every bind. Nested scrolling is turned
            // off so the grid does not scroll on its own inside the outer list.
            imgList.setLayoutManager(new GridLayoutManager(mContext, 4));
            imgList.setNestedScrollingEnabled(false);
            // Holders are recycled, so the decoration is added only when none exists yet. Adding
            // it on every bind would stack another 4dp of spacing each time the row is rebound.
            if (imgList.getItemDecorationCount() == 0) {
                imgList.addItemDecoration(new GridItemDecoration(4, SizeUtils.dp2px(4), false));
            }
            CommentImgAdapter imgAdapter = new CommentImgAdapter(item.getImgList());

            // The position is read once, at bind time, and captured by the listener. browsePhotos
            // later uses it to find this row's comment in getData().
            int adapterPosition = holder.getAdapterPosition();
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    browsePhotos(adapterPosition, position);
                }
            });

            imgList.setAdapter(imgAdapter);
        } else {
            ((RecyclerView) holder.getView(R.id.recycler_comment_img)).setAdapter(null);
        }

    }

    private void browsePhotos(int imgPosition, int clickPosition) {
        // Does nothing when the comment has no images. Example: tapping the third photo of row 2
        // passes imgPosition 2 and clickPosition 2, so the viewer gets position 2 and row 2's full
        // image list.
        if (!ListUtil.isEmpty(getData().get(imgPosition).getImgList())) {

            // Copied into an ArrayList because Bundle.putStringArrayList accepts only that type.
            ArrayList<String> imagePaths = new ArrayList<>(getData().get(imgPosition).getImgList());
            Bundle b = new Bundle();
            b.putInt("position", clickPosition);
            b.putStringArrayList("images", imagePaths);
            ActivityUtils.startActivity(PhotosActivity.class, b);
        }
    }

    /**
     * Uses the library's view types so header, loading and footer rows keep their reserved types
     * and holders are recycled; convert rebinds every view a row shows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
