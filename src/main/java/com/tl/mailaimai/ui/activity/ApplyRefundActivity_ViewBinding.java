/*
 * Butter Knife binder for the refund-request screen: the constructor looks up each required view
 * in the source tree, assigns it to the matching field of the activity, and routes clicks on the
 * back icon and the apply button to the activity's onViewClicked. It keeps the target and the two
 * clickable views so that unbind can null the activity's fields and detach the listeners. unbind
 * must be called only once, and the base binder is unbound after this class's own cleanup.
 */
package com.tl.mailaimai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

/**
 * 申请退款
 **/
public class ApplyRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private ApplyRefundActivity target;

    /**
     * Kept only so unbind can remove the click listener that captures the activity.
     */
    private View ivBackSView;
    private View tvApplyView;

    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        super(target,source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is what appears
        // in that error.
        view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'iv_back_s' and method 'onViewClicked'");
        target.iv_back_s = Utils.castView(view, R.id.iv_back_s, "field 'iv_back_s'", ImageView.class);
        ivBackSView = view;
        // The debouncing listener drops repeated taps that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etRefundNnumber = Utils.findRequiredViewAsType(source, R.id.et_refund_number, "field 'etRefundNnumber'", TextView.class);
        target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        tvApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerViewImg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplyRefundActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back_s = null;
        target.tvShopName = null;
        target.recyclerView = null;
        target.etRefundNnumber = null;
        target.etRefundReason = null;
        target.tvApply = null;
        target.recyclerViewImg = null;

        // Removing the listeners breaks the reference from the views back to the activity through
        // the anonymous listener classes.
        ivBackSView.setOnClickListener(null);
        ivBackSView = null;
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;

        // The base binder is cleared last, after this subclass has released its own fields.
        super.unbind();
    }
}
