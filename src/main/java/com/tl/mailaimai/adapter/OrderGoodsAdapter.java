/*
 * Shows the order screen's goods rows, each with a nested SKU list from OrderSkuAdapter, and
 * handles the SKU check box and the plus and minus buttons. Each handler first reports the outer
 * row through setParentPosition. It then changes the GoodsSkuBean and the goods' select flag in
 * place, calls the cart API where needed, and posts a bare Object on EventBus as a change signal.
 * Quantity steps go through addShopCart with an operType, and a drop to zero goes through
 * removeShopCart. OrderSkuAdapter reports the edited quantity field through onTextChanged, and the
 * latest field and position are kept for callers.
 */
package com.tl.mailaimai.adapter;

import android.support.v7.widget.LinearLayoutManager;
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
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.OptionsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单界面商品列表适配器
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<GetShopCartListBean.ShopCartListBean.GoodsList1Bean, BaseViewHolder> implements OnTextChangedListener {
    private static final String TAG = "OrderGoodsAdapter";

    private OnItemCheckBoxListener mOnItemCheckBoxListener;
    /**
     * The holder is set from outside through setHelper, not by convert. setParentPosition reads
     * its adapter position, so nothing is reported until it is set.
     */
    private BaseViewHolder mHelper;
    /**
     * The last quantity field and SKU index reported by OrderSkuAdapter through onTextChanged.
     */
    private EditText mEditSkuNum;
    private int skuPosition;

    public OrderGoodsAdapter(List<GetShopCartListBean.ShopCartListBean.GoodsList1Bean> data) {
        super(R.layout.item_order_goods, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetShopCartListBean.ShopCartListBean.GoodsList1Bean item) {
        helper.addOnClickListener(R.id.iv_goods_img);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.addOnClickListener(R.id.tv_goods_cur_price);
        // Marking the holder not recyclable keeps RecyclerView from handing this row's views, with
        // their nested adapter and quantity fields, to another item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_goods_name, item.getGoodsName()).addOnClickListener(R.id.iv_goods_box);
        helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(item.getGoodsCurPrice()));
        final RecyclerView sku_recyclerView = (RecyclerView) helper.getView(R.id.sku_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        sku_recyclerView.setLayoutManager(manager);
        List<GoodsSkuBean> goodsSku1 = item.getGoodsSku();
        // The nested adapter gets the same list object that the click handler indexes, so the
        // inner position matches item.getGoodsSku().
        OrderSkuAdapter adapter = new OrderSkuAdapter(goodsSku1, 0,item.getGoodsId());
        // This adapter is the text listener for every goods row, so edits in any SKU row land in
        // the single mEditSkuNum and skuPosition pair.
        adapter.setTextChangedListener(this);
        sku_recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsSkuBean bean = item.getGoodsSku().get(position);
                int id = view.getId();
                switch (id) {
                    case R.id.iv_sku_box:
                        setParentPosition();
                        if (bean.isSkuSelect()) {
                            bean.setSkuSelect(false);
                            item.setGoodsCsSelect(false);
                            // After a SKU is unchecked, the goods stays checked if any other SKU
                            // is still checked. For example, with A and B checked, unchecking A
                            // leaves the goods checked because of B.
                            for (int i = 0; i < item.getGoodsSku().size(); i++) {
                                if (item.getGoodsSku().get(i).isSkuSelect()) {
                                    item.setGoodsCsSelect(true);
                                    break;
                                }
                            }
                        } else {
                            item.setGoodsCsSelect(true);
                            bean.setSkuSelect(true);
                        }
                        // The event carries no data; the new state lives only in the changed
                        // beans.
                        EventBus.getDefault().post(new Object());
                        break;
                    case R.id.iv_sum_add:
                        setParentPosition();
                        int numAdd = bean.getGoodsBuyNum();
                        // getViewByPosition returns null when the SKU row is not laid out. The
                        // field update is then skipped and only the bean changes.
                        EditText editText1 = (EditText) adapter.getViewByPosition(sku_recyclerView,position,R.id.edit_select_num);
                        // The quantity is capped at the stock skuNum. With skuNum 5, a buy count
                        // of 5 stays 5 and no request is sent. A count of 3 becomes 4 and one
                        // operType 0 request is sent.
                        if (numAdd >= bean.getSkuNum()){
                            bean.setGoodsBuyNum(bean.getSkuNum());
                            if (editText1 != null){
                                editText1.setText(String.valueOf(bean.getSkuNum()));
                            }
                        }else {
                            bean.setGoodsBuyNum(++numAdd);
                            if (editText1 != null){
                                editText1.setText(String.valueOf(numAdd));
                            }
                            addShopCart(item.getGoodsId(), bean,0);
                        }
                        EventBus.getDefault().post(new Object());
                        break;
                    case R.id.iv_sum_reduce:
                        setParentPosition();
                        int num = bean.getGoodsBuyNum();
                        EditText editText2 = (EditText) adapter.getViewByPosition(sku_recyclerView,position,R.id.edit_select_num);
                        // A count of 3 becomes 2 and sends an operType 1 request. A count of 1
                        // becomes 0 and the SKU is removed from the cart. A count of 0 stays 0 and
                        // also triggers removal.
                        if (num > 0) {
                            bean.setGoodsBuyNum(--num);
                            if (editText2 != null){
                                editText2.setText(String.valueOf(num));
                            }
                        } else {
                            bean.setGoodsBuyNum(0);
                            if (editText2 != null){
                                editText2.setText("0");
                            }
                        }
                        if (bean.getGoodsBuyNum() > 0) {
                            addShopCart(item.getGoodsId(), bean,1);
                        } else {
                            removeShopCart(item.getGoodsId(), bean.getSkuId());
                        }
                        EventBus.getDefault().post(new Object());
                        break;
                }
            }
        });
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        if (item.isGoodsCsSelect()) {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_check_24dp);
        } else {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_uncheck_24dp);
        }
    }

    /**
     * 添加到购物车
     */
    private void addShopCart(String goodsId, GoodsSkuBean bean,int operType) {
        // Builds a one-element SelectGoodsSku list for this SKU with quantity 1 and the given
        // operType, and sends it for the current user. The operType is 0 from the plus button, 1
        // from the minus button and 2 from the EditText overload.
        Log.e(TAG, "addShopCart: "+bean.getGoodsBuyNum());
        List<SelectGoodsSku> skus = new ArrayList<>();
        SelectGoodsSku sku = new SelectGoodsSku();
        sku.setSkuId(bean.getSkuId());
        sku.setGoodsBuyNum(1);
        sku.setOperType(operType);
        skus.add(sku);
        // The request runs on the io scheduler and its callbacks on the main thread. All three
        // callbacks are empty, so neither success nor failure changes local state.
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), goodsId, skus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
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
     * 从购物车移除
     */
    private void removeShopCart(String goodsId, String skuId) {
        // Sends a one-element GoodsList with this goods and SKU id for the current user.
        ArrayList<GoodsList> lists = new ArrayList<>();
        GoodsList list = new GoodsList();
        list.setGoodsId(goodsId);
        list.setSkuId(skuId);
        lists.add(list);
        new ApiHelperImp().removeShopCart(GlobalFun.getUserId(), "1", lists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(final BaseBean baseBean) {
                        // Only a successful removal posts removeShopCartEvent; a failure posts
                        // nothing.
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

    public void setOnItemCheckBoxListener(OnItemCheckBoxListener onItemCheckBoxListener) {
        mOnItemCheckBoxListener = onItemCheckBoxListener;
    }

    public void setHelper(BaseViewHolder helper) {
        mHelper = helper;
    }

    /**
     * The outer row position is forwarded only when both the holder and the listener are set. If
     * the holder is no longer bound, getAdapterPosition gives RecyclerView.NO_POSITION.
     */
    private void setParentPosition() {
        if (mHelper != null) {
            int position = mHelper.getAdapterPosition();
            if (mOnItemCheckBoxListener != null) {
                mOnItemCheckBoxListener.onItemCheckBox(position);
            }
        }
    }

    @Override
    public void onTextChanged(EditText editText,int skuPosition) {
        // Only the latest call is kept; each call overwrites the field and position left by any
        // earlier SKU row.
        mEditSkuNum = editText;
        this.skuPosition = skuPosition;

    }

    public int getSkuPosition() {
        return skuPosition;
    }

    public EditText getEditSkuNum(){
        return mEditSkuNum;
    }
    /**
     * 添加购物车，请求接口
     */
    private void addShopCart(GetShopCartListBean.ShopCartListBean.GoodsList1Bean goodsItem, GoodsSkuBean skuBean) {
        // Reads the quantity typed in the last reported field and writes it to the bean. The text
        // must be a decimal integer for Integer.parseInt.
        if (mEditSkuNum != null && mEditSkuNum.getText() != null) {
            int goodBuyNum = Integer.parseInt(mEditSkuNum.getText().toString());
            skuBean.setGoodsBuyNum(goodBuyNum);
            if (skuBean.getSkuNum() == 0){
                skuBean.setGoodsBuyNum(0);
            }
            // With skuNum 5 and 8 typed, the field text is reset to 5. The request is then sent
            // with operType 2.
            if (goodBuyNum >= skuBean.getSkuNum()) {
                mEditSkuNum.setText(String.valueOf(skuBean.getSkuNum()));
                skuBean.setGoodsBuyNum(goodBuyNum);
            }
            addShopCart(goodsItem.getGoodsId(), skuBean,2);
        }
    }
}
