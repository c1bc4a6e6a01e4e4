/*
 * Connects SetActivity's settings screen to its views: each field is looked up by id in the given
 * root view, type-checked and stored on the activity, and seven of them get a click listener that
 * forwards to the activity's onViewClicked. unbind reverses this, clearing the activity's fields
 * and the listeners, and may run only once per binding. The fields and onViewClicked are reached
 * directly from this class, so they cannot be private in SetActivity.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

/**
 * Binds the settings rows and the back button; all seven clicks go to onViewClicked.
 */
public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Also marks whether unbind has run: it is non-null from construction until unbind sets it to
   * null.
   */
  private SetActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still remove its listener after the
   * activity's fields have been nulled.
   */
  private View llNameView;

  private View llAboutUsView;

  private View llModifyPasswordView;

  private View llChearCacheView;

  private View tvLogOutView;

  private View ivBackView;

  private View ivMyPictureView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method in
    // that error; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_my_picture, "field 'ivMyPicture' and method 'onViewClicked'");
    target.ivMyPicture = Utils.castView(view, R.id.iv_my_picture, "field 'ivMyPicture'", ImageView.class);
    ivMyPictureView = view;
    // The debouncing listener drops a further click until the main thread has run its queued
    // reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName is only displayed, so it gets no listener and no kept view.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'llModifyPassword' and method 'onViewClicked'");
    target.llModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'llModifyPassword'", LinearLayout.class);
    llModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chear_cache, "field 'llChearCache' and method 'onViewClicked'");
    target.llChearCache = Utils.castView(view, R.id.ll_chear_cache, "field 'llChearCache'", LinearLayout.class);
    llChearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tvName, tvCache is display-only.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyPicture = null;
    target.llName = null;
    target.tvName = null;
    target.llAboutUs = null;
    target.llModifyPassword = null;
    target.llChearCache = null;
    target.tvCache = null;
    target.tvLogOut = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    llNameView.setOnClickListener(null);
    llNameView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llModifyPasswordView.setOnClickListener(null);
    llModifyPasswordView = null;
    llChearCacheView.setOnClickListener(null);
    llChearCacheView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMyPictureView.setOnClickListener(null);
    ivMyPictureView = null;

    // The base binding is cleared last, after this class's own bindings.
    super.unbind();
  }
}
