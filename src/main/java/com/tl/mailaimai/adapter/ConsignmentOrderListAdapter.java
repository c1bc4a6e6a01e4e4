/*
 * Plain RecyclerView adapter for the consignment order list. Each OrderGoodsBean becomes one
 * item_consign_order row, whose inner RecyclerView shows that single bean through a
 * TraditionListgoodsAdapter. Whole-row taps go to the OnItemClickListener set by the host. A
 * second listener type, for button taps, can be stored through setOnItemBtnClickListener.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.listener.OnItemClickListener;

import java.util.Collections;
import java.util.List;

/**
 * 寄售单列表适配器
 */
public class ConsignmentOrderListAdapter extends RecyclerView.Adapter<ConsignmentOrderListAdapter.ViewHolder> {

    /**
     * Reassigned on every bind, so it only ever refers to the inner adapter of the row bound most
     * recently.
     */
    private TraditionListgoodsAdapter adapter;
    /**
     * Held by reference from the constructor. The host must call the adapter's notify methods
     * after changing this list, or rows and getItemCount fall out of step.
     */
    private List<OrderGoodsBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;

    public ConsignmentOrderListAdapter(Context context, List<OrderGoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consign_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Every row binds the same layout, and its inner list shows that row's own item.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The lambda captures the position passed to this bind. With no listener set, taps do
        // nothing.
        holder.itemView.setOnClickListener(v -> {
           if(onItemClickListener!= null){
               onItemClickListener.onItemClick(v,position);
           }
        });

        // Each bind builds a new vertical layout manager and a new inner adapter over a
        // one-element list, replacing whatever a recycled holder carried.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        adapter = new TraditionListgoodsAdapter(Collections.singletonList(list.get(position)));
        holder.recyclerView.setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        // Reports one row per list item. For example, 3 items produce 3 rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds reuse the reference.
            recyclerView = itemView.findViewById(R.id.recyclerView);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemBtnClickListener {

        void onItemBtnClick(int position, int btnPosition);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
