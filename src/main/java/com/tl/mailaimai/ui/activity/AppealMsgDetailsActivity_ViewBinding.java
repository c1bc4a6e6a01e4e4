/*
 * Binds the appeal details screen's views onto the activity's fields and clears them again. The
 * constructor looks up each view in the source view by id, and the single-argument form uses the
 * window's decor view as that source. unbind nulls the same fields and then lets the base binding
 * release its own.
 */
package com.tl.mailaimai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AppealMsgDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppealMsgDetailsActivity target;

  /**
   * Used for activities: the whole window content is searched, so every id below must exist
   * somewhere in the activity layout.
   */
  public AppealMsgDetailsActivity_ViewBinding(AppealMsgDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppealMsgDetailsActivity_ViewBinding(AppealMsgDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout that drops one of these ids fails as soon as the screen opens.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTreatmentSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_treatment_suggestion, "field 'tvTreatmentSuggestion'", TextView.class);
    target.llTreatmentSuggestion = Utils.findRequiredViewAsType(source, R.id.ll_treatment_suggestion, "field 'llTreatmentSuggestion'", LinearLayout.class);
    // Bound as a plain View with no type cast, so any view class may carry this id.
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
  }

  @Override
  public void unbind() {
    AppealMsgDetailsActivity target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvTreatmentSuggestion = null;
    target.llTreatmentSuggestion = null;
    target.viewImage = null;

    super.unbind();
  }
}
