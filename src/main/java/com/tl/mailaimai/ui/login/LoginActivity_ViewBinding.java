/*
 * Wires the login screen's views to LoginActivity fields and sends their clicks back to the
 * activity. The constructor lets the base binding run first. It then looks up each required view
 * in the source tree and assigns it to the matching activity field. For the seven clickable views
 * it also stores the view and attaches a debouncing listener that calls the activity's single
 * onViewClicked(View). unbind() reverses this: it clears the activity fields, detaches those
 * listeners and then lets the base class release its own bindings, and it may run only once per
 * binding.
 */
package com.tl.mailaimai.ui.login;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

/**
 * Extends the base activity binding, so the shared base views are bound before this screen's views
 * and released after them.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind(); a null value marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept in these fields so unbind() can detach their listeners; the
   * activity's own fields are nulled separately.
   */
  private View tvForgetPwsClick;

  private View tvLoginClick;

  private View ivLoginWeixinClick;

  private View tvRegisterRClick;

  private View tvSendAuthCodeRClick;

  private View loginLayClick;

  private View registLayClick;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity window, which must already have its content view set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Runs the base binding first, so its fields are filled before this screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.chkRemPwd = Utils.findRequiredViewAsType(source, R.id.chk_rem_pwd, "field 'chkRemPwd'", CheckBox.class);
    // A clickable view is looked up once as a plain View, then used three ways: kept for unbind(),
    // cast for the activity field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pws, "field 'tvForgetPws' and method 'onViewClicked'");
    target.tvForgetPws = Utils.castView(view, R.id.tv_forget_pws, "field 'tvForgetPws'", TextView.class);
    tvForgetPwsClick = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances,
    // so a second click on any bound view in the same main-loop pass is dropped. Every click lands
    // in onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "field 'ivLoginWeixin' and method 'onViewClicked'");
    target.ivLoginWeixin = Utils.castView(view, R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
    ivLoginWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field for registration is bound to edit_phone2, not edit_phone, so the login and
    // registration phone inputs stay separate.
    target.editPhoneR = Utils.findRequiredViewAsType(source, R.id.edit_phone2, "field 'editPhoneR'", EditText.class);
    target.editAuthCodeR = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCodeR'", EditText.class);
    target.editPwdR = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwdR'", EditText.class);
    target.editAgainPwdR = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'editAgainPwdR'", EditText.class);
    target.chkProtocolR = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocolR'", CheckBox.class);
    target.tvProtocolR = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocolR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegisterR' and method 'onViewClicked'");
    target.tvRegisterR = Utils.castView(view, R.id.tv_register, "field 'tvRegisterR'", TextView.class);
    tvRegisterRClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCodeR' and method 'onViewClicked'");
    target.tvSendAuthCodeR = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCodeR'", TextView.class);
    tvSendAuthCodeRClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.loginTv, "field 'loginTv'", TextView.class);
    target.loginLine = Utils.findRequiredViewAsType(source, R.id.loginLine, "field 'loginLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginLay, "field 'loginLay' and method 'onViewClicked'");
    target.loginLay = Utils.castView(view, R.id.loginLay, "field 'loginLay'", LinearLayout.class);
    loginLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registTv = Utils.findRequiredViewAsType(source, R.id.registTv, "field 'registTv'", TextView.class);
    target.registLine = Utils.findRequiredViewAsType(source, R.id.registLine, "field 'registLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registLay, "field 'registLay' and method 'onViewClicked'");
    target.registLay = Utils.castView(view, R.id.registLay, "field 'registLay'", LinearLayout.class);
    registLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LoginLay and RegistLay differ from the clickable loginLay and registLay only by case; they
    // are bound to separate ids and carry no listener.
    target.LoginLay = Utils.findRequiredViewAsType(source, R.id.LoginLay, "field 'LoginLay'", LinearLayout.class);
    target.RegistLay = Utils.findRequiredViewAsType(source, R.id.RegistLay, "field 'RegistLay'", LinearLayout.class);
    target.thirdLoginLay = Utils.findRequiredViewAsType(source, R.id.thirdLoginLay, "field 'thirdLoginLay'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call hits the null check and throws instead of
    // touching released views.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.imageView4 = null;
    target.editPassword = null;
    target.chkRemPwd = null;
    target.tvForgetPws = null;
    target.tvLogin = null;
    target.ivLoginWeixin = null;
    target.editPhoneR = null;
    target.editAuthCodeR = null;
    target.editPwdR = null;
    target.editAgainPwdR = null;
    target.chkProtocolR = null;
    target.tvProtocolR = null;
    target.tvRegisterR = null;
    target.tvSendAuthCodeR = null;
    target.loginTv = null;
    target.loginLine = null;
    target.loginLay = null;
    target.registTv = null;
    target.registLine = null;
    target.registLay = null;
    target.LoginLay = null;
    target.RegistLay = null;
    target.thirdLoginLay = null;

    // Listeners are removed from the stored views because each anonymous listener holds the
    // activity, and the views may outlive this binding.
    tvForgetPwsClick.setOnClickListener(null);
    tvForgetPwsClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    ivLoginWeixinClick.setOnClickListener(null);
    ivLoginWeixinClick = null;
    tvRegisterRClick.setOnClickListener(null);
    tvRegisterRClick = null;
    tvSendAuthCodeRClick.setOnClickListener(null);
    tvSendAuthCodeRClick = null;
    loginLayClick.setOnClickListener(null);
    loginLayClick = null;
    registLayClick.setOnClickListener(null);
    registLayClick = null;

    // The base bindings are released last, after this screen's own views.
    super.unbind();
  }
}
