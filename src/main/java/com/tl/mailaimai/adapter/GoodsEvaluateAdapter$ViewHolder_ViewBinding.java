/*
 * ButterKnife view binding for GoodsEvaluateAdapter.ViewHolder. The constructor looks up each item
 * view by id and assigns it to the holder's fields. unbind nulls those fields and can run only
 * once.
 */
package com.tl.mailaimai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.view.MyRatingBar.MyRatingBar;

public class GoodsEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind. Null marks the bindings as already cleared.
   */
  private GoodsEvaluateAdapter.ViewHolder target;

  @UiThread
  public GoodsEvaluateAdapter$ViewHolder_ViewBinding(GoodsEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    target.myRatingBar = Utils.findRequiredViewAsType(source, R.id.my_rating_bar, "field 'myRatingBar'", MyRatingBar.class);
    // The et_evaluate_number view is bound as a TextView, matching the TextView type of the holder
    // field.
    target.etEvaluateNumber = Utils.findRequiredViewAsType(source, R.id.et_evaluate_number, "field 'etEvaluateNumber'", TextView.class);
    target.etGoodsEvaluate = Utils.findRequiredViewAsType(source, R.id.et_goods_evaluate, "field 'etGoodsEvaluate'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // holder.
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvSku = null;
    target.tvGoodsCurPrice = null;
    target.myRatingBar = null;
    target.etEvaluateNumber = null;
    target.etGoodsEvaluate = null;
    target.recyclerView = null;
  }
}
