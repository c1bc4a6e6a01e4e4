/*
 * Shows the open group-buy tours for one goods id in a paged, pull-to-refresh list and lets the
 * user join one. The paging counters nowPage and totalPage drive getMyAddrList, and saveData
 * writes each result into list, which backs the adapter. Tapping a row's tvdo child fetches that
 * tour's goods detail. setGoodsDetail copies the shop, tour, minimum count and SKU data into
 * fields, and joinPin then opens SkuPopupWindow over the shared mSkuList. Confirming in the popup
 * checks the minimum count and calls goPinAtion, which posts the selection and opens
 * ConfirmOrderActivity on success.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.CommentAdapter;
import com.tl.mailaimai.adapter.GoodsSkuAdapter;
import com.tl.mailaimai.adapter.TwoGroupAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.TwoGroupGoodsDetailBean;
import com.tl.mailaimai.bean.TwoGroupListBean;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.order.confirm.ConfirmOrderActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.CurrencyUtils;
import com.tl.mailaimai.utils.DisplayUtil;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TwoGroupListActivity extends BaseActivity {

    @BindView(R.id.iv_back_s)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottomView)
    TextView bottomView;
    @BindView(R.id.tv_people)
    TextView tvPeople;

    public final int ADD_EDIT_ADDRESS_CODE = 10;


    private TwoGroupAdapter adapter;
    /**
     * Backing data of the adapter; saveData clears it on page 1 and appends later pages, each
     * change followed by notifyDataSetChanged.
     */
    private List<TwoGroupListBean.TourListBean> list = new ArrayList<>();
    /**
     * 1-based page to request next; onRefresh and onResume reset it to 1, onLoadMore advances it,
     * and a failed load steps it back.
     */
    private int nowPage = 1;
    /**
     * Page count from the latest list response; onLoadMore stops requesting once nowPage reaches
     * it.
     */
    private int totalPage;
    /**
     * Read from the goodsId extra; without extras it stays null, and the list request then sends
     * the text "null" because of the string concatenation.
     */
    private String GoodsId;

    private TwoGroupGoodsDetailBean mGoodsDetailBean;
    private TwoGroupGoodsDetailBean mGoodsDetailTimeBean;
        private List<GoodsCmtListBean.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;
    //规格
    private List<GoodsSku> mSkuList;
    /**
     * The SKU picker currently in use; joinPin replaces it each time a row is tapped.
     */
    private SkuPopupWindow mSkuPopupWindow;
    private String tag;
    /**
     * Smallest total count, summed over all SKUs, that the popup's confirm button accepts; copied
     * from the detail response.
     */
    private int minBuyNum;
    private int goNum;
    private String mTourId;
    private String mShopId;
    private String mShopRcToken;
    private boolean isCollectedShop;
    private String mShareUrl;
    private String flag = "0";
    /**
     * Set in onCreate and never cleared, so every onResume resets to page 1 and reloads the list.
     */
    private boolean init = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_twogroup_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init = true;
        if (getIntent().getExtras() != null) {
            GoodsId = getIntent().getExtras().getString("goodsId");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Adds 8dp, converted to pixels, of spacing between list rows.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8.0F), true));

        adapter = new TwoGroupAdapter(list);

        recyclerView.setAdapter(adapter);

        // Shown by the adapter whenever list is empty, including before the first page arrives.
        adapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));

        //下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, a load-more at nowPage 2 requests page 3; at nowPage 3 it only
                // marks no more data and sends no request.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes saveData replace rather than append, and clearing no-more-data
                // re-enables load-more after an earlier end.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                switch (view.getId()) {
                    case R.id.tvdo:
                        Log.e("11111", "onItemChildClick: " + position);

                        // Fetches this row's tour detail; the SKU popup opens only after the
                        // response arrives, in onSuccess.
                        getGoodsDetail(list.get(position).getTourId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the activity reloads from page 1, so state changed on other screens is
        // picked up.
        if (init) {
            nowPage = 1;
            refreshLayout.setNoMoreData(false);
            loadData();
        }

    }

    //设置屏幕背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window. The popup sets it to 0.5 when built, and
        // PpwDismissListener restores 1 on close.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;      //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void setSelectSkuName() {
        StringBuilder skuName = new StringBuilder();
        // Joins the first spec value of each SKU with a positive count, e.g. counts 2, 0 and 1 on
        // Red, Blue and Green give "Red,Green,", with a trailing comma.
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsSku sku : mSkuList) {
                if (sku.getSelectNum() > 0) {
                    skuName.append(sku.getSkuValue1()).append(",");
                }
            }
        }
    }

    private void goPinAtion() {
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        // Relies on mSkuList filled by setGoodsDetail; joinPin opens the popup only when that list
        // is non-empty.
        for (GoodsSku sku : mSkuList) {
            // SKUs left at 0 are not sent, so only rows the user picked become BuyGoods lines.
            if (sku.getSelectNum() > 0) {
                BuyGoods buyGood = new BuyGoods();
                buyGood.setSkuId(sku.getSkuId());
                buyGood.setGoodsBuyNum(sku.getSelectNum());
                buyGood.setGoodsId(GoodsId);
                buyGoods.add(buyGood);
            }
        }
        if (buyGoods.size() == 0) {
            ToastUtil.toastLongMessage("请先选择拼团商品");
            return;
        }
        flag = "1";
        // Needs mShopId and mTourId from setGoodsDetail. The same buyGoods list is later passed to
        // the confirm page.
        mApiHelper.toGoPin("1", GlobalFun.getUserId(), mShopId, mTourId, buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoPinBean>() {
                    @Override
                    public void onSuccess(GoPinBean goPinBean) {
                        // The confirm page receives the chosen lines, the server's GoPinBean and
                        // flags marking this as starting a group rather than a normal checkout.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putBoolean("isStartGroup", true);
                        bundle.putString("flag", "1");
                        bundle.putSerializable("bean", goPinBean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException apiException) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });

    }

    private void loadData() {
        getMyAddrList();

    }

    private void getMyAddrList() {
        // Requests page nowPage of tours for GoodsId. The lifecycle binding ties the subscription
        // to the activity, and the result is handled on the main thread.
        mApiHelper.getTwoGroupList(GoodsId + "", nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TwoGroupListBean>() {
                    @Override
                    public void onSuccess(TwoGroupListBean orderModelBean) {
                        saveData(orderModelBean);
                    }

                    @Override
                    public void onFailed(ApiException apiException) {
                        // Stepping back keeps nowPage on the last page that loaded, so the next
                        // load-more retries the same page; page 1 is never decremented.
                        if (nowPage > 1) {
                            nowPage--;
                        }

                        stopLoading();
                        // Both finish calls run because either a refresh or a load-more may have
                        // started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void getGoodsDetail(String tourId, int position) {
        mApiHelper.getTwoGroupGoodsDetail(GlobalFun.getUserId(), GoodsId, tourId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TwoGroupGoodsDetailBean>() {
                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(TwoGroupGoodsDetailBean goodsDetailsBean) {
                        setGoodsDetail(goodsDetailsBean, position);
                        joinPin();
                    }
                });
    }

    private void setGoodsDetail(TwoGroupGoodsDetailBean goodsDetailsBean, int position) {
        mSkuList = new ArrayList<>();

        mGoodsDetailBean = goodsDetailsBean;
        // The join request uses the tour id of the first entry in the detail's tour list, so the
        // detail must contain at least one tour or get(0) throws.
        mTourId = goodsDetailsBean.getTourList().get(0).getTourId();
        mShopId = goodsDetailsBean.getShopId();
        mShareUrl = goodsDetailsBean.getShareUrl();
        mShopRcToken = goodsDetailsBean.getShopRcToken();
        minBuyNum = goodsDetailsBean.getGoMinBuyNum();
        goNum = goodsDetailsBean.getGoNum();
        // Any nonzero collect value counts as collected.
        isCollectedShop = goodsDetailsBean.getShopCollect() != 0;
        // A fresh list on each detail response keeps counts from an earlier popup from carrying
        // over; the popup edits this same list object.
        mSkuList.addAll(goodsDetailsBean.getGoodsSku());

    }



    public void joinPin() {
        if (ListUtil.isEmpty(mSkuList)) {
            ToastUtils.showShort("获取规格数据失败");
            return;
        }
        // Closing the old popup first keeps only one on screen, and its dismiss listener restores
        // the window alpha.
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }

        // Type 2 makes the popup price SKUs by their cost price.
        mSkuPopupWindow = new SkuPopupWindow(this, 2);

        // Anchored to bottomView's window and aligned to the bottom edge, so it slides up over the
        // list.
        mSkuPopupWindow.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0); //从底部弹出

    }


    private void saveData(TwoGroupListBean orderModelBean) {
        totalPage = orderModelBean.getTotalPage();
        // Page 1 replaces the rows and later pages append; e.g. 10 rows on page 1 plus 10 on page
        // 2 show 20.
        if (nowPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(orderModelBean.getTourList())) {
            list.addAll(orderModelBean.getTourList());
        }
        // Counts the tours loaded so far rather than a server total, so the number grows as more
        // pages load.
        tvPeople.setText(list.size() + "人正在参团，快速参与");
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code was.
        if (resultCode == RESULT_OK) {
            startLoading();
            loadData();
        }
    }


    @OnClick({
            R.id.iv_back_s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's timers are stopped before super.onDestroy and its handler is removed after
        // it.
        if (adapter != null) {
            adapter.stopTime();
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.removeHandler();
        }
    }

    /**
     * Undoes the popup's window dimming when the popup closes, whatever the reason it closed.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            //所选择的商品
            setSelectSkuName();
        }
    }

    /**
     * Bottom sheet for choosing a count per SKU. It reads and writes selectNum on the activity's
     * mSkuList and shows a running total. On confirm it hands off to goPinAtion.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {


        @BindView(R.id.iv_sku_img)
        ImageView ivSkuImg;
        @BindView(R.id.tv_sku_price)
        TextView tvSkuPrice;
        @BindView(R.id.tv_sku_goods_name)
        TextView tvSkuGoodsName;
        @BindView(R.id.iv_sku_close)
        ImageView ivSkuClose;
        @BindView(R.id.recycler_sku)
        RecyclerView recyclerSku;
        @BindView(R.id.ll_total_price)
        LinearLayout llTotalPrice;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_to_purchase_order)
        TextView tvToPurchaseOrder;
        @BindView(R.id.tv_to_buy)
        TextView tvToBuy;
        @BindView(R.id.ll_sku)
        LinearLayout llSku;
        @BindView(R.id.tv_sku_orig_price)
        TextView tvSkuOrigPrice;

        //点击的位置
        private int mCurPosition = -1;
        private GoodsSkuAdapter mSkuAdapter;
        private Context context;
        private List<GoodsSku> skuList;
        /**
         * 1 prices SKUs by current price, 2 by cost price; it affects both the header and the
         * total.
         */
        private int twoGroupType;

        public SkuPopupWindow(Context context, int twoGroupType) {
            super(context);
            this.context = context;
            // The popup shares the activity's list object rather than copying it, so counts set
            // here are what goPinAtion reads.
            this.skuList = mSkuList;
            this.twoGroupType = twoGroupType;
            View content = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            ButterKnife.bind(this, content);
            // Relabels the buy button as confirm and hides the purchase-order button, leaving one
            // action.
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);

            // Runs before the adapter is attached; it needs only skuList and mGoodsDetailBean.
            setSkuContent(0);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerSku.setLayoutManager(manager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(this.skuList);
            mSkuAdapter.setGroupType(twoGroupType);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);

            setPopupWindow(content);
        }

        private void setSkuContent(int position) {
            // The header is redrawn only when the position changes, while the total is recomputed
            // on every call.
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                //加载商品图片
                Glide.with(mActivity).load(mGoodsDetailBean.getGoodsImg().get(0)).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                if (twoGroupType == 1)
                    tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCurPrice()));
                else if (twoGroupType == 2)
                    tvSkuPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsCostPrice()));

                // The original price is shown only when the SKU has one and is hidden otherwise.
                if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(skuList.get(position).getGoodsOrigPrice()));
                    tvSkuOrigPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSkuOrigPrice.setVisibility(View.GONE);
                }
                tvSkuGoodsName.setText(mGoodsDetailBean.getGoodsName());
            }
            setTotalPrice();
        }

        private void setTotalPrice() {
            // Sums price times count over all SKUs, e.g. 10 × 2 plus 5.5 × 1 gives a total of
            // 25.5; SKUs at 0 add nothing.
            String total = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String curPrice = null;
                if (twoGroupType == 1)
                    curPrice = skuList.get(i).getGoodsCurPrice();
                else if (twoGroupType == 2)
                    curPrice = skuList.get(i).getGoodsCostPrice();
                int selectNum = skuList.get(i).getSelectNum();
                BigDecimal add = CurrencyUtils.add(CurrencyUtils.toBigDecimal(total), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(curPrice), new BigDecimal(selectNum)));
                total = add.toString();
            }
            tvTotalPrice.setText(total);
        }

        private void setPopupWindow(View content) {
            setContentView(content);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets the soft keyboard for the count fields resize the popup instead of covering it.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setOutsideTouchable(true);
            setFocusable(true);
            // A non-null background, together with outside-touchable and focusable, lets a touch
            // outside the popup dismiss it.
            setBackgroundDrawable(new BitmapDrawable());

            //设置背景
            backgroundAlpha(0.5f);

            //监听关闭
            this.setOnDismissListener(new PpwDismissListener());

            //设置弹出动画
            setAnimationStyle(R.style.AnimBottom);
            //点击规格区域上方时关闭
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touch y is relative to the content view. With the SKU area's top at 300px,
                    // releasing at y 120 dismisses the popup.
                    int height = content.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch that reaches the content view itself, so
                    // none passes through.
                    return true;
                }
            });
        }

        /**
         * 输入框的处理
         *
         * @param editText
         * @param position
         */
        @Override
        public void onTextChanged(EditText editText, int position) {
            String num = editText.getText().toString();
            // Empty text counts as zero, so clearing a field removes that SKU from the selection.
            if (!TextUtils.isEmpty(num)) {
                skuList.get(position).setSelectNum(Integer.parseInt(num));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // Makes the edited row the header row and recomputes the total.
            setSkuContent(position);
        }

        /**
         * 列表内item子控件点击事件
         *
         * @param adapter
         * @param view
         * @param position
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Switches the header image to the tapped SKU's own image before the count changes.
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);

            int num = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    num++;
                    break;
                case R.id.iv_sum_reduce:
                    // Reduce is floored at zero, so a count never goes negative.
                    if (num > 0) {
                        num--;
                    } else {
                        num = 0;
                    }
                    break;
            }
            // selectNum is not changed here; only the row's EditText gets the new number. If the
            // row is not laid out, the lookup returns null and nothing is written.
            EditText etNum = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (etNum != null) {
                String text = String.valueOf(num);
                etNum.setText(text);
                etNum.setSelection(text.length());
            }

        }

        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:

                    int num = 0;
                    // The minimum applies to the sum over all SKUs; e.g. with minBuyNum 3, counts
                    // 1 and 1 total 2 and are rejected.
                    for (int i = 0; i < skuList.size(); i++) {
                        num += skuList.get(i).getSelectNum();
                    }
                    if (num < minBuyNum) {
                        ToastUtils.showShort("购买数量不得低于起订量");
                    } else {
                        // Dismissing first restores the window alpha before the order request
                        // starts.
                        dismiss();
                        if (mSkuPopupWindow != null) {
                            goPinAtion();
                        }
                    }
                    break;

            }
        }


        public int getTwoGroupType() {
            return twoGroupType;
        }
    }

}
