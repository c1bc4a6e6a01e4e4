/*
 * Shows the purchase cart grouped by shop, with a paged list of recommended goods below it, and
 * lets the user select, delete and settle cart items. initView wires the two RecyclerViews and the
 * pull-to-refresh. loadData then fetches the cart and the recommendations through mApiHelper, and
 * each result replaces the shared lists list and data before its adapter is notified. Selection is
 * held in flags on the cart beans at three levels (shop, goods and SKU), and the toggle paths
 * finish in setCalculationPrice, which rebuilds each shop's enabled flag, select flag and total
 * from those flags. Settlement posts the selected SKUs of one shop and opens the confirm screen,
 * while EventBus events reload the cart or recompute prices.
 */
package com.tl.mailaimai.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.OrderRvDataAdapter;
import com.tl.mailaimai.adapter.OrderShopAdapter;
import com.tl.mailaimai.base.LoadLazyFragment;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.FavoGoodsListBean;
import com.tl.mailaimai.bean.GetShopCartListBean;
import com.tl.mailaimai.bean.GoodsList;
import com.tl.mailaimai.bean.GoodsSkuBean;
import com.tl.mailaimai.bean.LoginStateEvent;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.bean.TogetherSalePayBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.SpaceItemDecoration;
import com.tl.mailaimai.event.removeShopCartEvent;
import com.tl.mailaimai.listener.OnItemCheckBoxListener;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.order.confirm.PurchaseConfirmOrderActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BigDecimalUtil;
import com.tl.mailaimai.utils.CurrencyUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives child-view clicks from the cart adapter (settle and whole-shop checkbox) and checkbox
 * position reports through OnItemCheckBoxListener, so both paths can record the row that
 * setCalculationPrice later refreshes.
 */
public class PurchaseOrderFragment extends LoadLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, OnItemCheckBoxListener {

    /**
     * Hidden unless the fragment was created with the isHasBack argument set to true; its click
     * finishes the host activity.
     */
    ImageView    ivBack;

    /**
     * Vertical list of shops in the cart, backed by list through OrderShopAdapter.
     */
    RecyclerView  shopOrder;
    LinearLayout llOrdersOther;
    /**
     * Two-column staggered grid of recommended goods, backed by data through OrderRvDataAdapter.
     */
    RecyclerView  recommendOrder;
    SmartRefreshLayout refreshLayout;
    TextView tvEdit;

    /**
     * Mirrors isAll: the checked icon is shown only while isAll is true, and every path that
     * clears isAll also resets this icon.
     */
    ImageView    ivAllSelect;
    /**
     * Edit bar holding the select-all and delete controls; it is visible only while mEditPurOrder
     * is true.
     */
    FrameLayout  llEditView;
    TextView     tvAllSelect;
    LinearLayout llAllSelect;
    /**
     * Shared with list by reference, so the adapter shows whatever list holds after a notify call.
     */
    private OrderShopAdapter adapter;
    private OrderRvDataAdapter dataAdapter;
    private int favoGoods = 0;//是否需要加载dialog 0-不 1-是
    //购物车 店铺
    private List<GetShopCartListBean.ShopCartListBean>  list = new ArrayList<>();
    private List<FavoGoodsListBean.GoodsListBean> data = new ArrayList<>();
    /**
     * Toggled by the edit button; entering or leaving edit mode also clears every selection.
     */
    private boolean mEditPurOrder;
    /**
     * Select-all state for the whole cart. It is flipped by the select-all row and forced back to
     * false on refresh, on delete and on each edit toggle.
     */
    private boolean isAll;
    private int totalPage;//控制分页是够加载到尾
    private int nowPage = 1;//控制分页第几顺
    /**
     * Adapter position of the last cart row touched, set by onItemChildClick and onItemCheckBox.
     * setCalculationPrice refreshes only this row.
     */
    private int mPosition;
    /**
     * Read from the isHasBack argument; stays false when no arguments were set, which is the case
     * for createInstance.
     */
    private boolean isHasBack;

    /**
     * Builds the fragment without arguments, so getArguments returns null in initView and the back
     * button stays hidden.
     */
    public static Fragment createInstance() {
        return new PurchaseOrderFragment();
    }

    /**
     * Only delegates to the base class, which inflates the layout returned by getLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets up views and listeners and draws nothing from the network; the first data load happens
     * in init.
     */
    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            isHasBack = getArguments().getBoolean("isHasBack");
        }
        if (isHasBack) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        // Load-more is switched off because recommendations are paged with the "change a batch"
        // row rather than by scrolling.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only closes the footer, because no page is appended here.
                refreshLayout.finishLoadMore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads both lists, then clears the select-all state and its icon so they do not
                // stay checked while the cart is replaced.
                loadData();

                isAll = false;
                ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);
                refreshLayout.finishRefresh();
            }
        });
        // Asks the layout to end any refresh still showing after a delay of 2000 ms, so the header
        // cannot stay open if neither request finishes it.
        refreshLayout.finishRefresh(2000);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopOrder.setLayoutManager(layoutManager);
        // Nested scrolling is off for both lists, so they scroll with their parent container
        // instead of on their own.
        shopOrder.setNestedScrollingEnabled(false);
        adapter = new OrderShopAdapter(list);
        adapter.setOnItemCheckBoxListener(this);
        adapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_shop_cart_tip),
                GlobalUtils.getDrawable(R.drawable.ic_empty_shop_cart_1)));
        ((SimpleItemAnimator) shopOrder.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off on the line above, so the notifyItemChanged calls made
        // on each checkbox toggle redraw the row without a cross-fade flicker.
        shopOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendOrder.setHasFixedSize(true);
        recommendOrder.setLayoutManager(staggeredGridLayoutManager);
        // Adds the spacing only once, so a second initView on the same RecyclerView does not stack
        // a second SpaceItemDecoration and double the gaps.
        if (recommendOrder.getItemDecorationCount() == 0) {
            recommendOrder.addItemDecoration(new SpaceItemDecoration(2, 8));
        }
        recommendOrder.setNestedScrollingEnabled(false);

        dataAdapter = new OrderRvDataAdapter(data);
        dataAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        recommendOrder.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", data.get(position).getGoodsId());
                int type = data.get(position).getWsType(); //批发类型 0：普通批发，1：满减批发，2：满赠批发，3：闪购批发 4:集团批发  5:两件团批发
                switch (type) {
                    case 0:
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putInt("goodsType", 1);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putInt("goodsType", 2);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putInt("goodsType", 3);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * Called by the base class and only starts loadData; the views must already be set up by
     * initView, because the callbacks use both adapters and refreshLayout.
     */
    @Override
    protected void init() {
        loadData();
    }

    /**
     * When logged in, shows the loading state and starts both requests in parallel, with favoGoods
     * set to 0 so no progress dialog appears for the recommendations. When logged out, it only
     * opens LoginActivity, and onLoginStateChange calls this method again after a successful
     * login. nowPage is not reset, so the recommendation page last chosen is fetched again.
     */
    private void loadData() {
        if (GlobalFun.isLogin()) {
            startLoading();
            getShopCartList();
            favoGoods = 0;
            getFavoGoodsList();
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase_order;
    }

    /**
     * Fetches the cart for the current user and replaces list on success. Both outcomes end the
     * loading state, and onFinish closes the refresh header and footer. bindToLifecycle ties the
     * request to the fragment lifecycle, so it does not run into views that are already gone.
     */
    private void getShopCartList() {
        mApiHelper.getShopCartList(GlobalFun.getUserId(), "1")
                .compose(this.<GetShopCartListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetShopCartListBean>() {
                    @Override
                    public void onSuccess(GetShopCartListBean bean) {
                        stopLoading();
                        seveShopCartList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 保存购物车列表
     */
    private void seveShopCartList(GetShopCartListBean bean) {
        // Clears first so the adapter never shows old and new shops together; notifyDataSetChanged
        // redraws every row because the shop count may differ.
        list.clear();
        list.addAll(bean.getShopCartList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取猜你喜欢列表
     */
    private void getFavoGoodsList() {
        // Requests page nowPage of the recommendations. A progress dialog is shown only when
        // favoGoods is 1, which happens when the user taps the "change a batch" row, while a
        // pull-to-refresh uses the header instead.
        mApiHelper.getFavoGoodsList(GlobalFun.getUserId(), "", GlobalFun.getTownId(), 1, "", nowPage)
                .compose(this.<FavoGoodsListBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FavoGoodsListBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (favoGoods == 1) {
                            showProgressDialog("加载中");
                        }
                    }

                    @Override
                    public void onSuccess(FavoGoodsListBean bean) {
                        seveFavoGoodsList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        if (favoGoods == 1) {
                            closeProgressDialog();
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        if (favoGoods == 1) {
                            closeProgressDialog();
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Records totalPage for the page cycling in onViewClicked, then replaces rather than appends
     * the goods, so each page fetched swaps out the whole grid. A null or empty goods list leaves
     * the grid empty and shows its empty view.
     */
    private void seveFavoGoodsList(FavoGoodsListBean bean) {
        totalPage = bean.getTotalPage();
        data.clear();
        if (!ListUtil.isEmpty(bean.getGoodsList())) {
            data.addAll(bean.getGoodsList());
        }
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * 移出购物车
     */
    private void removeShopCart() {
        // Gathers every selected SKU in every shop, from both goods lists, and sends them in one
        // removal request. It tests only the SKU flag, so a SKU counts even when its goods-level
        // flag is off. An empty cart returns at once, and a cart with nothing selected shows a
        // toast without calling the server.
        if (ListUtil.isEmpty(list)) {
            return;
        }
        ArrayList<GoodsList> goodsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoodsList1().size(); j++) {
                for (int k = 0; k < list.get(i).getGoodsList1().get(j).getGoodsSku().size(); k++) {
                    if (list.get(i).getGoodsList1().get(j).getGoodsSku().get(k).isSkuSelect()) {
                        GoodsList goods = new GoodsList();
                        goods.setGoodsId(list.get(i).getGoodsList1().get(j).getGoodsId());
                        goods.setSkuId(list.get(i).getGoodsList1().get(j).getGoodsSku().get(k).getSkuId());
                        goodsList.add(goods);
                    }
                }
            }
            for (int j = 0; j < list.get(i).getGoodsList2().size(); j++) {
                for (int k = 0; k < list.get(i).getGoodsList2().get(j).getGoodsSku().size(); k++) {
                    if (list.get(i).getGoodsList2().get(j).getGoodsSku().get(k).isSkuSelect()) {
                        GoodsList goods = new GoodsList();
                        goods.setGoodsId(list.get(i).getGoodsList2().get(j).getGoodsId());
                        goods.setSkuId(list.get(i).getGoodsList2().get(j).getGoodsSku().get(k).getSkuId());
                        goodsList.add(goods);
                    }
                }
            }
        }
        if (ListUtil.isEmpty(goodsList)) {
            ToastUtils.showShort("请选择要删除的商品");
            return;
        }
        mApiHelper.removeShopCart(GlobalFun.getUserId(), "1", goodsList)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog("请稍后");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // On success the cart is fetched again so the removed rows disappear. The
                        // dialog itself is closed by onFinish or onFailed.
                        getShopCartList();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 提交订单接口 跳转到确认订单界面
     */
    private void togetherSalePay(String shopId, ArrayList<BuyGoods> goodsList) {
        // Posts the chosen goods of one shop to the settlement endpoint. On success it forwards
        // both the returned bean and the same goodsList to PurchaseConfirmOrderActivity as
        // Serializable extras, so the confirm screen receives the request items as well as the
        // response.
        mApiHelper.togetherSalePay(GlobalFun.getUserId(), shopId, goodsList)
                .compose(this.<TogetherSalePayBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TogetherSalePayBean>() {

                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(TogetherSalePayBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putSerializable("goodsList", goodsList);
                        ActivityUtils.startActivity(PurchaseConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Pairs with the registration in initView, so no events reach this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the shop, goods and SKU flags of every shop in both goods lists to the given value,
     * skipping lists that are null or empty. The enabled flag set here is provisional:
     * setCalculationPrice then recomputes enabled and select for each shop from the SKU flags,
     * before the adapter redraws every row.
     */
    private void allSelect(boolean otherShopTotal) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            GetShopCartListBean.ShopCartListBean bean = list.get(i);
            bean.setSelect(otherShopTotal);
            bean.setEnabled(otherShopTotal);
            if (!ListUtil.isEmpty(bean.getGoodsList1())) {
                for (int j = 0; j < bean.getGoodsList1().size(); j++) {
                    GetShopCartListBean.ShopCartListBean.GoodsList1Bean bean1 = bean.getGoodsList1().get(j);
                    bean1.setGoodsCsSelect(otherShopTotal);
                    if (!ListUtil.isEmpty(bean1.getGoodsSku())) {
                        for (int k = 0; k < bean1.getGoodsSku().size(); k++) {
                            bean1.getGoodsSku().get(k).setSkuSelect(otherShopTotal);
                        }
                    }
                }
            }
            if (!ListUtil.isEmpty(bean.getGoodsList2())) {
                for (int j = 0; j < bean.getGoodsList2().size(); j++) {
                    GetShopCartListBean.ShopCartListBean.GoodsList2Bean bean1 = bean.getGoodsList2().get(j);
                    bean1.setGoodsFuSelect(otherShopTotal);
                    if (!ListUtil.isEmpty(bean1.getGoodsSku())) {
                        for (int k = 0; k < bean1.getGoodsSku().size(); k++) {
                            bean1.getGoodsSku().get(k).setSkuSelect(otherShopTotal);
                        }
                    }
                }
            }
        }
        setCalculationPrice();
        adapter.notifyDataSetChanged();
        shopOrder.setFocusable(true);
        recommendOrder.setFocusable(false);
    }

    /**
     * Dispatches the layout's clickable views by id. Delete, select-all and edit all reset or
     * rebuild the selection state, and the recommendations row steps through pages.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_delete:
                // Select-all is cleared before the request, so the icon matches the cart that is
                // reloaded after removal.
                isAll = false;
                ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);
                removeShopCart();
                break;
            case R.id.ll_all_select:
                // Flips the cart-wide state and applies it to every flag, then sets the icon to
                // match. Tapping twice in a row first selects and then clears the whole cart.
                isAll = !isAll;
                allSelect(isAll);
                if (isAll) {
                    ivAllSelect.setImageResource(R.drawable.ic_check_24dp);
                } else {
                    ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);
                }
                break;
            case R.id.tv_edit:
                // Switches between edit mode, with the label "完成" and the edit bar shown, and
                // normal mode, with the label "管理" and the bar hidden. In either direction the
                // whole selection is cleared, so a selection made in one mode does not carry into
                // the other.
                mEditPurOrder = !mEditPurOrder;
                if (mEditPurOrder) {
                    tvEdit.setText("完成");
                    llEditView.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText("管理");
                    llEditView.setVisibility(View.GONE);
                }
                allSelect(false);
                isAll = false;
                ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);

                break;
            case R.id.ll_orders_other:
                // Cycles through the pages and wraps around: with totalPage 3, repeated taps fetch
                // pages 2, 3, 1, 2 and so on. If totalPage is still 0 because no page has loaded,
                // the else branch fetches page 1.
                if (nowPage < totalPage) {
                    nowPage++;
                    favoGoods = 1;
                    getFavoGoodsList();
                } else {
                    nowPage = 1;
                    favoGoods = 1;
                    getFavoGoodsList();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before the switch, so the price recalculation that follows refreshes this row.
        mPosition = position;
        GetShopCartListBean.ShopCartListBean bean = list.get(position);
        switch (view.getId()) {
            case R.id.tv_order_settlement:
                // enabled is true only when setCalculationPrice found at least one selected SKU
                // inside a selected goods entry of this shop; otherwise a toast asks the user to
                // pick goods.
                if (bean.isEnabled()) {
                    ArrayList<BuyGoods> goodsList = new ArrayList<>();
                    // A SKU is added only when both its goods flag and its own flag are set, each
                    // with the buy count stored on the SKU. This is stricter than removeShopCart,
                    // which reads only the SKU flag.
                    for (int i = 0; i < bean.getGoodsList1().size(); i++) {
                        GetShopCartListBean.ShopCartListBean.GoodsList1Bean bean1 = bean.getGoodsList1().get(i);
                        if (!bean1.isGoodsCsSelect()) {
                            continue;
                        }
                        for (int j = 0; j < bean1.getGoodsSku().size(); j++) {
                            GoodsSkuBean bean2 = bean1.getGoodsSku().get(j);
                            if (!bean2.isSkuSelect()) {
                                continue;
                            }
                            BuyGoods buyGoods = new BuyGoods();
                            buyGoods.setGoodsId(bean1.getGoodsId());
                            buyGoods.setSkuId(bean2.getSkuId());
                            buyGoods.setGoodsBuyNum(bean2.getGoodsBuyNum());
                            goodsList.add(buyGoods);
                        }
                    }
                    for (int i = 0; i < bean.getGoodsList2().size(); i++) {
                        GetShopCartListBean.ShopCartListBean.GoodsList2Bean bean2 = bean.getGoodsList2().get(i);
                        if (!bean2.isGoodsFuSelect()) {
                            continue;
                        }
                        for (int j = 0; j < bean2.getGoodsSku().size(); j++) {
                            GoodsSkuBean bean1 = bean2.getGoodsSku().get(j);
                            if (!bean1.isSkuSelect()) {
                                continue;
                            }
                            BuyGoods buyGoods = new BuyGoods();
                            buyGoods.setSkuId(bean1.getSkuId());
                            buyGoods.setGoodsId(bean2.getGoodsId());
                            buyGoods.setGoodsBuyNum(bean1.getGoodsBuyNum());
                            goodsList.add(buyGoods);
                        }
                    }
                    togetherSalePay(bean.getShopId(), goodsList);
                } else {
                    ToastUtils.showShort("请选择商品");
                }
                break;
            case R.id.iv_shop_box:
                // Toggles the whole shop. Its flag, every goods flag in both lists and every SKU
                // flag are set to the opposite of the shop's current state. Both branches end in
                // setCalculationPrice, which also recomputes the shop's enabled flag and total.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    for (int i = 0; i < bean.getGoodsList1().size(); i++) {
                        GetShopCartListBean.ShopCartListBean.GoodsList1Bean bean1 = bean.getGoodsList1().get(i);
                        bean1.setGoodsCsSelect(false);
                        for (int j = 0; j < bean1.getGoodsSku().size(); j++) {
                            bean1.getGoodsSku().get(j).setSkuSelect(false);
                        }
                    }
                    for (int i = 0; i < bean.getGoodsList2().size(); i++) {
                        GetShopCartListBean.ShopCartListBean.GoodsList2Bean bean2 = bean.getGoodsList2().get(i);
                        bean2.setGoodsFuSelect(false);
                        for (int j = 0; j < bean2.getGoodsSku().size(); j++) {
                            bean2.getGoodsSku().get(j).setSkuSelect(false);
                        }
                    }
                    setCalculationPrice();
                } else {
                    bean.setSelect(true);
                    //一级
                    for (int i = 0; i < bean.getGoodsList1().size(); i++) {
                        bean.getGoodsList1().get(i).setGoodsCsSelect(true);
                        GetShopCartListBean.ShopCartListBean.GoodsList1Bean bean1 = bean.getGoodsList1().get(i);
                        for (int j = 0; j < bean1.getGoodsSku().size(); j++) {
                            bean1.getGoodsSku().get(j).setSkuSelect(true);
                        }
                    }
                    //二级
                    for (int i = 0; i < bean.getGoodsList2().size(); i++) {
                        bean.getGoodsList2().get(i).setGoodsFuSelect(true);
                        GetShopCartListBean.ShopCartListBean.GoodsList2Bean bean2 = bean.getGoodsList2().get(i);
                        for (int j = 0; j < bean2.getGoodsSku().size(); j++) {
                            bean2.getGoodsSku().get(j).setSkuSelect(true);
                        }
                    }
                    setCalculationPrice();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //支付成功后发送的
    public void onPayEvent(UpDataEvent event) {
        getShopCartList();
    }

    //---------------------------------------登录---------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent event) {
        // Only a login triggers a reload; a logout event leaves the lists as they are.
        if (event.isLogin()) {
            loadData();
        }
    }

    /**
     * 移除购物车
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeShopCart(removeShopCartEvent event) {
        // Fired by another screen that removed cart items; the cart is fetched again so this list
        // reflects the change.
        getShopCartList();
    }

    /**
     * 监听数量改变
     *
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyNumberChange(Object object) {
        // The parameter type is Object, so EventBus delivers every event posted on the default bus
        // here as well, including those handled by the other subscribers in this class. Each such
        // event therefore also recomputes the prices.
        setCalculationPrice();
    }

    /**
     * 计算价格
     */
    private void setCalculationPrice() {
        // For each shop, resets enabled to false and the total to "0.00", then sums the tiered
        // prices of selected goods in the first list and the full-reduction total of the second
        // list. It sets select to true only if every goods entry in both lists is selected, so a
        // shop with no goods at all ends up selected.
        for (int i = 0; i < list.size(); i++) {
            GetShopCartListBean.ShopCartListBean shopBean = list.get(i);
            shopBean.setEnabled(false);
            shopBean.setShopTatalPrice("0.00");
            //一级
            boolean isAllSelect = true; //是否全选
            // isAllSelect starts true and is cleared by any unselected goods entry in either list;
            // a selected entry with no selected SKUs still counts as selected.
            if (!ListUtil.isEmpty(shopBean.getGoodsList1())) {
                for (int j = 0; j < shopBean.getGoodsList1().size(); j++) {
                    GetShopCartListBean.ShopCartListBean.GoodsList1Bean bean = shopBean.getGoodsList1().get(j);
                    //商品的选中和未选中
                    if (bean.isGoodsCsSelect()) {
                        if (!ListUtil.isEmpty(bean.getGoodsSku())) {
                            // Quantity is summed over the selected SKUs of this goods entry, and
                            // the tier is chosen from that sum, not from each SKU on its own. The
                            // sum is also stored on the goods bean.
                            int buyNum = 0;
                            //该商品中的sku 选中未选中
                            for (int k = 0; k < bean.getGoodsSku().size(); k++) {
                                GoodsSkuBean bean1 = bean.getGoodsSku().get(k);
                                if (bean1.isSkuSelect()) {
                                    shopBean.setEnabled(true);
                                    buyNum += bean1.getGoodsBuyNum();
                                }
                            }
                            bean.setGoodsBuyNum(buyNum);

                            //重新计算总金额
                            if (!TextUtils.isEmpty(bean.getGoodsPrice3())) {
                                if (buyNum >= bean.getWsNum1() && buyNum < bean.getWsNum2()) {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice1());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice1(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                } else if (buyNum >= bean.getWsNum2() && buyNum < bean.getWsNum3()) {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice2());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice2(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                } else if (buyNum >= bean.getWsNum3()) {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice3());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice3(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                } else {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice1());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice1(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                }
                            } else if (!TextUtils.isEmpty(bean.getGoodsPrice2())) {
                                if (buyNum >= bean.getWsNum1() && buyNum < bean.getWsNum2()) {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice1());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice1(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                } else if (buyNum >= bean.getWsNum2()) {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice2());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice2(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                } else {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice1());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice1(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                }
                            } else {
                                // With a single tier, both branches charge goodsPrice1, so the
                                // threshold wsNum1 does not change the result.
                                if (buyNum >= bean.getWsNum1()) {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice1());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice1(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                } else {
                                    bean.setGoodsCurPrice(bean.getGoodsPrice1());
                                    String price = BigDecimalUtil.mul(bean.getGoodsPrice1(), String.valueOf(buyNum)).toString();
                                    String shopTatalPrice = BigDecimalUtil.add(shopBean.getShopTatalPrice(), price).toString();
                                    shopBean.setShopTatalPrice(shopTatalPrice);
                                }
                            }
                        }
                    } else {
                        isAllSelect = false;
                    }
                }
            }
            //二级
            String freeprice = null; //减免金额
            // The threshold and discount are taken from each goods entry in turn, so after the
            // loop they hold the values of the last entry in the second list, selected or not.
            String fullprice = null; //满减门槛
            String goodsCurPrice = "0";
            String shopGoodsTatalPrice = null;
            if (!ListUtil.isEmpty(shopBean.getGoodsList2())) {
                for (int j = 0; j < shopBean.getGoodsList2().size(); j++) {
                    GetShopCartListBean.ShopCartListBean.GoodsList2Bean bean = shopBean.getGoodsList2().get(j);
                    fullprice = bean.getFullprice();
                    freeprice = bean.getFreeprice();
                    //商品的选中和未选中
                    if (bean.isGoodsFuSelect()) {
                        if (!ListUtil.isEmpty(bean.getGoodsSku())) {
                            //该商品中的sku 选中未选中
                            for (int k = 0; k < bean.getGoodsSku().size(); k++) {
                                GoodsSkuBean bean1 = bean.getGoodsSku().get(k);
                                if (bean1.isSkuSelect()) {
                                    shopBean.setEnabled(true);
                                    // Each selected SKU adds its own current price times its own
                                    // buy count; no tier lookup applies to the second list.
                                    goodsCurPrice = CurrencyUtils.multiply(bean1.getGoodsCurPrice(), String.valueOf(bean1.getGoodsBuyNum()))
                                            .toString();
                                    shopGoodsTatalPrice = CurrencyUtils.add(shopGoodsTatalPrice, goodsCurPrice).toString();
                                }
                            }
                        }
                    } else {
                        isAllSelect = false;
                    }
                }
                //达到满减门槛时减去减免金额
                if (!CurrencyUtils.greaterThan(fullprice, shopGoodsTatalPrice)) {
                    shopGoodsTatalPrice = CurrencyUtils.minus(shopGoodsTatalPrice, freeprice).toString();
                }
            }
            //计算后 店铺的价格并显示
            if (TextUtils.isEmpty(shopGoodsTatalPrice)) shopGoodsTatalPrice = "0";
            // A shop whose second list is empty or has nothing selected contributes "0", so the
            // final total equals the first-list sum written above.
            String shopTatalPrice = CurrencyUtils.add(shopBean.getShopTatalPrice(), shopGoodsTatalPrice).toString();
            shopBean.setShopTatalPrice(shopTatalPrice);
            shopBean.setSelect(isAllSelect);
            // Runs once per shop but always refreshes the row at mPosition, the last row reported
            // through a checkbox or child click.
            adapter.notifyItemChanged(mPosition);
            shopOrder.setFocusable(true);
            recommendOrder.setFocusable(false);
        }
    }

    /**
     * The adapter reports which row's checkbox changed, so the next price recalculation refreshes
     * that row.
     */
    @Override
    public void onItemCheckBox(int position) {
        mPosition = position;
    }

    /**
     * 添加到购物车
     */
    private void addShopCart(String shopId, GoodsSkuBean selectedSku, int type) {
        // Builds a single-SKU request with a buy count of 1 and the given operation type, then
        // sends it through a new ApiHelperImp. Every callback is empty, so neither success nor
        // failure changes this screen. Unlike the other requests here, the call is not bound to
        // the fragment lifecycle.
        List<SelectGoodsSku> sku = new ArrayList<>();
        SelectGoodsSku skus = new SelectGoodsSku();
        skus.setSkuId(selectedSku.getSkuId());
        skus.setGoodsBuyNum(1);
        skus.setOperType(type);
        sku.add(skus);
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), shopId, sku).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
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
