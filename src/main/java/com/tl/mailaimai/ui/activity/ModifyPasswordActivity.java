/*
 * Lets a user reset the login password with an SMS code. The stored phone number is shown masked,
 * a code is requested for it, and after local checks the new password is sent together with the
 * code. Sending a code starts a 60-second countdown that disables the send button until it ends,
 * and onDestroy cancels that countdown. The password is encoded with Base64Util before
 * forgetPassword is called, and the screen closes once the server accepts it.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.Base64Util;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordActivity extends BaseActivity {

    TextView tvPhone;
    EditText etCode;
    TextView tvCode;
    EditText etPassword;
    EditText etPasswordAgain;
    TextView tvConfirm;

    private String phone;

    /**
     * Ticks once per second for 60 s and shows the remaining whole seconds; for example, 45000 ms
     * left reads 重新发送 45s. onFinish restores the label and re-enables the button, and the null
     * checks cover ticks after the view field is cleared.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            if (tvCode != null) {
                tvCode.setClickable(false);
                tvCode.setEnabled(false);
                tvCode.setText("重新发送 " + l / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvCode != null) {
                tvCode.setText("获取验证码");
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_modifyp_assword;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "修改登录密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = SPStaticUtils.getString("userPhone");
        // Keeps the first three and last four characters of an 11-digit number, so 12345678901
        // becomes 123****8901. A number shorter than 7 characters makes substring throw and is
        // shown unmasked instead.
        if (!TextUtils.isEmpty(phone)) {
            try {
                tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            } catch (Exception e) {
                e.printStackTrace();
                tvPhone.setText(phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer calls back into this activity after destruction.
        downTimer.cancel();
        super.onDestroy();
    }

    private void sendSmsCode(String phone) {
        // The countdown starts only when the server accepts the request, so a failed send leaves
        // the button usable; the subscription is dropped on DESTROY.
        new ApiHelperImp().sendSmsCode(null, phone, "1")
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        downTimer.start();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void updatePassword(String phone,String authCode,String password) {
        showProgressDialog("修改密码...");
        // Only the encoded form is passed to forgetPassword. The progress dialog is closed on both
        // success and failure, but only success shows the toast and finishes the screen.
        String encodePassword = Base64Util.encodeData(password);
        mApiHelper.forgetPassword(phone, encodePassword, authCode)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        closeProgressDialog();
                        ToastUtils.showShort("修改密码成功!");
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
            case R.id.tv_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (!Utils.isFastClick()) {
                    sendSmsCode(phone);
                }
                break;
            case R.id.tv_confirm:
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString();
                String passwordAgain = etPasswordAgain.getText().toString();
                // Checks run in order and stop at the first failure: phone, trimmed code,
                // password, then equality with the repeated entry. Passwords are compared
                // untrimmed, so a trailing space counts.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空");
                } else if (!password.equals(passwordAgain)) {
                    ToastUtils.showShort("两次输入的密码不一样");
                } else {
                    updatePassword(phone,code,password);
                }
                break;
        }
    }

}
