/*
 * Renders a list of orders in a RecyclerView: each row shows the order number, the total, a nested
 * list of its goods and up to three action buttons chosen from the order's state. onBindViewHolder
 * checks the refund-state string first, and "0" there overrides everything with a
 * refund-in-progress label and a single button. Otherwise the integer type picks the label and the
 * buttons. Row and goods taps go to OnItemClickListener, while button taps go to
 * OnItemBtnClickListener with the tapped button's view id and the row position, so callers tell
 * the buttons apart by id.
 */
package com.tl.mailaimai.ui.order.tradition;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ComOrderListBean;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.utils.GlobalUtils;

import java.util.List;

public class TraditionOrderListAdapter extends RecyclerView.Adapter<TraditionOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents.
     */
    private List<ComOrderListBean.OrderListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;

    public TraditionOrderListAdapter(Context context, List<ComOrderListBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tradition_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Holders are recycled, so the listener is set again on every bind. The lambda captures
        // the position of this bind, and the item listener is read only at click time, so it may
        // be set after binding.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        ComOrderListBean.OrderListBean orderListBean = list.get(position);
        // The orderNo string resource is a format pattern whose single argument is the order
        // number.
        viewHolder.tv_orderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo), orderListBean.getOrderNo()));
        viewHolder.tv_orderSum.setText(GlobalUtils.getPrice(orderListBean.getOrderSum()));

        // A new layout manager and a new goods adapter are created on every bind, so the nested
        // list always shows this row's goods rather than those of a recycled row.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(manager);
        TraditionListgoodsAdapter adapter = new TraditionListgoodsAdapter(orderListBean.getGoodsList(), position);
        viewHolder.recyclerView.setAdapter(adapter);
        // Turns nested scrolling off so the inner list does not scroll on its own inside the outer
        // list.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);

        // The goods adapter gets two click paths. The item listener is passed here as it stands at
        // bind time, so setting it later leaves this row's copy unchanged. A tap on any goods
        // entry is also reported as a tap on the whole row: itemView and the outer position are
        // passed, and childPosition is ignored.
        adapter.setOnMyItemClickListener(this.onItemClickListener);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

        // A refund state of "0" wins over type. For example, type 0 with rfstate "0" shows the
        // refund label and only tv_right, whose click reports tv_right's id.
        if (!TextUtils.isEmpty(orderListBean.getRfstate()) && "0".equals(orderListBean.getRfstate())) {
            viewHolder.tv_type.setText("申请退款中");
            viewHolder.tv_right.setText("查看详情");
            // Every branch sets the visibility of all three buttons and of ll_button, because a
            // recycled holder would otherwise keep the previous row's buttons.
            viewHolder.tv_left.setVisibility(View.GONE);
            viewHolder.tv_in.setVisibility(View.GONE);
            viewHolder.tv_right.setVisibility(View.VISIBLE);
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_right.setOnClickListener(v -> {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(viewHolder.tv_right.getId(), position);
                }
            });
        } else {
            // The type picks the status label and the buttons: types 0 to 3 show buttons, while
            // types 4 to 7 and any other value hide them.
            switch (orderListBean.getType()) {
                case 0:
                    viewHolder.tv_type.setText("待付款");
                    // Type 0 is the only case that rewrites tv_in's text.
                    viewHolder.tv_in.setText("取消订单");
                    viewHolder.tv_right.setText("去支付");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.VISIBLE);
                    viewHolder.tv_right.setVisibility(View.VISIBLE);
                    viewHolder.ll_button.setVisibility(View.VISIBLE);
                    viewHolder.tv_in.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_in.getId(), position);
                        }
                    });
                    viewHolder.tv_right.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_right.getId(), position);
                        }
                    });
                    break;
                case 1:
                    viewHolder.tv_type.setText("待发货");
                    // Restores the layout's own text, since a holder last bound to a type-0 row
                    // would otherwise still show that row's cancel text.
                    viewHolder.tv_in.setText(viewHolder.inDefaultText);
                    viewHolder.tv_right.setText("确认收货");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.VISIBLE);
                    viewHolder.ll_button.setVisibility(View.VISIBLE);
                    // Refund state "2" hides tv_in. For type 1 this leaves ll_button visible with
                    // no visible button, because tv_right is already GONE.
                    if (!TextUtils.isEmpty(orderListBean.getRfstate()) && "2".equals(orderListBean.getRfstate())) {
                        viewHolder.tv_in.setVisibility(View.GONE);
                    }
                    viewHolder.tv_in.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_in.getId(), position);
                        }
                    });
                    break;
                case 2:
                    viewHolder.tv_type.setText("待收货");
                    viewHolder.tv_right.setText("确认收货");
                    // Type 2 is the only case that shows tv_left. Its text is never set here, so
                    // it keeps the layout's text.
                    viewHolder.tv_left.setVisibility(View.VISIBLE);
                    viewHolder.tv_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_in.setVisibility(View.GONE);
                    viewHolder.ll_button.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderListBean.getRfstate()) && "2".equals(orderListBean.getRfstate())) {
                        viewHolder.tv_in.setVisibility(View.GONE);
                    }
                    viewHolder.tv_left.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_left.getId(), position);
                        }
                    });
                    viewHolder.tv_in.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_in.getId(), position);
                        }
                    });
                    viewHolder.tv_right.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_right.getId(), position);
                        }
                    });
                    break;
                case 3:
                    viewHolder.tv_type.setText("待评价");
                    viewHolder.tv_in.setText(viewHolder.inDefaultText);
                    viewHolder.tv_right.setText("去评价");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_in.setVisibility(View.VISIBLE);
                    viewHolder.ll_button.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderListBean.getRfstate()) && "2".equals(orderListBean.getRfstate())) {
                        viewHolder.tv_in.setVisibility(View.GONE);
                    }
                    viewHolder.tv_in.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_in.getId(), position);
                        }
                    });
                    viewHolder.tv_right.setOnClickListener(v -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(viewHolder.tv_right.getId(), position);
                        }
                    });
                    break;
                case 4:
                    // Types 4 to 7 and the default hide ll_button and every button. Listeners left
                    // from an earlier bind stay attached, but GONE views receive no taps.
                    viewHolder.tv_type.setText("已完成");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.GONE);
                    viewHolder.ll_button.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.tv_type.setText("已退款");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.GONE);
                    viewHolder.ll_button.setVisibility(View.GONE);
                    break;
                case 6:
                    viewHolder.tv_type.setText("已取消");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.GONE);
                    viewHolder.ll_button.setVisibility(View.GONE);
                    break;
                case 7:
                    viewHolder.tv_type.setText("拼团中");
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.GONE);
                    viewHolder.ll_button.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.tv_left.setVisibility(View.GONE);
                    viewHolder.tv_in.setVisibility(View.GONE);
                    viewHolder.tv_right.setVisibility(View.GONE);
                    viewHolder.ll_button.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the row count.
        return list.size();
    }

    /**
     * resId is the view id of the tapped button (tv_left, tv_in or tv_right), not a string
     * resource id.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int resId, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The listener is read when a button is tapped, so setting it after rows are bound still takes
     * effect.
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Looks up the row's views once when the holder is created, and onBindViewHolder reuses them
     * on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_orderNo, tv_type, tv_orderSum, tv_left, tv_in, tv_right;
        private RecyclerView recyclerView;
        private LinearLayout ll_button;
        private CharSequence inDefaultText;
        public ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            tv_orderNo = view.findViewById(R.id.tv_orderNo);
            tv_type = view.findViewById(R.id.tv_type);
            tv_orderSum = view.findViewById(R.id.tv_orderSum);
            tv_left = view.findViewById(R.id.tv_left);
            tv_in = view.findViewById(R.id.tv_in);
            // Captures tv_in's layout text before any bind can change it. Cases 1 and 3 copy it
            // back, so this line must follow the lookup of tv_in and come before any setText on
            // it.
            inDefaultText = tv_in.getText();
            tv_right = view.findViewById(R.id.tv_right);
            ll_button = view.findViewById(R.id.ll_button);

            // The inner list is made non-focusable, non-clickable and disabled. Taps on goods are
            // handled through the listeners that onBindViewHolder sets on its adapter.
            recyclerView.setFocusable(false);
            recyclerView.setClickable(false);
            recyclerView.setEnabled(false);
        }
    }

}
