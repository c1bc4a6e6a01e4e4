/*
 * Binds flash-sale goods rows, each with a square image, shop and goods names, current price, an
 * optional struck-through original price and a countdown. convert fills the fixed fields and then
 * passes the item's start and end time strings to refreshTime. refreshTime chooses between a
 * pre-start countdown styled with the 9b resources and an until-end countdown styled with the red
 * resources. When the pre-start countdown finishes, its end listener calls refreshTime again with
 * the same strings. The row then moves to the until-end phase without being rebound.
 */
package com.tl.mailaimai.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.TimeUtils;

import java.util.List;

public class FlashSaleListAdapter extends BaseQuickAdapter<ComActListBean.Goods, BaseViewHolder> {
    /**
     * 一个参数
     */
    public FlashSaleListAdapter(List<ComActListBean.Goods> list) {
        // BaseQuickAdapter inflates this layout for each row and calls convert with the row's
        // item.
        super(R.layout.item_flash_sale_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComActListBean.Goods item) {
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image is half the screen width less 8dp, for two columns. For example, a 1080 px
        // screen with dp2px(8) returning 24 gives (1080 - 24) / 2 = 528 px. The height is set
        // equal to the width, so the image is square.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getGoodsImg()).into(imageView);
        helper.setText(R.id.tv_factory_name, item.getShopName());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, item.getGoodsCurPrice());

        TextView goodsOrigPriceTV = helper.getView(R.id.tv_goods_origin_price);
        // Rows are recycled, so the else branch must hide the view explicitly. Otherwise a
        // previous item's original price could stay visible.
        if (!TextUtils.isEmpty(item.getGoodsOrigPrice())) {
            goodsOrigPriceTV.setText(GlobalUtils.getPrice(item.getGoodsOrigPrice()));
            // OR-ing the flag adds strike-through and keeps the paint flags already set on the
            // view.
            goodsOrigPriceTV.setPaintFlags(goodsOrigPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            goodsOrigPriceTV.setVisibility(View.VISIBLE);
        } else {
            goodsOrigPriceTV.setVisibility(View.GONE);
        }
        // These views are final because the countdown end listeners in refreshTime capture them.
        final CountdownView countdownView = helper.getView(R.id.countdownView);
        final TextView timeDec = helper.getView(R.id.tv_goods_active_start);
        final LinearLayout linearLayout = helper.getView(R.id.ll_bg);
        refreshTime(linearLayout, timeDec, countdownView, item.getActStartTime(), item.getActEndTime());
    }

    /**
     * Picks the countdown phase from the two time strings. If either string is empty, it stops and
     * hides the countdown and label, then returns.
     */
    private void refreshTime(final LinearLayout linearLayout, final TextView timeDec,
                             final CountdownView countdownView, final String comStartTime, final String comEndTime) {
        if (TextUtils.isEmpty(comStartTime) || TextUtils.isEmpty(comEndTime)) {//活动开始结束时间为空
            // Stopping the countdown keeps a timer started for a previously bound item from
            // running on this recycled row.
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
            timeDec.setVisibility(View.GONE);
            return;
        }
        try {
            // Visibility is restored here because an earlier bind of this recycled row may have
            // hidden both views.
            countdownView.setVisibility(View.VISIBLE);
            timeDec.setVisibility(View.VISIBLE);
            // Any exception thrown while parsing or setting up the countdown is only printed. The
            // views keep whatever state they had reached.
            long startDate = TimeUtils.string2Millis(comStartTime);
            long endDate = TimeUtils.string2Millis(comEndTime);
            // This is the number of milliseconds until the start. A negative value means the
            // activity has started. For example, a start 5 minutes ago gives -300000 and takes the
            // until-end branch.
            long startTime = startDate - System.currentTimeMillis();
            if (startTime < 0) {
                timeDec.setText("距离结束");
                linearLayout.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_red_8));
                timeDec.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_red_8));
                timeDec.setTextColor(mContext.getResources().getColor(R.color.white));
                countdownView.dynamicShow(new DynamicConfig.Builder()
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .setSuffixTextSize(9)
                        .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.color_font_red)))
                        .build());
                // The remaining time is computed from the current clock again, not from startTime.
                long endTime = endDate - System.currentTimeMillis();
                // If the end has already passed, the row shows the ended label and hides the
                // countdown instead of starting a non-positive countdown.
                if (endTime <= 0) {
                    countdownView.stop();
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);
                } else {
                    countdownView.start(endTime);
                }
                // This replaces any listener set on an earlier pass. When the countdown reaches
                // zero, the row ends in the same state as the endTime <= 0 branch.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        timeDec.setText("活动已结束");
                        countdownView.setVisibility(View.GONE);
                    }
                });
            } else {
                timeDec.setText("距离开始");
                linearLayout.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_9b_8));
                timeDec.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_9b_8));
                timeDec.setTextColor(mContext.getResources().getColor(R.color.white));
                countdownView.dynamicShow(new DynamicConfig.Builder()
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_9B))
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_9B))
                        .setSuffixTextSize(9)
                        .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.color_9B)))
                        .build());
                // The delay is recomputed from the current time, so it is slightly smaller than
                // startTime.
                countdownView.start(startDate - System.currentTimeMillis());
                // Re-entering refreshTime at the start moment makes startTime non-positive. The
                // view then switches to the until-end styling and countdown.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        refreshTime(linearLayout, timeDec, countdownView, comStartTime, comEndTime);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
