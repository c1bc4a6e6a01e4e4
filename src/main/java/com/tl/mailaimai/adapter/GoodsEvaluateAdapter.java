/*
 * RecyclerView adapter for rating and reviewing ordered goods. list supplies each row's display
 * data, and toComGoodsList, indexed by the same position, holds the user's star rating, text and
 * chosen image files. onBindViewHolder wires four things per row: a rating listener that records
 * into rateMap and reports through OnContentListener, a nested three-column SelectImgAdapter with
 * an add-image footer while fewer than 3 images exist, a TextWatcher for the character counter,
 * and the OnTextChangedListener callback. The host answers an add-image click by calling
 * setImgData, which stores the files and reapplies recorded ratings before rebinding all rows.
 * setOnContentListener must be called before the user rates a row, because the listener is invoked
 * without a null check.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.ToComGoods;
import com.tl.mailaimai.bean.ToComOrderGoods;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.view.MyRatingBar.MyRatingBar;
import com.tl.mailaimai.view.MyRatingBar.mOnRateBarListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class GoodsEvaluateAdapter extends RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder> {
    private Context context;
    private List<ToComOrderGoods> list;
    /**
     * This list must be at least as long as list, because getItemCount uses list.size() and each
     * bind reads both lists at the same position.
     */
    private List<ToComGoods> toComGoodsList;
    private int MaxTextSize = 0;
    private int curPosition = -1;
    private OnItemClickListener onItemClickAndLongListener;
    private OnContentListener onContentListener;
    /**
     * Maps an adapter position to the rounded star count the user chose. setImgData copies these
     * values back into toComGoodsList.
     */
    HashMap<Integer, Integer> rateMap = new HashMap<>();
    /**
     * Sent to OnContentListener together with rateMap each time a rating changes.
     */
    HashMap<Integer, String> editMap = new HashMap<>();

    public GoodsEvaluateAdapter(Context context, List<ToComOrderGoods> list,
                                List<ToComGoods> toComGoodsList) {
        this.context = context;
        this.list = list;
        this.toComGoodsList = toComGoodsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ToComOrderGoods item = list.get(position);
        ToComGoods toComGoods = toComGoodsList.get(position);
        if (!TextUtils.isEmpty(item.getGoodsImg())) {
            Glide.with(context).load(item.getGoodsImg()).into(holder.ivGoodsImg);
        } else {
            // Loading a null model clears an image left on the recycled row by an earlier item.
            Glide.with(context).load((String) null).into(holder.ivGoodsImg);
        }
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            holder.tvGoodsName.setText(item.getGoodsName());
        } else {
            holder.tvGoodsName.setText("");
        }
        if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            holder.tvGoodsCurPrice.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
        } else {
            holder.tvGoodsCurPrice.setText("");
        }
        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            holder.tvSku.setText(String.format("规格:%s", item.getSkuDesc()));
        } else {
            holder.tvSku.setText("");
        }
        float rating = TextUtils.isEmpty(String.valueOf(toComGoods.getStar())) ? 5 :
                toComGoods.getStar();
        holder.myRatingBar.setRating(rating);
        holder.myRatingBar.setRateBarListener(new mOnRateBarListener() {
            @Override
            public void rateBar(int score) {
                // The score argument is not used. The bar's current rating is rounded instead, so
                // 3.5 becomes 4 because Math.round rounds halves up.
                int rate = Math.round(holder.myRatingBar.getRating());
                // position is the one captured at bind time, so the entry is keyed by the row
                // index from the last bind.
                rateMap.put(position, rate);
                onContentListener.onData(editMap, rateMap);
            }
        });
        if (!TextUtils.isEmpty(toComGoods.getContent())) {
            holder.etGoodsEvaluate.setText(toComGoods.getContent());
        } else {
            holder.etGoodsEvaluate.setText("");
        }
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Holders are recycled, so the decoration is added only once. Adding it on every bind
        // would stack the spacing.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8),
                    true));
        }
        // A new nested adapter is built on every bind over this goods' image list.
        SelectImgAdapter imgAdapter = new SelectImgAdapter(toComGoods.getImgList(), 3);
        imgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view,
                                                int i) {
                // A long press on any image shows the delete button on every image of this row.
                for (int j = 0; j < toComGoods.getImgList().size(); j++) {
                    View deleteImg = baseQuickAdapter.getViewByPosition(holder.recyclerView, j,
                            R.id.deleteImg);
                    deleteImg.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // A tap on an image's child view removes it from the nested adapter's data. The whole
        // outer adapter is then rebound, which rebuilds the nested adapters and their footers.
        imgAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            adapter.getData().remove(pos);
            this.notifyDataSetChanged();
        });
        holder.recyclerView.setAdapter(imgAdapter);
        // The add footer exists only while fewer than 3 images are present, which limits each
        // goods to 3 images through this view.
        if (toComGoods.getImgList().size() < 3) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.add_img_view,
                    holder.recyclerView, false);
            View addImg = contentView.findViewById(R.id.addImg);
            addImg.setOnClickListener(v -> {
                if (onItemClickAndLongListener != null) {
                    // The row position goes to the host so it can call setImgData(position, files)
                    // with the images it picked.
                    onItemClickAndLongListener.onItemClick(v, position);
                }
            });
            imgAdapter.setFooterView(contentView);
            imgAdapter.setFooterViewAsFlow(true);
        }

        // Writing the rounded bar value back into toComGoods makes the next bind of this row show
        // the same rating.
        float rate = holder.myRatingBar.getRating();
        int rateInt = Math.round(rate);
        toComGoods.setStar(rateInt);

        // The holder's previous watcher is removed first. Otherwise a recycled holder would
        // collect one watcher per bind, and all of them would fire on each change.
        if (holder.textWatcher != null) {
            holder.etGoodsEvaluate.removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // MaxTextSize records the text length just before each change.
                MaxTextSize = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, for example 12 characters gives "12/100字".
                holder.etEvaluateNumber.setText(s.length() + "/100字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read at the moment of the change, not the one captured at bind
                // time, so it follows the row's current layout position.
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(holder.etGoodsEvaluate,
                            holder.getLayoutPosition());
                }
            }
        };
        holder.etGoodsEvaluate.addTextChangedListener(holder.textWatcher);
    }

    /**
     * ButterKnife.bind fills the view fields through the generated binding class. textWatcher
     * remembers the watcher attached in the last bind so the next bind can detach it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoodsImg;
        TextView tvGoodsName;
        TextView tvSku;
        TextView tvGoodsCurPrice;
        MyRatingBar myRatingBar;
        TextView etEvaluateNumber;
        EditText etGoodsEvaluate;
        RecyclerView recyclerView;
        TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemViewClickListener(OnItemClickListener onItemClickAndLongListener) {
        this.onItemClickAndLongListener = onItemClickAndLongListener;
    }

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    /**
     * A null or empty file list is ignored. Otherwise the files replace the goods' image list, and
     * the ratings in rateMap are copied into toComGoodsList. For example, if row 0 was rated 4,
     * toComGoodsList.get(0).setStar(4) runs before all rows are rebound.
     */
    public void setImgData(int position, List<File> list) {
        if (!ListUtil.isEmpty(list)) {
            toComGoodsList.get(position).setImgList(list);
            for (Integer key : rateMap.keySet()) {
                toComGoodsList.get(key).setStar(rateMap.get(key));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives both maps in full each time a row's rating changes.
     */
    public interface OnContentListener {
        void onData(HashMap<Integer, String> editMap, HashMap<Integer, Integer> rateMap);
    }
}
