/*
 * Binds each SKU row of a goods item: description, a buy-count field, a selection box image and,
 * when state is 1, the SKU's current price. The count field is not keyboard-editable, and every
 * change to its text is reported to the OnTextChangedListener with the row's position. The
 * editor's done action clamps the count to stock, sends it to the shop cart API, posts an EventBus
 * event and hides the soft keyboard. Clicks on the box and the reduce and add icons are passed on
 * as child clicks for the adapter's owner.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.GoodsSkuBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.GlobalUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSkuAdapter extends BaseQuickAdapter<GoodsSkuBean, BaseViewHolder> {
    private static final String TAG = "OrderSkuAdapter";
    /**
     * Set by the caller; only the value 1 is checked, and it shows the per-SKU price.
     */
    private int state;
    /**
     * Goods id sent with every cart request from this adapter.
     */
    private String mGoodsId;
    private OnTextChangedListener textChangedListener;

    public OrderSkuAdapter(List<GoodsSkuBean> data, int state, String mGoodsId) {
        super(R.layout.item_order_sku, data);
        this.state = state;
        this.mGoodsId = mGoodsId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsSkuBean item) {
        if (this.state == 1) {
            TextView curPrice = helper.getView(R.id.tv_sku_cur_price);
            curPrice.setVisibility(View.VISIBLE);
            curPrice.setText(GlobalUtils.getPrice(item.getGoodsCurPrice()));
        }
        EditText select_num = helper.getView(R.id.edit_select_num);
        select_num.setText(String.valueOf(item.getGoodsBuyNum()));
        helper.setText(R.id.tv_sku_desc, item.getSkuDesc());
        if (item.isSkuSelect()) {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_order_box_3)).into((ImageView) helper.getView(R.id.iv_sku_box));
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.ic_order_box_2)).into((ImageView) helper.getView(R.id.iv_sku_box));
        }
        // These three clicks are not handled here but by whatever OnItemChildClickListener the
        // owner sets.
        helper.addOnClickListener(R.id.iv_sku_box);
        helper.addOnClickListener(R.id.iv_sum_reduce);
        helper.addOnClickListener(R.id.iv_sum_add);

        EditText editSkuNum = helper.getView(R.id.edit_select_num);
        editSkuNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange: " + hasFocus);
            }
        });
        // With no focus and no input type, the field is not edited from the keyboard, so its text
        // changes through setText calls.
        editSkuNum.setFocusable(false);
        editSkuNum.setInputType(InputType.TYPE_NULL);
        // Holders are reused, so the watcher from the previous bind is kept in the view tag and
        // removed here; without this, each rebind would stack another watcher. The setText above
        // runs before this removal, so the previous watcher still sees that new value.
        Object oldWatcher = editSkuNum.getTag();
        if (oldWatcher instanceof TextWatcher) {
            editSkuNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher skuNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null) {

                    // The layout position is read when the text changes, so it points at the row
                    // now bound to this holder.
                    textChangedListener.onTextChanged(editSkuNum, helper.getLayoutPosition());
                }
            }
        };
        editSkuNum.addTextChangedListener(skuNumWatcher);
        editSkuNum.setTag(skuNumWatcher);
        editSkuNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled; any other action falls straight through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        // Clamp to stock: with stock 10, text 12 resets the field to 10 and the
                        // count to 10, while text 4 keeps 4. Stock 0 forces the count to 0.
                        int skuNumber = Integer.parseInt(editSkuNum.getText().toString());
                        {
                            item.setGoodsBuyNum(skuNumber);
                        }
                        if (item.getSkuNum() == 0) item.setGoodsBuyNum(0);
                        if (skuNumber >= item.getSkuNum()) {
                            editSkuNum.setText(String.valueOf(item.getSkuNum()));
                            item.setGoodsBuyNum(item.getSkuNum());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Non-numeric text resets both the field and the count to 0; this setText
                        // also fires the watcher.
                        editSkuNum.setText("0");
                        item.setGoodsBuyNum(0);
                    }
                    // The count is sent with operation type 2 even when it is 0, and the event is
                    // posted after the request is started, not after it finishes.
                    addShopCart(mGoodsId, item, 2);
                    EventBus.getDefault().post(new Object());
                    try {
                        IBinder windowToken = editSkuNum.getWindowToken();
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        Log.w(BaseActivity.class.getSimpleName(), "hideSoftKeyboard: ", e);
                    }
                }
                // Returning false lets the default editor handling run as well.
                return false;
            }
        });
    }

    public void setTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Wraps this SKU's id and its current buy count into a one-element list and posts it for the
     * current user. The request is subscribed on IO and observed on the main thread, and the
     * callbacks do nothing with the outcome.
     */
    private void addShopCart(String mGoodsId, GoodsSkuBean mSkuList, int type) {
        List<SelectGoodsSku> mSelectGoodsSkuList = new ArrayList<>();
        SelectGoodsSku select = new SelectGoodsSku();
        select.setSkuId(mSkuList.getSkuId());
        select.setGoodsBuyNum(mSkuList.getGoodsBuyNum());
        select.setOperType(type);
        mSelectGoodsSkuList.add(select);
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), mGoodsId, mSelectGoodsSkuList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
