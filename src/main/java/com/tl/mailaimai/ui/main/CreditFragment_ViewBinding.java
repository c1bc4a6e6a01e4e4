/*
 * Links CreditFragment's view fields to views found by id in the given source view, and sends
 * debounced taps on three text views to onViewClicked. The constructor binds everything at once
 * and fails if a required view is missing. unbind clears the fields and the listeners, and a
 * second call throws.
 */
package com.tl.mailaimai.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

public class CreditFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; that null is what marks the bindings as cleared.
   */
  private CreditFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners.
   */
  private View tvNoticeView;
  private View tvRepresentationsView;
  private View tvFeedbackView;

  public CreditFragment_ViewBinding(final CreditFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view throws, and the quoted description names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    // The debouncing listener ignores repeat taps that arrive close together, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumNotice = Utils.findRequiredViewAsType(source, R.id.tv_num_notice, "field 'tvNumNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_representations, "field 'tvRepresentations' and method 'onViewClicked'");
    target.tvRepresentations = Utils.castView(view, R.id.tv_representations, "field 'tvRepresentations'", TextView.class);
    tvRepresentationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepresentationsNum = Utils.findRequiredViewAsType(source, R.id.tv_representations_num, "field 'tvRepresentationsNum'", TextView.class);
    // This view's taps also reach onViewClicked, which has no branch for its id.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    CreditFragment target = this.target;
    // A second unbind fails loudly instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvNumNotice = null;
    target.tvRepresentations = null;
    target.tvRepresentationsNum = null;
    target.tvFeedback = null;
    target.conversationLayout = null;

    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvRepresentationsView.setOnClickListener(null);
    tvRepresentationsView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;

    // The base class clears its own bindings last, after this class has released its fields.
    super.unbind();
  }
}
