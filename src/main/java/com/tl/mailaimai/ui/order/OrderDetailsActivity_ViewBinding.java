/*
 * Binds the views of a second order-details screen, with countdown, refund and advice sections,
 * into its activity and sends clicks on ten views to one onViewClicked handler. The constructor
 * resolves each view by resource id from a root view, type-checks it, stores it in the activity,
 * and for clickable views installs a debouncing listener while keeping the view in a private field
 * of this binding. One clickable view, the shop row, has no activity field at all and is reachable
 * only through this binding. unbind nulls all activity fields, detaches all ten listeners through
 * the saved views, then calls the base unbind; it may run only once.
 */
package com.tl.mailaimai.ui.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses a null here to reject a repeated call.
     */
    private OrderDetailsActivity target;

    /**
     * Each of these ten fields keeps a clickable view so unbind can later clear its listener; for
     * ll_shop this is the only reference held anywhere in the binding.
     */
    private View titleIcBackClickView;
    private View titlePayClickView;
    private View cdLocationClickView;
    private View flQrcodeClickView;
    private View tvLeftClickView;
    private View tvOnClickView;
    private View tvRightClickView;
    private View tvOrderNoCopyClickView;
    private View tvTitleIcBackClickView;
    private View llShopClickView;

    /**
     * Takes the decor view as the root, so lookups cover the whole window; setContentView must
     * already have run or every required lookup throws.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding is built first with the same target and source; unbind reverses this by
     * clearing this class's views before calling super.unbind.
     */
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException citing the description when the id is
        // not found under source, so a missing view stops binding at once instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.title_ic_back, "field 'titleIcBack' and method 'onViewClicked'");
        target.titleIcBack = Utils.castView(view, R.id.title_ic_back, "field 'titleIcBack'", ImageView.class);
        titleIcBackClickView = view;
        // The debouncing listener ignores rapid repeat clicks; every listener forwards the clicked
        // view to the same onViewClicked, which therefore has to branch on the view's id to know
        // which control was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // Views looked up with findRequiredViewAsType are only assigned, with no listener; the
        // call combines the required lookup and the type check.
        target.titleOrderSum = Utils.findRequiredViewAsType(source, R.id.title_order_sum, "field 'titleOrderSum'", TextView.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_pay, "field 'titlePay' and method 'onViewClicked'");
        target.titlePay = Utils.castView(view, R.id.title_pay, "field 'titlePay'", TextView.class);
        titlePayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddess = Utils.findRequiredViewAsType(source, R.id.tv_addess, "field 'tvAddess'", TextView.class);
        // In this binding the location card is clickable, so it goes through findRequiredView and
        // castView and also gets a saved click view and a listener.
        view = Utils.findRequiredView(source, R.id.cd_location, "field 'cdLocation' and method 'onViewClicked'");
        target.cdLocation = Utils.castView(view, R.id.cd_location, "field 'cdLocation'", CardView.class);
        cdLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_qrcode, "field 'flQrcode' and method 'onViewClicked'");
        target.flQrcode = Utils.castView(view, R.id.fl_qrcode, "field 'flQrcode'", FrameLayout.class);
        flQrcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvGenTime = Utils.findRequiredViewAsType(source, R.id.tv_gen_time, "field 'tvGenTime'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
        target.tvDelivCost = Utils.findRequiredViewAsType(source, R.id.tv_deliv_cost, "field 'tvDelivCost'", TextView.class);
        target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_orderSum, "field 'tvOrderSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_on, "field 'tvOn' and method 'onViewClicked'");
        target.tvOn = Utils.castView(view, R.id.tv_on, "field 'tvOn'", TextView.class);
        tvOnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTitleShowContext = Utils.findRequiredViewAsType(source, R.id.ll_title_show_context, "field 'llTitleShowContext'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // The countdown widget comes from the cn.iwgang countdownview library; here it is only
        // located and type-checked, and any timing setup is left to the activity.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.titleSurplusTime = Utils.findRequiredViewAsType(source, R.id.title_surplus_time, "field 'titleSurplusTime'", TextView.class);
        target.tvGoodsFreeDec = Utils.findRequiredViewAsType(source, R.id.tv_goods_freeDec, "field 'tvGoodsFreeDec'", TextView.class);
        target.tvGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_full_price, "field 'tvGoodsFullPrice'", TextView.class);
        target.llGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_full_price, "field 'llGoodsFullPrice'", LinearLayout.class);
        target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handleTime, "field 'tvHandleTime'", TextView.class);
        target.tvRfdReason = Utils.findRequiredViewAsType(source, R.id.tv_rfd_reason, "field 'tvRfdReason'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvProceTime = Utils.findRequiredViewAsType(source, R.id.tv_proceTime, "field 'tvProceTime'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.llAdvice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'llAdvice'", LinearLayout.class);
        target.firstDes = Utils.findRequiredViewAsType(source, R.id.firstDes, "field 'firstDes'", TextView.class);
        // The description uses the field's underscore name as it stands, so the error text for a
        // missing or mistyped view quotes tv_title_ic_back.
        view = Utils.findRequiredView(source, R.id.tv_title_ic_back, "field 'tv_title_ic_back' and method 'onViewClicked'");
        target.tv_title_ic_back = Utils.castView(view, R.id.tv_title_ic_back, "field 'tv_title_ic_back'", TextView.class);
        tvTitleIcBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shop row is bound only for its click: the description names just the method, no
        // activity field is assigned, and the view is never cast, so any View type at this id
        // works.
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
        llShopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy, then clears the field, so a second unbind call sees null and throws
        // while this call still reaches the activity.
        final OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field assigned in the constructor is nulled here, so the activity stops
        // holding views after unbind; adding a bound field means adding a line in both places.
        target.titleIcBack = null;
        target.titleName = null;
        target.titleOrderSum = null;
        target.titleContext = null;
        target.titlePay = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddess = null;
        target.cdLocation = null;
        target.recyclerViewGoods = null;
        target.flQrcode = null;
        target.tvOrderNo = null;
        target.tvGenTime = null;
        target.tvPayChannel = null;
        target.tvLeaveMsg = null;
        target.tvState = null;
        target.tvGoodsCurPrice = null;
        target.tvDelivCost = null;
        target.tvOrderSum = null;
        target.tvLeft = null;
        target.tvOn = null;
        target.tvRight = null;
        target.llTitleShowContext = null;
        target.tvOrderNoCopy = null;
        target.tvShopName = null;
        target.countdownView = null;
        target.titleSurplusTime = null;
        target.tvGoodsFreeDec = null;
        target.tvGoodsFullPrice = null;
        target.llGoodsFullPrice = null;
        target.tvHandleTime = null;
        target.tvRfdReason = null;
        target.recyclerView = null;
        target.llReason = null;
        target.tvProceTime = null;
        target.tvAdvice = null;
        target.llAdvice = null;
        target.firstDes = null;
        target.tv_title_ic_back = null;

        // Listeners are cleared through the saved views because the activity fields were just
        // nulled and ll_shop never had one; this drops each anonymous listener's reference to the
        // activity.
        titleIcBackClickView.setOnClickListener(null);
        titleIcBackClickView = null;
        titlePayClickView.setOnClickListener(null);
        titlePayClickView = null;
        cdLocationClickView.setOnClickListener(null);
        cdLocationClickView = null;
        flQrcodeClickView.setOnClickListener(null);
        flQrcodeClickView = null;
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        tvOnClickView.setOnClickListener(null);
        tvOnClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;
        tvOrderNoCopyClickView.setOnClickListener(null);
        tvOrderNoCopyClickView = null;
        tvTitleIcBackClickView.setOnClickListener(null);
        tvTitleIcBackClickView = null;
        // Only this binding's field reaches the shop row, so it is the sole place its listener can
        // be detached.
        llShopClickView.setOnClickListener(null);
        llShopClickView = null;

        // Called last so the base binding clears its part after this class, the reverse of
        // construction.
        super.unbind();
    }
}
