/*
 * Binds each SKU of a stock-reduction list: its name, cost price and remaining stock, plus and
 * minus buttons reported as child clicks, and an editable quantity field. A TextWatcher created on
 * each bind keeps the typed number no higher than the SKU's stock. It also tells the registered
 * OnTextChangedListener which row's field changed. The watcher is kept in the field's tag so that
 * the next bind of a recycled holder can detach it first.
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
import com.tl.mailaimai.utils.ToastUtils;

import java.util.List;

public class CutStockSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    private OnTextChangedListener onTextChangedListener;

    public CutStockSkuAdapter(List<GoodsSku> data) {

        super(R.layout.item_sku_cut_stuck, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {

        helper.setText(R.id.tv_sku_name, item.getSkuDesc()).setText(R.id.tv_sku_price, String.format("商品底价:¥%s", item.getGoodsCostPrice()))
                .setText(R.id.tv_sku_inventory, String.format("剩余库存：%s", String.valueOf(item.getSkuNum())))
                .addOnClickListener(R.id.iv_sum_reduce).addOnClickListener(R.id.iv_sum_add);

        EditText editSkuNum = helper.getView(R.id.edit_select_num);
        // The previous watcher is removed before anything else, so the earlier row's clamping and
        // callback cannot fire on this row's text.
        Object oldWatcher = editSkuNum.getTag(R.id.edit_select_num);
        if (oldWatcher instanceof TextWatcher) {
            editSkuNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (TextUtils.isEmpty(editSkuNum.getText().toString()))
                        return;
                    // Example: with 5 in stock, typing 8 shows the maximum toast and resets the
                    // field to 5 with the cursor at the end. With 0 in stock, any positive number
                    // becomes 0. The reset re-enters this method, but 5 is not above 5, so it
                    // stops there. Non-numeric or oversized input makes parseInt throw; the
                    // exception is caught and printed.
                    if (Integer.parseInt(editSkuNum.getText().toString()) > item.getSkuNum()) {
                        if (item.getSkuNum() == 0) {
                            ToastUtils.showShort("库存不足");
                        } else {
                            ToastUtils.showShort("最多选择" + item.getSkuNum());
                        }
                        String s2 = String.valueOf(item.getSkuNum());
                        editSkuNum.setText(s2);
                        editSkuNum.setSelection(s2.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    // Reads the layout position at the moment of the change, not at bind time.
                    onTextChangedListener.onTextChanged(editSkuNum, helper.getLayoutPosition());
                }
            }
        };
        // The watcher is attached before the stored selected quantity is written below. That write
        // therefore already runs the watcher and notifies the listener during the bind.
        editSkuNum.addTextChangedListener(watcher);
        editSkuNum.setTag(R.id.edit_select_num, watcher);
        editSkuNum.setText(String.valueOf(item.getSelectNum()));

    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }
}
