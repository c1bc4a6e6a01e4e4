/*
 * Binds the layout's views to PinInfoActivity's fields and click handler. The constructor looks
 * each view up by id under the source view, using the window's decor view when none is given.
 * Missing views make the required lookups throw, so the layout must contain every id used here.
 * Three clickable views get debouncing listeners that forward to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package com.tl.mailaimai.ui.order.confirm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.tl.mailaimai.view.TimeRunTextView;

public class PinInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity; unbind sets it to null so that a second unbind can be detected.
     */
    private PinInfoActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View selectAddrView;
    private View commitOrderView;
    private View llGiftSelectView;

    public PinInfoActivity_ViewBinding(PinInfoActivity target) {
        // The decor view is the root of the whole window, so every id is looked up across the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    public PinInfoActivity_ViewBinding(final PinInfoActivity target, View source) {
        // The base binding class runs first, with the same target and source, before this class
        // binds its own views.
        super(target, source);

        this.target = target;

        target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
        target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
        target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
        target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
        View view;
        // findRequiredView gets the view and castView checks its type, so the untyped view can
        // both be stored and get a listener.
        view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
        target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
        selectAddrView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
        target.llGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_total_price, "field 'llGoodsTotalPrice'", LinearLayout.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
        target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
        target.llPayCash = Utils.findRequiredViewAsType(source, R.id.ll_pay_cash, "field 'llPayCash'", LinearLayout.class);
        target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
        // The commit button forwards to the same onViewClicked, which tells the buttons apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv' and method 'onViewClicked'");
        target.commitOrderTv = Utils.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'", TextView.class);
        commitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActiveDec = Utils.findRequiredViewAsType(source, R.id.tv_active_dec, "field 'tvActiveDec'", TextView.class);
        target.llActiveDec = Utils.findRequiredViewAsType(source, R.id.ll_active_dec, "field 'llActiveDec'", LinearLayout.class);
        target.tvGiftDec = Utils.findRequiredViewAsType(source, R.id.tv_gift_dec, "field 'tvGiftDec'", TextView.class);
        // The gift row uses the same forwarding; onViewClicked sends its id to showSelectSku.
        view = Utils.findRequiredView(source, R.id.ll_gift_select, "field 'llGiftSelect' and method 'onViewClicked'");
        target.llGiftSelect = Utils.castView(view, R.id.ll_gift_select, "field 'llGiftSelect'", LinearLayout.class);
        llGiftSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFullReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_full_reduce_price, "field 'tvFullReducePrice'", TextView.class);
        target.ivPinzhu = Utils.findRequiredViewAsType(source, R.id.ivPinzhu, "field 'ivPinzhu'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        // The countdown view is typed as TimeRunTextView so the activity can call startTime,
        // stopTime and recycleHandler on it.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TimeRunTextView.class);
    }

    @Override
    public void unbind() {
        PinInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so it no longer holds references to the views.
        target.consigneeName = null;
        target.consigneePhone = null;
        target.addrTv = null;
        target.addrInfo = null;
        target.noAddr = null;
        target.selectAddr = null;
        target.recyclerView = null;
        target.tvGoodsTotalPrice = null;
        target.llGoodsTotalPrice = null;
        target.tvFreight = null;
        target.llFreight = null;
        target.tvPayCash = null;
        target.llPayCash = null;
        target.totalPayTv = null;
        target.commitOrderTv = null;
        target.tvActiveDec = null;
        target.llActiveDec = null;
        target.tvGiftDec = null;
        target.llGiftSelect = null;
        target.tvFullReducePrice = null;
        target.ivPinzhu = null;
        target.ivAdd = null;
        target.tvTime = null;

        // The listeners are removed so the views no longer forward taps to the activity after
        // unbinding.
        selectAddrView.setOnClickListener(null);
        selectAddrView = null;
        commitOrderView.setOnClickListener(null);
        commitOrderView = null;
        llGiftSelectView.setOnClickListener(null);
        llGiftSelectView = null;

        // The base class unbinds last, after this class has released its own views.
        super.unbind();
    }
}
