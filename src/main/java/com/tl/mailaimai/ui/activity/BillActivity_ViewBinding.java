/*
 * Butter Knife binder for the wallet screen. It finds each required view by id in the source tree,
 * casts it and stores it in the activity's fields. The close icon, withdraw text and pay-type row
 * forward clicks to BillActivity.onViewClicked, and these three views are kept so that unbind can
 * detach their listeners. unbind nulls every field, may run only once, and finishes by unbinding
 * the base binder.
 */
package com.tl.mailaimai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

/**
 * 我的钱包
 **/
public class BillActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null until unbind; null means the bindings were already released.
     */
    private BillActivity target;

    /**
     * The three clickable views are kept so their listeners can be removed in unbind.
     */
    private View ivFinishView;
    private View tvWithdrawView;
    private View llPayTypeView;

    public BillActivity_ViewBinding(BillActivity target) {
        // The decor view is the lookup root, so every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public BillActivity_ViewBinding(final BillActivity target, View source) {
        super(target,source);
        this.target = target;

        View view;
        // Throws with this description in the message if iv_finish is missing, so a broken layout
        // fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        ivFinishView = view;
        // A debounced listener ignores repeated taps until the previous click has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType' and method 'onViewClicked'");
        target.llPayType = Utils.castView(view, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
        llPayTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id spelled recycler_View is the one that must exist in the layout for this lookup to
        // succeed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_View, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // Guards against a double unbind, which would otherwise dereference the nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFinish = null;
        target.tvBalance = null;
        target.tvWithdraw = null;
        target.tvPayType = null;
        target.llPayType = null;
        target.recyclerView = null;
        target.refresh = null;

        // Detaching the listeners drops the views' hold on the activity captured by the anonymous
        // classes.
        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        llPayTypeView.setOnClickListener(null);
        llPayTypeView = null;

        super.unbind();
    }
}
