/*
 * Binds each goods entry of a cart list to a row with its name, image, a goods-level check icon
 * and a nested list of its SKUs, and turns taps inside that nested list into cart requests. Add,
 * reduce and SKU-check taps change the SKU bean and its quantity field in place. Each of these
 * taps can then send one add or remove request through ApiHelperImp on an io thread, with results
 * on the main thread, and always posts an EventBus event. Before each change, the position of the
 * holder passed to setHelper is reported to the listener set through setOnItemCheckBoxListener.
 * The quantity field read by the check path lives in mEditSkuNum, which both SKU-adapter callbacks
 * and check taps overwrite.
 */
package com.tl.mailaimai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.GetShopCartListBean;
import com.tl.mailaimai.bean.GoodsList;
import com.tl.mailaimai.bean.GoodsSkuBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.event.removeShopCartEvent;
import com.tl.mailaimai.listener.OnItemCheckBoxListener;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.OptionsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderGoodsFuAdapter extends BaseQuickAdapter<GetShopCartListBean.ShopCartListBean.GoodsList2Bean, BaseViewHolder> implements OnTextChangedListener {
    private static final String TAG = "OrderGoodsFuAdapter";
    /**
     * Holder whose adapter position setParentPosition reports; while it is null, no position is
     * reported.
     */
    private BaseViewHolder mHelper;//获取父item中的View
    private OnItemCheckBoxListener mOnItemCheckBoxListener;
    private OnTextChangedListener textChangedListener;
    /**
     * Quantity field read by the check-path addShopCart; set by onTextChanged and by the check
     * tap, so whichever ran last wins.
     */
    private EditText mEditSkuNum;
    private int skuPosition;

    public OrderGoodsFuAdapter(List<GetShopCartListBean.ShopCartListBean.GoodsList2Bean> data) {
        super(R.layout.item_order_goods, data);
    }


    /**
     * On each bind the row's holder is made non-recyclable, and a fresh layout manager and
     * OrderSkuAdapter are built over the item's own GoodsSkuBean list, so SKU changes write
     * straight into the cart beans.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetShopCartListBean.ShopCartListBean.GoodsList2Bean item) {
        helper.addOnClickListener(R.id.iv_goods_img);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_goods_name, item.getGoodsName()).addOnClickListener(R.id.iv_goods_box);


        RecyclerView sku_recyclerView = helper.getView(R.id.sku_recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(OrientationHelper.VERTICAL);
        sku_recyclerView.setLayoutManager(layout);
        List<GoodsSkuBean> goodsSku = item.getGoodsSku();
        OrderSkuAdapter orderSkuAdapter = new OrderSkuAdapter(goodsSku, 1, item.getGoodsId());
        // Registers this adapter so the SKU adapter's text-change reports land in onTextChanged.
        orderSkuAdapter.setTextChangedListener(this);
        sku_recyclerView.setAdapter(orderSkuAdapter);

        /**
         *  sku 选中与数量加减
         */
        orderSkuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The bean comes from the same list the SKU adapter shows, so the clicked position
                // maps directly to it.
                GoodsSkuBean bean = item.getGoodsSku().get(position);
                item.getGoodsId();
                EditText editText = null;
                switch (view.getId()) {
                    case R.id.iv_sum_add:
                        setParentPosition();
                        // The field is null when no view is laid out at this position; the bean is
                        // still updated then.
                        editText = (EditText) baseQuickAdapter.getViewByPosition(sku_recyclerView, position, R.id.edit_select_num);
                        // Adding past stock is clamped and sends nothing: with getSkuNum() 5 and 5
                        // already bought, 6 > 5 leaves the count at 5. With 3 bought, the count
                        // becomes 4 and one add request is sent.
                        int goodsNum = bean.getGoodsBuyNum() + 1;
                        if (goodsNum > bean.getSkuNum()) {
                            bean.setGoodsBuyNum(bean.getSkuNum());
                            if (editText != null) {
                                editText.setText(String.valueOf(bean.getSkuNum()));
                            }
                        } else {
                            bean.setGoodsBuyNum(goodsNum);
                            if (editText != null) {
                                editText.setText(String.valueOf(goodsNum));
                            }
                            addShopCart(item.getGoodsId(), bean, 0);
                        }
                        EventBus.getDefault().post(new Object());

                        break;
                    case R.id.iv_sum_reduce:
                        setParentPosition();
                        int num = bean.getGoodsBuyNum();
                        editText = (EditText) baseQuickAdapter.getViewByPosition(sku_recyclerView, position, R.id.edit_select_num);
                        // The count never goes below zero; a count already at 0 stays 0.
                        if (num > 0) {
                            num--;
                            bean.setGoodsBuyNum(num);
                            if (editText != null) {
                                editText.setText(String.valueOf(num));
                            }
                        } else {
                            bean.setGoodsBuyNum(0);
                            if (editText != null) {
                                editText.setText("0");
                            }
                        }

                        // A remaining count sends a reduce request, while zero removes the SKU.
                        // For example, 2 going to 1 sends operType 1, and 1 going to 0 sends a
                        // remove. A count that was already 0 also sends a remove.
                        if (bean.getGoodsBuyNum() > 0) {
                            addShopCart(item.getGoodsId(), bean, 1);
                        } else {
                            removeShopCart(item.getGoodsId(), bean.getSkuId());
                        }


                        EventBus.getDefault().post(new Object());
                        break;
                    case R.id.iv_sku_box:
                        setParentPosition();
                        // Unchecking a SKU clears the goods-level flag, then sets it again if any
                        // other SKU of this goods is still checked; checking a SKU sets both
                        // flags.
                        if (bean.isSkuSelect()) {
                            bean.setSkuSelect(false);
                            item.setGoodsFuSelect(false);
                            for (int index = 0; index < item.getGoodsSku().size(); index++) {
                                boolean skuSelect = item.getGoodsSku().get(index).isSkuSelect();
                                if (skuSelect) {
                                    item.setGoodsFuSelect(true);
                                    break;
                                }
                            }

                        } else {
                            item.setGoodsFuSelect(true);
                            bean.setSkuSelect(true);
                        }
                        // Sends the quantity in this SKU's own field, through the operType 2 path.
                        mEditSkuNum = (EditText) baseQuickAdapter.getViewByPosition(sku_recyclerView, position, R.id.edit_select_num);
                        // Runs for unchecking as well as checking, so every check tap tries to
                        // send the field's count.
                        addShopCart(item, bean);
                        EventBus.getDefault().post(new Object());

                        break;
                    default:
                        break;
                }
            }
        });

        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        Glide.with(mContext)
                .load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into(iv_goods_img);

        // Only this bind sets the goods icon, so a change to isGoodsFuSelect made by a check tap
        // shows on the next bind.
        if (item.isGoodsFuSelect()) {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_check_24dp);
        } else {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_uncheck_24dp);
        }

    }


    /**
     * 删除购物车
     *
     * @param goodsId
     * @param skuId
     */
    private void removeShopCart(String goodsId, String skuId) {

        // Sends a one-entry removal list for this goods and SKU under the current user id; a
        // removeShopCartEvent is posted only on success.
        ArrayList<GoodsList> list = new ArrayList<>();
        GoodsList goodsList = new GoodsList();
        goodsList.setGoodsId(goodsId);
        goodsList.setSkuId(skuId);
        list.add(goodsList);
        new ApiHelperImp().removeShopCart(GlobalFun.getUserId(), "1", list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        EventBus.getDefault().post(new removeShopCartEvent());
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 加入购物车
     *
     * @param goodsId
     * @param bean
     * @param operType
     */
    private void addShopCart(String goodsId, GoodsSkuBean bean, int operType) {

        // Each request carries a single SKU. operType tells the server the kind of change: 0 adds
        // one from the add button, 1 takes one off from reduce, 2 sets the SKU's count from the
        // edit-field path.
        List<SelectGoodsSku> selectedSkuList = new ArrayList<>();
        SelectGoodsSku selectGoodsSku = new SelectGoodsSku();
        selectGoodsSku.setSkuId(bean.getSkuId());
        // For operType 0 and 1 the count sent is 1, not the SKU's total; for example, reducing
        // from 3 to 2 sends count 1 with operType 1.
        selectGoodsSku.setGoodsBuyNum(operType == 2 ? bean.getGoodsBuyNum() : 1);
        selectGoodsSku.setOperType(operType);
        selectedSkuList.add(selectGoodsSku);

        // The bean and field were changed before this call, and onFailed leaves them as they are.
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), goodsId, selectedSkuList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Log.e(TAG, "onSuccess: 1111");
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * add shop cart
     */
    private void addShopCart(GetShopCartListBean.ShopCartListBean.GoodsList2Bean goods, GoodsSkuBean skuBean) {

        // Nothing is sent while no SKU field is known, e.g. the tapped SKU's row is not laid out.
        if (mEditSkuNum == null || mEditSkuNum.getText() == null) {
            return;
        }
        // The field text must parse as an int. With getSkuNum() 4, a field reading "7" becomes 4
        // and count 4 is sent with operType 2, while "2" is sent as 2.
        int goodsBuyNum = Integer.parseInt(mEditSkuNum.getText().toString());
        skuBean.setGoodsBuyNum(goodsBuyNum);
        // With no stock the count is zeroed, and any non-negative entry then meets the check
        // below, which also writes 0 into the field.
        if (skuBean.getSkuNum() == 0) {
            skuBean.setGoodsBuyNum(0);
        }
        // At or above stock, the field and the count are set to the stock figure.
        if (goodsBuyNum >= skuBean.getSkuNum()) {
            mEditSkuNum.setText(String.valueOf(skuBean.getSkuNum()));
            skuBean.setGoodsBuyNum(skuBean.getSkuNum());
        }
        addShopCart(goods.getGoodsId(), skuBean, 2);
    }

    /**
     * Must be called for setParentPosition to report anything.
     */
    public void setHelper(BaseViewHolder helper) {
        mHelper = helper;
    }

    public void setOnItemCheckBoxListener(OnItemCheckBoxListener onItemCheckBoxListener) {
        mOnItemCheckBoxListener = onItemCheckBoxListener;
    }


    /**
     * Reports the stored holder's current adapter position, which RecyclerView gives as
     * NO_POSITION (-1) when the holder is not bound to a position; with no holder or no listener
     * nothing happens.
     */
    private void setParentPosition() {
        if (mHelper != null) {
            //根据ViewHolder的getadapterpostion()方法获取父选项的位置
            int parentPosition = mHelper.getAdapterPosition();
            if (mOnItemCheckBoxListener != null) {
                mOnItemCheckBoxListener.onItemCheckBox(parentPosition);
            }
        }
    }


    @Override
    public void onTextChanged(EditText editText, int position) {
        this.mEditSkuNum = editText;
        this.skuPosition = position;
    }

    public int getSkuPosition() {
        return skuPosition;
    }

    public EditText getEditSkuNum() {
        return mEditSkuNum;
    }
}
