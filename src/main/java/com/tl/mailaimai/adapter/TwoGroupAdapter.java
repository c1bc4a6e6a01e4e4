/*
 * Binds group-tour rows, each with the initiator's name, a live countdown to the tour end date, a
 * clickable action view and a circle-cropped avatar. Each bind starts a countdown on the row's
 * TimeRunTextView and records that view in a shared set. When a countdown finishes, its view
 * releases its own handler. The host must call stopTime when the page goes away and removeHandler
 * to release handlers, and both act on the whole set.
 */
package com.tl.mailaimai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.TwoGroupListBean;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.TimeUtils;
import com.tl.mailaimai.view.TimeRunTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TwoGroupAdapter extends BaseQuickAdapter<TwoGroupListBean.TourListBean, BaseViewHolder> {

    private TimeRunTextView view;

    /**
     * Holds every countdown view bound so far. Being a set, a recycled view that is rebound is
     * stored once, not once per bind.
     */
    private final Set<TimeRunTextView> views = new HashSet<>();

    public TwoGroupAdapter(List<TwoGroupListBean.TourListBean> data) {
        super(R.layout.item_rv_twogroup, data);
    }

    /**
     * Runs on every bind, so a reused row view gets a new countdown for the new item.
     */
    @Override
    protected void convert(BaseViewHolder helper, TwoGroupListBean.TourListBean item) {
        helper.setText(R.id.tvname, item.getInitiName())
                .setText(R.id.tvTime, item.getTourEndDate())
                .addOnClickListener(R.id.tvdo);
        // The field keeps the most recently bound countdown view; every bound countdown view is
        // also kept in views, so stopTime and removeHandler reach all of them.
        this.view = helper.getView(R.id.tvTime);
        this.views.add(this.view);
        // The listener captures this local copy because the field is replaced on the next bind and
        // would point at another row by the time the countdown ends.
        final TimeRunTextView timeView = this.view;
        // The span from now to the end date, computed with unit 1000, is what the countdown starts
        // from.
        long parseTime = TimeUtils.getTimeSpanByNow(item.getTourEndDate(), 1000);
        this.view.startTime(parseTime);
        this.view.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
            @Override
            public void onTimeStart() {
            }

            @Override
            public void onTimeEnd() {
                timeView.recycleHandler();
            }
        });
        Glide.with(mContext)
                .load("" + item.getInitiIcon())
                .apply(OptionsUtils.circleCrop())
                .into((ImageView) helper.getView(R.id.ivhead) );
    }


    //页面消失后停止倒计时
    public void stopTime() {
        // The field is set on every bind that adds to the set, so a null field means the set is
        // still empty.
        if (null != this.view) {
            for (TimeRunTextView v : this.views) {
                v.stopTime();
            }
        }
    }

    /**
     * Releases the handler of every bound countdown view; does nothing before any row is bound.
     */
    public void removeHandler(){
        if (null != this.view) {
            for (TimeRunTextView v : this.views) {
                v.recycleHandler();
            }
        }
    }

}
