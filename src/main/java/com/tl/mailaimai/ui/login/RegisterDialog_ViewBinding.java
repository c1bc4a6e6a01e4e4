/*
 * Binds RegisterDialog's fields to views in the inflated dialog layout and sends three kinds of
 * click to its onViewClicked. RegisterDialog creates it in onCreateView by calling
 * ButterKnife.bind with the inflated view. unbind(), run from onDestroyView, clears the fields and
 * detaches the listeners, and throws if called a second time. Unlike the login binding, it has no
 * base binding to chain to.
 */
package com.tl.mailaimai.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private RegisterDialog target;

  /**
   * The clickable views are kept so unbind() can remove their listeners.
   */
  private View tvRegisterClick;

  private View tvSendAuthCodeClick;

  private View ivCloseClick;

  public RegisterDialog_ViewBinding(RegisterDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, naming the field in the
    // message.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'editAgainPwd'", EditText.class);
    target.chkProtocol = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    // Each listener holds the dialog and passes on the clicked view, so onViewClicked can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", TextView.class);
    tvSendAuthCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon only gets a listener; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    // Reading and clearing target first makes a second call fail here instead of nulling released
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editAuthCode = null;
    target.editPwd = null;
    target.editAgainPwd = null;
    target.chkProtocol = null;
    target.tvProtocol = null;
    target.tvRegister = null;
    target.tvSendAuthCode = null;

    // Detaching the listeners drops the views' references to the dialog, since each listener
    // captured it.
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    tvSendAuthCodeClick.setOnClickListener(null);
    tvSendAuthCodeClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
  }
}
