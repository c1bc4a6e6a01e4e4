/*
 * Shows order search results as cards in a RecyclerView. Each card holds an order number, an order
 * sum, a nested list of goods, a status label and up to three action buttons (tvLeft, tvIn,
 * tvRight). The status label and the buttons' text and visibility depend on the adapter's type and
 * on each bean's type. Taps on a card or on any of its goods go to the OnItemClickListener with
 * the card's position. Button taps go to the OnItemBtnClickListener with the button's view id and
 * the position. Both listeners are read only when a tap happens, so their setters may be called
 * before or after the list is shown.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.ui.order.OrderSearchListgoodsAdapter;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

/**
 * description：订单搜索 Adapter
 */

public class OrderSearchAdapter extends RecyclerView.Adapter<OrderSearchAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Stored by reference, not copied. getItemCount and onBindViewHolder read the caller's list
     * directly, so the caller's edits appear once the adapter is notified.
     */
    private List<OrderDetailBean> list;
    /**
     * Chooses which status table onBindViewHolder applies. A value of 0 uses the first switch,
     * covering statuses 0 to 7. Any other value uses the second, covering statuses 2, 3, 4, 6, 7,
     * 8, 10 and 11.
     */
    private int type;


    public OrderSearchAdapter(Context mContext, List<OrderDetailBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    @Override
    public OrderSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflate call takes the parent so the row gets the parent's layout params. It passes
        // false for attaching because RecyclerView adds the row to the list itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_search, parent, false);
        return new OrderSearchAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderSearchAdapter.ViewHolder holder, final int position) {
        // The position is captured when this row is bound, and every listener in this method
        // reports that captured value. A tap on the whole card yields onItemClick(itemView,
        // position).
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        OrderDetailBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getOrderNo())) {
            // The orderNo string resource serves as the format pattern, with the bean's order
            // number as its only argument.
            holder.tvOrderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo), bean.getOrderNo()));
        }
        if (!TextUtils.isEmpty(bean.getOrderSum())) {
            holder.tvOrderSum.setText(GlobalUtils.getPrice(bean.getOrderSum()));
        }
        // A new layout manager and goods adapter are built on every bind. This is how a recycled
        // row ends up showing the current bean's goods list rather than the previous one's.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        OrderSearchListgoodsAdapter listgoodsAdapter = new OrderSearchListgoodsAdapter(bean.getGoodsList());
        holder.recyclerView.setAdapter(listgoodsAdapter);
        listgoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                if (onItemClickListener != null) {
                    // a goods click opens the order it belongs to
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        if (type == 0) {
            // Each button reports its own resource id, and the same id means different actions
            // depending on the status. For example, tv_in carries the cancel-order label in status
            // 0 but the refund label in statuses 1 and 2. A listener therefore needs the bean's
            // type as well as the viewId to know what was tapped.
            switch (bean.getType()) {
                case 0:  //待付款
                    holder.tvType.setText("待付款");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvIn.setText("取消订单");
                    holder.tvRight.setText("去支付");

                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 1: // 待发货

                    // The refund state overrides the status label. "0" shows refund requested, "1"
                    // shows refunded, and null or any other value shows awaiting shipment. Worked
                    // example: type 0, status 1, rfdState "1" shows refunded with only tvIn
                    // visible. Tapping tvIn calls onItemBtnClick(R.id.tv_in, position).
                    if (bean.getRfdState() != null && bean.getRfdState().equals("0")) {
                        holder.tvType.setText("申请退款中");
                    } else if (bean.getRfdState() != null && bean.getRfdState().equals("1")) {
                        holder.tvType.setText("已退款");
                    } else {
                        holder.tvType.setText("待发货");
                    }
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("申请退款");
                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 2:  // 待收货
                    holder.tvType.setText("待收货");
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvIn.setText("申请退款");
                    holder.tvRight.setText("确认收货");
                    holder.tvRight.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    holder.tvLeft.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 3: //待评价  查看详情
                    // Uses the same refund-state rule as status 1, except that with no refund
                    // state the label reads awaiting review. Only tvRight is made visible here.
                    if (bean.getRfdState() != null && bean.getRfdState().equals("0")) {
                        holder.tvType.setText("申请退款中");
                    } else if (bean.getRfdState() != null && bean.getRfdState().equals("1")) {
                        holder.tvType.setText("已退款");
                    } else {
                        holder.tvType.setText("待评价");
                    }
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("查看详情");
                    holder.tvLeft.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });

                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 4: //已完成
                    holder.tvType.setText("已完成");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 5: //已退款  退款审核中  查看详情
                    // A non-empty handle time marks the refund as done. If the time is null or
                    // empty, the refund is still shown as under review.
                    if (!TextUtils.isEmpty(bean.getHandleTime())) {
                        holder.tvType.setText("已退款");
                    } else {
                        holder.tvType.setText("退款审核中");
                    }
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("查看详情");
                    holder.tvRight.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 6: //已取消
                    holder.tvType.setText("已取消");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 7: //拼团中  取消拼团
                    holder.tvType.setText("拼团中");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("取消拼团");
                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // This table covers every non-zero adapter type. Statuses 0, 1 and 5 have no case
            // here, so for them the default branch changes nothing.
            switch (bean.getType()) {
                case 2:  // 待收货  取消订单
                    holder.tvType.setText("待收货");
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("取消订单");
                    holder.tvLeft.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 3: //待评价  去评价
                    holder.tvType.setText("待评价");
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("去评价");
                    holder.tvLeft.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 4: //已完成
                    holder.tvType.setText("已完成");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 6: //已取消
                    holder.tvType.setText("已取消");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 7: //拼团中
                    holder.tvType.setText("拼团中");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 8: //待审核  取消订单
                    holder.tvType.setText("待审核");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("取消订单");
                    holder.tvIn.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 10: //待结算
                    holder.tvType.setText("待结算");
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvLeft.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 11: //待处理
                    holder.tvType.setText("待处理");
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvLeft.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts entries in the caller's list at call time. An empty list gives 0 and no rows.
        return list.size();
    }


    /**
     * The widget fields are package-private and non-final, so the binding class can assign them in
     * its constructor and clear them in unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo;
        TextView tvType;
        RecyclerView recyclerView;
        TextView tvOrderSum;
        TextView tvLeft;
        TextView tvIn;
        TextView tvRight;


        public ViewHolder(View view) {
            super(view);
            // Binding has to come before the next three calls, because recyclerView stays null
            // until ButterKnife assigns it from the inflated row.
            ButterKnife.bind(this, view);
            recyclerView.setFocusable(false);
            recyclerView.setClickable(false);
            recyclerView.setEnabled(false);
        }
    }


    // 点击监听
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces any earlier listener. Passing null silences card and goods taps, because every
     * click handler checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // 点击btn方法
    private OnItemBtnClickListener onItemBtnClickListener;

    /**
     * The viewId is the resource id of the tapped button: tv_left, tv_in or tv_right. The position
     * is the adapter position captured when the row was bound.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int viewId, int position);
    }

    /**
     * Replaces any earlier button listener. With null, button taps still reach the handlers but
     * nothing is reported.
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.onItemBtnClickListener = listener;
    }

}
