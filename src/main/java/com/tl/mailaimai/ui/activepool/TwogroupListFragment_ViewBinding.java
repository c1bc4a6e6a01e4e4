/*
 * ButterKnife binding that looks up the RecyclerView with id recyclerView in the fragment's
 * inflated view and assigns it to the fragment's field. unbind clears that field again.
 */
package com.tl.mailaimai.ui.activepool;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class TwogroupListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TwogroupListFragment target;

    @UiThread
    public TwogroupListFragment_ViewBinding(TwogroupListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws with a message naming the field if the layout lacks this id or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TwogroupListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
