/*
 * Connects TabClassifyFragment's refresh layout, banner image and grid to views in the inflated
 * layout, and sends banner clicks to onViewClicked. unbind reverses this by clearing the fields
 * and the click listener. It may be called only once per binding.
 */
package com.tl.mailaimai.ui.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class TabClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TabClassifyFragment target;

    /**
     * Holds the banner view so unbind can remove its click listener after the fragment's field has
     * been cleared.
     */
    private View view7f090161;

    public TabClassifyFragment_ViewBinding(final TabClassifyFragment target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_banner_img, "field 'ivBannerImg' and method 'onViewClicked'");
        target.ivBannerImg = Utils.castView(view, R.id.iv_banner_img, "field 'ivBannerImg'", ImageView.class);
        view7f090161 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens
        // one detail screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TabClassifyFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.ivBannerImg = null;
        target.recyclerView = null;

        // Removes the listener so the view no longer holds the anonymous class, which refers to
        // the fragment.
        view7f090161.setOnClickListener(null);
        view7f090161 = null;

        super.unbind();
    }
}
