/*
 * Connects LocationActivity's views to its fields and sends clicks on six of them to
 * onViewClicked, then undoes all of it in unbind. Each clickable view is also kept in its own
 * field so unbind can remove its listener. recyclerView and tvLocation are only looked up. Views
 * are searched under the given source, the window's decor view by default, so the layout must
 * already be set.
 */
package com.tl.mailaimai.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private LocationActivity target;

    /**
     * Clickable views kept only so unbind can clear their listeners.
     */
    private View view7f090272;
    private View view7f090271;
    private View view7f090273;
    private View view7f09016d;
    private View view7f0903b7;
    private View view7f090412;

    /**
     * Binds against the whole window content.
     */
    public LocationActivity_ViewBinding(LocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.rbtn_province, "field 'rBtnProvince' and method 'onViewClicked'");
        target.rBtnProvince = Utils.castView(view, R.id.rbtn_province, "field 'rBtnProvince'", RadioButton.class);
        view7f090272 = view;
        // Debounced listener, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_city, "field 'rBtnCity' and method 'onViewClicked'");
        target.rBtnCity = Utils.castView(view, R.id.rbtn_city, "field 'rBtnCity'", RadioButton.class);
        view7f090271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_town, "field 'rBtnTown' and method 'onViewClicked'");
        target.rBtnTown = Utils.castView(view, R.id.rbtn_town, "field 'rBtnTown'", RadioButton.class);
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up and cast in one step; it gets no listener, so it needs no view field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view7f0903b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_town, "field 'tvTown' and method 'onViewClicked'");
        target.tvTown = Utils.castView(view, R.id.tv_town, "field 'tvTown'", TextView.class);
        view7f090412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's fields first, then detaches each listener, then lets the base class
     * release its own bindings.
     */
    @Override
    public void unbind() {
        LocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rBtnProvince = null;
        target.rBtnCity = null;
        target.rBtnTown = null;
        target.recyclerView = null;
        target.ivFinish = null;
        target.tvOk = null;
        target.tvLocation = null;
        target.tvTown = null;

        view7f090272.setOnClickListener(null);
        view7f090272 = null;
        view7f090271.setOnClickListener(null);
        view7f090271 = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f0903b7.setOnClickListener(null);
        view7f0903b7 = null;
        view7f090412.setOnClickListener(null);
        view7f090412 = null;

        super.unbind();
    }
}
