/*
 * Shows a registration dialog that collects a phone number, an SMS code and a password typed
 * twice, and sends them through ApiHelperImp. Views are bound with Butter Knife in onCreateView,
 * and the binding routes clicks to onViewClicked, which validates the input and then calls
 * sendSmsCode or register. A successful code request starts a 60-second CountDownTimer that
 * disables the send button and shows the seconds left; onDestroyView cancels that timer before
 * unbinding. Requests run on the io scheduler and report back on the main thread, where one shared
 * ProgressDialog is shown and closed around registration.
 */
package com.tl.mailaimai.ui.login;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AgreementActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.Base64Util;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterDialog extends DialogFragment {

    /**
     * These fields are filled by the binding and set to null by unbind(), so code that can run
     * late must check them before use.
     */
    EditText editPhone;//手机号
    EditText editAuthCode;//验证码
    EditText editPwd;//输入密码
    EditText editAgainPwd;//再次输入密码
    CheckBox chkProtocol;//协议
    TextView tvProtocol;//服务协议
    TextView tvRegister;
    TextView tvSendAuthCode;//发送验证码
    Unbinder unbinder;
    /**
     * Created on first use and reused for every later call.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts down 60 seconds in ticks of 1 second; the null checks guard against the button field
     * having been cleared by unbind().
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setClickable(false);
                tvSendAuthCode.setEnabled(false);
                // Integer division floors the remaining milliseconds, so 59,400 ms left shows 59s.
                tvSendAuthCode.setText("重新发送 " + l / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvSendAuthCode != null) {
                // Restores the initial label and re-enables the button, so another code can be
                // requested.
                tvSendAuthCode.setText("获取验证码");
                tvSendAuthCode.setClickable(true);
                tvSendAuthCode.setEnabled(true);
            }
        }
    };

    public static RegisterDialog newInstance() {
        return new RegisterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.dialog_register, container, false);
        // The unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // For example, a screen 1080 px wide gives (int)(1080 * 0.86) = 928 px; the height follows
        // the content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.86);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

        // The agreement text is rebuilt on every resume and replaces the earlier text. Span
        // offsets count characters in the 25-character string: 0–7 is the lead-in, colored dark;
        // 7–16 is the bracketed agreement title; the comma at 16 stays plain; and 17–25 is the
        // privacy title up to the end.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意【买来卖】服务协议,《用户隐私声明》");
        final int colorAgreement = GlobalUtils.getColor(R.color.color_font_dark);
        builder.setSpan(new ForegroundColorSpan(colorAgreement), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "0");
                bundle.putString("title", "【买来卖】服务协议");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                // Opening either document also ticks the protocol box, so reading it counts as
                // agreeing.
                chkProtocol.setChecked(true);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default drawing without calling super, so the link is neither
                // underlined nor given the link color.
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "1");
                bundle.putString("title", "用户隐私声明");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                chkProtocol.setChecked(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 17, 25, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(builder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops ticks from updating the button after its view is gone.
        downTimer.cancel();
        unbinder.unbind();
    }

    /**
     * A null msg keeps whatever message the dialog last had.
     */
    protected void showProgressDialog(String msg) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (msg != null) {
            progressDialog.setMessage(msg);
        }
        // Cancelable, so the user can dismiss it with back; the request itself keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    protected void closeProgressDialog() {
        // The isShowing check means a call does nothing if the dialog was never shown or was
        // already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Called by the binding for the close icon, the send-code button and the register button; the
     * view id picks the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                getDialog().dismiss();
                break;

            case R.id.tv_send_auth_code://获取验证码
                // The phone number is trimmed, so input made only of spaces counts as empty.
                String phoneR = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneR)) {
                    ToastUtils.showShort("手机号不能为空");
                } else {
                    // A second guard besides the binding's debouncing: the code is requested only
                    // when Utils.isFastClick() returns false.
                    if (!Utils.isFastClick()) {
                        sendSmsCode(phoneR);
                    }
                }
                break;

            case R.id.tv_register://注册
                // Agreement is checked before any field, and the method returns at once if the box
                // is unchecked.
                if (!chkProtocol.isChecked()) {
                    ToastUtils.showLong("请先阅读协议并选择同意再进行注册");
                    return;
                }
                String phone = editPhone.getText().toString().trim();
                String authCode = editAuthCode.getText().toString().trim();
                // Passwords are not trimmed, so leading or trailing spaces belong to the password
                // and to the match check.
                String pwd = editPwd.getText().toString();
                String againPwd = editAgainPwd.getText().toString();

                // Checks run in order and stop at the first failure: phone, code, either password
                // empty, then mismatch. For example, "abc" and "abd" give the mismatch toast and
                // send no request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(againPwd)) {
                    ToastUtils.showShort("密码不能为空");
                } else {
                    if (!pwd.equals(againPwd)) {
                        ToastUtils.showShort("两次输入的密码不一致");
                    } else {
                        register(phone, pwd, authCode);
                    }
                }

                break;
        }
    }


    //发送手机验证码
    private void sendSmsCode(String phoneStr) {
        // The timer starts only on success, so a failed request leaves the button enabled for a
        // retry.
        new ApiHelperImp().sendSmsCode(null, phoneStr, "0")

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // getView() is null once the view is destroyed, so the countdown is not
                        // started for a dialog that is already gone.
                        if (getView() != null) {
                            downTimer.start();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //注册
    private void register(String phoneStr, String pwdStr, String authCodeStr) {
        // Shown before the request, and closed in both onSuccess and onFailed.
        showProgressDialog("正在注册...");

        // The password goes through Base64Util.encodeData, and only the encoded form is passed to
        // userRegister.
        String encodedString = Base64Util.encodeData(pwdStr);

        new ApiHelperImp().userRegister(phoneStr, encodedString, authCodeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        closeProgressDialog();
                        ToastUtils.showShort("注册成功");
                        // getDialog() is checked because the fragment may have lost its dialog
                        // while the request was running.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Only closes the progress dialog; the form stays open with the values
                        // entered.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
