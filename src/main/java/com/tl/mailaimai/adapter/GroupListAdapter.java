/*
 * Binds group-buying goods cards. Each card has a square image sized to half the screen, shop and
 * goods names, the current price, a struck-through original price when one exists, a progress bar
 * filled from a percentage string, and a countdown label. refreshTime drives the countdown as a
 * small state machine. Before the start it counts down to the start, and when that countdown ends
 * it calls itself again so the same views switch to counting down to the end. After the end it
 * hides the countdown and shows the ended label.
 */
package com.tl.mailaimai.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.tl.mailaimai.view.GroupProgress;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<ComActListBean.Goods, BaseViewHolder> {
    public GroupListAdapter(List<ComActListBean.Goods> data) {
        super(R.layout.item_group_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComActListBean.Goods item) {

        ImageView goodsImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams ivLayoutParam = goodsImg.getLayoutParams();
        // Two cards per row share the screen width minus 8dp. For example, a 1080px screen at
        // density 3 gives (1080 - 24) / 2 = 528px, used for both sides.
        ivLayoutParam.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        ivLayoutParam.height = ivLayoutParam.width;
        goodsImg.setLayoutParams(ivLayoutParam);

        Glide.with(mContext).load(item.getGoodsImg()).into(goodsImg);
        helper.setText(R.id.tv_factory_name,item.getShopName());
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price,item.getGoodsCurPrice());

        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        if(!TextUtils.isEmpty(item.getGoodsOrigPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(item.getGoodsOrigPrice()));
            // The flag is OR-ed in, so other paint flags on the view are kept.
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
        }else{
            tvGoodsOriginPrice.setVisibility(View.GONE);
        }
        GroupProgress   groupProgress =  helper.getView(R.id.groupProgress);
        // The text before the first "%" is parsed, so "45%" gives a progress of 45.0; a string
        // with no "%" is parsed whole.
        float temProgress=  Float.parseFloat(item.getGoRatio().split("%")[0]);
        groupProgress.setProgress(temProgress);


        TextView tvTimeDesc = helper.getView(R.id.tv_active_start);
        CountdownView countdownView = helper.getView(R.id.countdownView);
        refreshTime(tvTimeDesc, countdownView, item.getGoStartTime(), item.getGoEndTime());
    }

    /**
     * 刷新时间
     *
     * @param tvTimeDesc      显示前缀（距离开始、距离结束）
     * @param countdownView   时间倒计时
     * @param startTime       开始时间
     * @param endTime         结束时间
     */
    private void refreshTime(final TextView tvTimeDesc, final CountdownView countdownView, final String startTime, final String endTime) {

        // When either time is missing, no countdown is started and the label and countdown are
        // cleared.
        if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            tvTimeDesc.setText("");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
            return;
        }
        countdownView.setVisibility(View.VISIBLE);
        // Failures in parsing the time strings to millis are caught at the end and only logged,
        // leaving the views as they were set so far.
        try {
            long drawTime = TimeUtils.string2Millis(startTime);
            long drawEndTime = TimeUtils.string2Millis(endTime);

            long startLackTime = drawTime - System.currentTimeMillis();
            // Exactly zero time left until the start counts as not started and takes the start
            // branch.
            if(startLackTime < 0) {
                long endLackTime = drawEndTime - System.currentTimeMillis();
                // The activity has started; zero or less time left until the end means it is over.
                if(endLackTime <= 0) {
                    tvTimeDesc.setText("活动已结束");
                    countdownView.stop();
                    countdownView.setVisibility(View.GONE);
                    return;
                }
                tvTimeDesc.setText("距离结束");
                tvTimeDesc.setTextColor(mContext.getResources().getColor(R.color.color_font_yellow));
                countdownView.dynamicShow(new DynamicConfig.Builder().setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_yellow)).build());
                // The countdown runs for the millis left until the end. Its end listener only
                // swaps the label and hides the view, with no further countdown.
                countdownView.start(endLackTime);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        tvTimeDesc.setText("活动已结束");
                        countdownView.setVisibility(View.GONE);

                    }
                });
            } else {
                tvTimeDesc.setText("距离开始");
                tvTimeDesc.setTextColor(mContext.getResources().getColor(R.color.color_font_yellow));
                countdownView.dynamicShow(new DynamicConfig.Builder().setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_yellow)).build());
                // The time left is recomputed from the clock here rather than reusing
                // startLackTime.
                countdownView.start(drawTime - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Re-entering with the same times now finds the start in the past, so this
                        // view moves on to the end countdown or the ended state.
                        refreshTime(tvTimeDesc, countdownView, startTime, endTime);
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
