/*
 * Connects MessageActivity's layout views to its fields and forwards clicks on the notice,
 * representations and feedback views to onViewClicked. The constructor looks up each view in the
 * source view through ButterKnife's required-view helpers, and keeps the clickable views so unbind
 * can detach their listeners. unbind clears the target's fields and listeners before the base
 * class does its own cleanup, and a second call throws.
 */
package com.tl.mailaimai.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View viewNotice;

  private View viewRepresentations;

  private View viewFeedback;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewNotice = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops repeated clicks that
    // arrive in quick succession. They then reach onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumNotice = Utils.findRequiredViewAsType(source, R.id.tv_num_notice, "field 'tvNumNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_representations, "field 'tvRepresentations' and method 'onViewClicked'");
    target.tvRepresentations = Utils.castView(view, R.id.tv_representations, "field 'tvRepresentations'", TextView.class);
    viewRepresentations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepresentationsNum = Utils.findRequiredViewAsType(source, R.id.tv_representations_num, "field 'tvRepresentationsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewFeedback = view;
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
    MessageActivity target = this.target;
    // target is nulled first, so unbinding twice fails at once instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvNumNotice = null;
    target.tvRepresentations = null;
    target.tvRepresentationsNum = null;
    target.tvFeedback = null;
    target.conversationLayout = null;

    // Listeners are removed from the saved views so those views no longer reach the activity.
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewRepresentations.setOnClickListener(null);
    viewRepresentations = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    super.unbind();
  }
}
