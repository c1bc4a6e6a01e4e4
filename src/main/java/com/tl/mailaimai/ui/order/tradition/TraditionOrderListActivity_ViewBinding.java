/*
 * Binds the views of TraditionOrderListActivity's layout into its fields and sends clicks on
 * ivOrderBack, ivOrderSearch and ivOrderTv to its onViewClicked method. The two-argument
 * constructor does the lookups against a given source view, and unbind undoes all of it. Each
 * clickable view is kept in a view2131… field so unbind can detach its listener. unbind may run
 * only once, because a second call throws IllegalStateException.
 */
package com.tl.mailaimai.ui.order.tradition;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class TraditionOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TraditionOrderListActivity target;

    private View view2131296641;
    private View view2131296643;
    private View view2131296644;

    public TraditionOrderListActivity_ViewBinding(TraditionOrderListActivity target) {
        // Searches the whole window, so the activity's content view must already be set, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base class binds its own views first, before any field of this class is set.
     */
    public TraditionOrderListActivity_ViewBinding(final TraditionOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source, and the quoted description goes into
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'onViewClicked'");
        target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
        view2131296641 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession before
        // passing a click on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order_search, "field 'ivOrderSearch' and method 'onViewClicked'");
        target.ivOrderSearch = Utils.castView(view, R.id.iv_order_search, "field 'ivOrderSearch'", ImageView.class);
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views get no listener, so they are found and cast in one call and need no view
        // field for unbind.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_order_tv, "field 'ivOrderTv' and method 'onViewClicked'");
        target.ivOrderTv = Utils.castView(view, R.id.iv_order_tv, "field 'ivOrderTv'", TextView.class);
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    public void unbind() {
        TraditionOrderListActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind fails here rather than
        // reaching the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOrderBack = null;
        target.ivOrderSearch = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivOrderTv = null;

        // Listeners are detached before the references are dropped, so these views stop holding
        // anonymous listeners that capture target.
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296644.setOnClickListener(null);
        view2131296644 = null;


        super.unbind();
    }
}
