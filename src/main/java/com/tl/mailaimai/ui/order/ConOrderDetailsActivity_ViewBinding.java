/*
 * Binds the order-details activity's views from a layout into the activity's fields and routes
 * clicks on six of them to the activity's single onViewClicked handler. The constructor looks up
 * every view by its resource id, checks its type, assigns it to the matching activity field, and
 * for clickable views attaches a debouncing listener while keeping the view in a private field.
 * unbind reverses this: it nulls each activity field, detaches each listener through those saved
 * views, and then lets the base binding clear its own part. unbind may run only once after
 * construction; a second call throws.
 */
package com.tl.mailaimai.ui.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;
import com.tl.mailaimai.view.MyRatingBar.MyRatingBar;

public class ConOrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; a null value is how unbind detects that bindings were
     * already cleared.
     */
    private ConOrderDetailsActivity target;

    /**
     * These six click-view fields exist only so unbind can remove the listeners later, independent
     * of whether the activity's own fields have already been nulled.
     */
    private View titleIcBackClickView;
    private View titlePayClickView;
    private View ivShopPhoneClickView;
    private View tvOrderNoCopyClickView;
    private View tvLeftClickView;
    private View tvRightClickView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's inflated
     * content can be found by id; the window must already have its content set when this runs.
     */
    public ConOrderDetailsActivity_ViewBinding(ConOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding is built with the same target and source before any field here is assigned,
     * and unbind calls super.unbind last, so base and subclass bind and clear in opposite order.
     */
    public ConOrderDetailsActivity_ViewBinding(final ConOrderDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description if the id is
        // absent from the source tree, so a layout missing a bound view fails here at bind time
        // rather than with a later null field.
        view = Utils.findRequiredView(source, R.id.title_ic_back, "field 'titleIcBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, again using the description
        // string in the error message.
        target.titleIcBack = Utils.castView(view, R.id.title_ic_back, "field 'titleIcBack'", ImageView.class);
        titleIcBackClickView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick; all six listeners call the same onViewClicked and pass the clicked view, so the
        // activity tells the sources apart by that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that are only read or updated, not clicked.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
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
        target.cdLocation = Utils.findRequiredViewAsType(source, R.id.cd_location, "field 'cdLocation'", CardView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopAddess = Utils.findRequiredViewAsType(source, R.id.tv_shop_addess, "field 'tvShopAddess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_phone, "field 'ivShopPhone' and method 'onViewClicked'");
        target.ivShopPhone = Utils.castView(view, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
        ivShopPhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGenTime = Utils.findRequiredViewAsType(source, R.id.tv_gen_time, "field 'tvGenTime'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvAgtRatio = Utils.findRequiredViewAsType(source, R.id.tv_agt_ratio, "field 'tvAgtRatio'", TextView.class);
        target.tvAcctEndTime = Utils.findRequiredViewAsType(source, R.id.tv_acct_end_time, "field 'tvAcctEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClickView = view;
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
        // Both rating bars are checked against the project's MyRatingBar type, so a layout using a
        // stock RatingBar at these ids fails to bind.
        target.rbSaleEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_sale_evaluate, "field 'rbSaleEvaluate'", MyRatingBar.class);
        target.rbFaithfulDegree = Utils.findRequiredViewAsType(source, R.id.rb_faithful_degree, "field 'rbFaithfulDegree'", MyRatingBar.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.flEvaluate = Utils.findRequiredViewAsType(source, R.id.fl_evaluate, "field 'flEvaluate'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local before nulling it, so the rest of unbind still reaches the
        // activity while a reentrant or second call sees null.
        final ConOrderDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIcBack = null;
        target.titleName = null;
        target.titlePay = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddess = null;
        target.cdLocation = null;
        target.tvShopName = null;
        target.tvShopAddess = null;
        target.ivShopPhone = null;
        target.recyclerViewGoods = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvGenTime = null;
        target.tvPayChannel = null;
        target.tvLeaveMsg = null;
        target.tvOrderState = null;
        target.tvAgtRatio = null;
        target.tvAcctEndTime = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.rbSaleEvaluate = null;
        target.rbFaithfulDegree = null;
        target.tvEvaluate = null;
        target.recyclerView = null;
        target.flEvaluate = null;

        // Listeners are removed through the saved views rather than the activity fields, which
        // were nulled just above; removing them drops the anonymous listeners' references to the
        // activity.
        titleIcBackClickView.setOnClickListener(null);
        titleIcBackClickView = null;
        titlePayClickView.setOnClickListener(null);
        titlePayClickView = null;
        ivShopPhoneClickView.setOnClickListener(null);
        ivShopPhoneClickView = null;
        tvOrderNoCopyClickView.setOnClickListener(null);
        tvOrderNoCopyClickView = null;
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;

        // Runs after this class has cleared everything, matching the constructor where the base
        // bound first.
        super.unbind();
    }
}
