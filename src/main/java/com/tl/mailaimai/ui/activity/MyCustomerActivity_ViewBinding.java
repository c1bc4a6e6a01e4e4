/*
 * Connects MyCustomerActivity's back image and three frame rows to its layout and sends every tap
 * on them to the activity's single onViewClicked handler. The one-argument constructor uses the
 * window's decor view as the search root and hands off to the two-argument one. That constructor
 * first lets BaseActivity_ViewBinding bind its own fields. Each of the four views is then looked
 * up as required, cast into its activity field, kept in a view7f field and given a debouncing
 * click listener. unbind undoes all of this and throws if called a second time.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class MyCustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private MyCustomerActivity target;

  /**
   * The four view fields keep the tapped views, so unbind can still detach their listeners after
   * the activity fields are nulled.
   */
  private View view7f090160;

  private View view7f0900f4;

  private View view7f0900fa;

  private View view7f0900f8;

  @UiThread
  public MyCustomerActivity_ViewBinding(MyCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerActivity_ViewBinding(final MyCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    view7f090160 = view;
    // All four listeners call the same onViewClicked, so the activity must tell them apart by the
    // view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_call, "field 'flCall' and method 'onViewClicked'");
    target.flCall = Utils.castView(view, R.id.fl_call, "field 'flCall'", FrameLayout.class);
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_online, "field 'flOnline' and method 'onViewClicked'");
    target.flOnline = Utils.castView(view, R.id.fl_online, "field 'flOnline'", FrameLayout.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feedback, "field 'flFeedback' and method 'onViewClicked'");
    target.flFeedback = Utils.castView(view, R.id.fl_feedback, "field 'flFeedback'", FrameLayout.class);
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flCall = null;
    target.flOnline = null;
    target.flFeedback = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
