/*
 * Binds AppealMsgActivity's product, form, spinner and image-grid views to its fields. Clicks on
 * the submit button go to the activity's onViewClicked. The base binding runs first. unbind clears
 * the fields and detaches the submit listener, then lets the base class release its views. A
 * second unbind throws IllegalStateException.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AppealMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and uses that null to reject repeat calls.
   */
  private AppealMsgActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after that field is
   * cleared.
   */
  private View tvSubmitAppealView;

  @UiThread
  public AppealMsgActivity_ViewBinding(AppealMsgActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealMsgActivity_ViewBinding(final AppealMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time if the ID is missing or the view has another type. The
    // message names the field involved.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.spAppealType = Utils.findRequiredViewAsType(source, R.id.sp_appeal_type, "field 'spAppealType'", Spinner.class);
    target.etAppealTitle = Utils.findRequiredViewAsType(source, R.id.et_appeal_title, "field 'etAppealTitle'", EditText.class);
    target.etAppealContent = Utils.findRequiredViewAsType(source, R.id.et_appeal_content, "field 'etAppealContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit_appeal, "field 'tvSubmitAppeal' and method 'onViewClicked'");
    target.tvSubmitAppeal = Utils.castView(view, R.id.tv_submit_appeal, "field 'tvSubmitAppeal'", TextView.class);
    tvSubmitAppealView = view;
    // The listener is debounced: rapid repeat clicks are dropped until the main thread re-enables
    // clicking, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppealMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.ivShopImg = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.spAppealType = null;
    target.etAppealTitle = null;
    target.etAppealContent = null;
    target.tvSubmitAppeal = null;
    target.recyclerView = null;

    // Detaching the listener drops its captured reference to the activity.
    tvSubmitAppealView.setOnClickListener(null);
    tvSubmitAppealView = null;

    // The base class unbinds last, the reverse of construction.
    super.unbind();
  }
}
