/*
 * Plain RecyclerView adapter for the order list: each row shows the order number, total, a status
 * label, up to three action buttons and a nested goods list built with TraditionListgoodsAdapter.
 * onBindViewHolder checks the refund state first, which wins over the order type, and then picks
 * the label and buttons by type. Row taps go to OnItemClickListener with the position, and button
 * taps go to OnItemBtnClickListener with the button's view id and the position. Both listeners are
 * read when a click happens, so they can be set before or after binding.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ComOrderListBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

public class TraditionOrderListAdapter extends RecyclerView.Adapter<TraditionOrderListAdapter.ViewHolder> {
    /**
     * Used only to build layout managers for the nested goods lists.
     */
    private Context context;
    /**
     * Held by reference and not copied; the caller's changes appear once it notifies the adapter.
     */
    private List<ComOrderListBean.OrderListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Overwritten on every bind, so it refers only to the goods adapter of the most recently bound
     * row.
     */
    private TraditionListgoodsAdapter adapter;

    public TraditionOrderListAdapter(Context context, List<ComOrderListBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tradition_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind replaces the previous listener, so the reported position is the one this row
        // was last bound at.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        ComOrderListBean.OrderListBean bean = list.get(position);
        // The order number is filled into the format from the orderNo string resource.
        holder.tv_orderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo),bean.getOrderNo()));
        holder.tv_orderSum.setText(GlobalUtils.getPrice(bean.getOrderSum()));

        // A refund state of "0" overrides the type: only the right button shows, and it opens the
        // details.
        if (!TextUtils.isEmpty(bean.getRfstate()) && "0".equals(bean.getRfstate())) {
            holder.tv_type.setText("申请退款中");
            holder.tv_left.setVisibility(View.GONE);
            holder.tv_in.setVisibility(View.GONE);
            holder.tv_right.setVisibility(View.VISIBLE);
            holder.tv_right.setText("查看详情");
            holder.tv_right.setOnClickListener(view ->{
                if(onItemBtnClickListener!=null){
                    onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(),position);
                }
            });
        } else {
            // Each case sets the label, visibility and click listeners for the buttons it shows;
            // hidden buttons keep any earlier listener but cannot be tapped while GONE.
            switch (bean.getType()) {
                // Unpaid: the middle button cancels and the right button pays, and each reports
                // its own view id.
                case 0:
                    holder.tv_type.setText("待付款");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.VISIBLE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.tv_in.setText("取消订单");
                    holder.tv_right.setText("去支付");
                    holder.tv_in.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(),position);
                        }
                    });
                    holder.tv_right.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(),position);
                        }
                    });
                    break;
                // Types 1, 4 and 5 show no status text and no buttons, so a recycled row is
                // cleared.
                case 1:
                    clearActions(holder);
                    break;
                // Awaiting receipt: all three buttons show; tv_left's text is never set in this
                // adapter, so it keeps the text from the layout.
                case 2:
                    holder.tv_type.setText("待收货");
                    holder.tv_in.setText("申请退款");
                    holder.tv_right.setText("确认收货");
                    holder.tv_left.setVisibility(View.VISIBLE);
                    holder.tv_in.setVisibility(View.VISIBLE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.tv_left.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(),position);
                        }
                    });
                    holder.tv_in.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(),position);
                        }
                    });
                    holder.tv_right.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(),position);
                        }
                    });
                    break;
                // Awaiting review: the same three buttons as type 2, with the right one leading to
                // the review.
                case 3:
                    holder.tv_type.setText("待评价");
                    holder.tv_left.setVisibility(View.VISIBLE);
                    holder.tv_in.setVisibility(View.VISIBLE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.tv_in.setText("申请退款");
                    holder.tv_right.setText("去评价");
                    holder.tv_left.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(),position);
                        }
                    });
                    holder.tv_in.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(),position);
                        }
                    });
                    holder.tv_right.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(),position);
                        }
                    });
                    break;
                case 4:
                    clearActions(holder);
                    break;
                case 5:
                    clearActions(holder);
                    break;
                // In a group buy: only the right button shows, to cancel the group.
                case 6:
                    holder.tv_type.setText("拼团中");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.tv_right.setText("取消拼团");
                    holder.tv_right.setOnClickListener(view ->{
                        if(onItemBtnClickListener!=null){
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(),position);
                        }
                    });
                    break;
                // Unknown types hide only the left and middle buttons; the label and the right
                // button keep what the recycled row had.
                default:
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    break;
            }
        }
        // A fresh manager and goods adapter on each bind replace the recycled row's previous goods
        // list.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        adapter = new TraditionListgoodsAdapter(bean.getGoodsList());
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly.
        return list.size();
    }

    /**
     * Hides every button and blanks the label, for types that offer no action.
     */
    private void clearActions(ViewHolder holder) {
        holder.tv_type.setText("");
        holder.tv_left.setVisibility(View.GONE);
        holder.tv_in.setVisibility(View.GONE);
        holder.tv_right.setVisibility(View.GONE);
    }

    /**
     * May be null; row taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps on any visible button; the viewId is R.id.tv_left, R.id.tv_in or
     * R.id.tv_right.
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Looks up the row's views once at creation, so binds only set content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tv_orderNo, tv_type, tv_orderSum, tv_left, tv_in, tv_right;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            tv_orderNo = (TextView) itemView.findViewById(R.id.tv_orderNo);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_orderSum = (TextView) itemView.findViewById(R.id.tv_orderSum);
            tv_left = (TextView) itemView.findViewById(R.id.tv_left);
            tv_in = (TextView) itemView.findViewById(R.id.tv_in);
            tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        }
    }

    /**
     * viewId alone does not name the action: R.id.tv_right means pay for type 0, confirm receipt
     * for type 2, review for type 3, cancel the group for type 6 and view details during a refund,
     * so the receiver must also check the order at the given position.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int viewId, int position);
    }

}
