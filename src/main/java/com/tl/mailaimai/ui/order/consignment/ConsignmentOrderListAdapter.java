/*
 * Builds the consignment order list, where each row shows an order number, a status label, up to
 * three action buttons and a nested list of the order's goods. onBindViewHolder fills the header,
 * attaches a fresh ConsignmentOrderGoodsAdapter for the goods, and routes every tap inside the row
 * to the order's position. It then uses the order's state to choose the status text, which buttons
 * are visible and which buttons get handlers. Row taps go to OnItemClickListener. Button taps go
 * to OnItemBtnClickListener as the tapped view's id plus the position, so one handler can tell
 * left, middle and right apart.
 */
package com.tl.mailaimai.ui.order.consignment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AgtSaleOrderListBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

//代销订单列表适配器
public class ConsignmentOrderListAdapter extends RecyclerView.Adapter<ConsignmentOrderListAdapter.ViewHolder> {

    private Context context;
    private List<AgtSaleOrderListBean.OrderListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Holds only the goods adapter from the most recent bind. Each bind replaces it, so it never
     * refers to any particular row.
     */
    private ConsignmentOrderGoodsAdapter adapter;

    public ConsignmentOrderListAdapter(Context context, List<AgtSaleOrderListBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consign_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is captured when the row is bound. A tap reports the position the row had
        // at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(view, position);
            }
        });

        AgtSaleOrderListBean.OrderListBean orderListBean = list.get(position);

        // The order number is inserted into the orderNo string resource, which serves as the
        // format pattern.
        holder.tv_orderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo), orderListBean.getOrderNo()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        // The order's position is passed into the goods adapter so that its SKU taps report this
        // order, not a goods index.
        adapter = new ConsignmentOrderGoodsAdapter(orderListBean.getGoodsList(), position);
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(adapter);
        // Passing the same listener means a tap on a SKU row inside a goods row reaches the caller
        // with the order position too.
        adapter.setOnMyItemClickListener(onItemClickListener);
        // Taps on a goods row are reported as a tap on the whole order row: holder.itemView plus
        // the order position, with the goods index position1 dropped.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter goodsAdapter, View itemView, int position1) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        // Views are recycled, so the button bar is made visible again on every bind. States 4 and
        // 5 and unknown states then hide it.
        holder.llBtn.setVisibility(View.VISIBLE);
        // Each case sets the label and decides which of tv_left, tv_in and tv_right are visible,
        // before wiring handlers only for the buttons it shows. A button whose case sets no
        // handler keeps any handler left over from an earlier bind of the recycled view.
        switch (orderListBean.getState()) {
            case 1: //待发货
                holder.tv_type.setText("待发货");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                break;
            // State 2 shows left and right buttons, and the right one reads "确认收货". Both report
            // their own view id with the order position.
            case 2: //待收货
                holder.tv_type.setText("待收货");
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.tv_right.setText("确认收货");
                holder.tv_left.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                holder.tv_right.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                    }
                });

                break;
            // State 3 finishes with only tv_left visible. tv_right is shown and given text, but is
            // hidden again two lines later.
            case 3: //待评价
                holder.tv_type.setText("待评价");
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.tv_right.setText("去评价");
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_left.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                break;
            // State 4 hides the whole button bar, yet still wires tv_left, so the handler runs
            // only if that button sits outside the bar.
            case 4: //已完成
                holder.tv_type.setText("已完成");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                holder.llBtn.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_left.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                break;
            // A cancelled order shows only its label, with the bar and all three buttons hidden.
            case 5: //已取消
                holder.tv_type.setText("已取消");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                holder.llBtn.setVisibility(View.GONE);
                break;
            // State 7 leaves only tv_right, reading "减库存", visible. tv_in gets its text and
            // handler but stays hidden.
            case 7: //待结算
                holder.tv_type.setText("待结算");
                holder.tv_in.setText("查看已结算订单");
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_right.setText("减库存");
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.tv_in.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                    }
                });
                holder.tv_right.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                    }
                });
                break;
            // State 8 shows only tv_left, which reports its id with the order position.
            case 8: //待处理（代销）
                holder.tv_type.setText("待处理");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_left.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                break;
            // State 9 shows only the middle button tv_in.
            case 9: //待审核（代销）
                holder.tv_type.setText("待审核");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.VISIBLE);
                holder.tv_in.setOnClickListener(v -> {
                    if (null != onItemBtnClickListener) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                    }
                });
                break;
            // Any other state value, including 6, hides all buttons and the bar and leaves tv_type
            // unset, so a recycled row keeps its previous label.
            default:
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                holder.llBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once, when the holder is created, so onBindViewHolder can reuse them
     * without repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_orderNo;
        private TextView tv_type;
        private TextView tv_left;
        private TextView tv_in;
        private TextView tv_right;
        private RecyclerView recyclerView;
        private LinearLayout llBtn;

        public ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            tv_orderNo = view.findViewById(R.id.tv_orderNo);
            tv_type = view.findViewById(R.id.tv_type);
            tv_left = view.findViewById(R.id.tv_left);
            tv_in = view.findViewById(R.id.tv_in);
            tv_right = view.findViewById(R.id.tv_right);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * id is the resource id of the tapped view, which is tv_left, tv_in or tv_right. position is
     * the order's index at bind time.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int id, int position);
    }

    /**
     * Set this before rows are bound or tapped. Handlers read the field at tap time, and a null
     * value makes every button tap do nothing.
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
