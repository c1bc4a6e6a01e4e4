/*
 * Looks up the fragment's RecyclerView in the given root view and assigns it to recyclerGoods,
 * then clears that field on unbind. unbind can run only once, and a second call throws because
 * target is already null.
 */
package com.tl.mailaimai.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class HomeGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeGoodsFragment target;

  @UiThread
  public HomeGoodsFragment_ViewBinding(HomeGoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the layout lacks this view
    // or it has another type.
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGoods = null;

    super.unbind();
  }
}
