/*
 * Binds each SKU row of a quantity picker. A row shows the SKU name, a price chosen by the tag and
 * group type, the remaining stock, and an editable quantity that is clamped to the stock whenever
 * it is typed past it. Taps on the reduce and add buttons go to the adapter's child-click
 * listener. Every edit of the quantity reports the EditText and row position to the
 * OnTextChangedListener set through setOnTextChangedListener. setGroupType stores the type and
 * rebinds all rows, so it can be called after the data is set.
 */
package com.tl.mailaimai.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ToastUtils;

import java.util.List;

public class GoodsSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {
    /**
     * Receives each change of a row's quantity; while null, edits are not reported.
     */
    private OnTextChangedListener onTextChangedListener;
    /**
     * Set only by the two-argument constructor; when non-null, the price area shows both a cost
     * label and a retail label instead of the group-type price.
     */
    private String tag;
    /**
     * Picks the price for rows when tag is null: 0 and 1 show the current price, and any other
     * value shows the cost price. It defaults to 0.
     */
    private int groupType;

    public GoodsSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_sku,data);
    }

    public GoodsSkuAdapter(List<GoodsSku> data,String tag) {
        super(R.layout.item_sku,data);
        this.tag=tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        // Holders are kept out of the recycled pool, so the text watcher added below stays with
        // the row it was bound for instead of following its holder to another item.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.iv_sum_reduce);
        helper.addOnClickListener(R.id.iv_sum_add);
        if (!TextUtils.isEmpty(item.getSkuValue1())) {
            helper.setText(R.id.tv_sku_name, item.getSkuValue1());
        }
        final EditText editSkuNum = (EditText) helper.getView(R.id.edit_select_num);
        editSkuNum.setText(String.valueOf(item.getSelectNum()));
        if (tag==null){
            if (groupType==0){
                if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                    helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
                }
            }else if (groupType==1){
                if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                    helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
                }
            }else {
                if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
                    helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(item.getGoodsCostPrice()));
                }
            }

        }else {
            // Raw price strings are shown with fixed labels, and setGone with true makes the
            // cost-price line visible.
            helper.setText(R.id.tv_sku_cost_price, "商品底价："+"¥" + item.getGoodsCostPrice());
            helper.setText(R.id.tv_sku_price, "零售价："+"¥" + item.getGoodsCurPrice());
            helper.setGone(R.id.tv_sku_cost_price,true);
        }

        helper.setText(R.id.tv_sku_inventory, "剩余库存: " + item.getSkuNum());
        editSkuNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (TextUtils.isEmpty(editSkuNum.getText().toString())){//等于空不予以处理
                        return;
                    }

                    // Example: with stock 5, typing 8 shows the max-buy message with 5 and resets
                    // the text to "5". That reset fires this method again, where 5 is not above 5,
                    // so it stops. With stock 0, any positive number gives the stock-shortage
                    // message and resets the text to "0". Text that is not a valid int throws from
                    // parseInt and is only logged.
                    if (Integer.parseInt(editSkuNum.getText().toString()) > item.getSkuNum()) {
                        if (item.getSkuNum() == 0) {
                            ToastUtils.showShort("库存不足");
                        } else {
                            ToastUtils.showShort(String.format(GlobalUtils.getString(R.string.max_buy_num_tip),item.getSkuNum()));
                        }

                        String maxNum = String.valueOf(item.getSkuNum());
                        editSkuNum.setText(maxNum);
                        // The cursor moves to the end so further typing appends to the clamped
                        // value.
                        editSkuNum.setSelection(maxNum.length());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including the clamp above, so the listener sees
                // the corrected value in a second call.
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(editSkuNum, helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
        notifyDataSetChanged();
    }
}
