/*
 * Resets a forgotten login password in two steps. The send button requests an SMS code for the
 * entered phone number, and once the server accepts it a 60-second countdown starts that keeps the
 * button disabled. The OK button checks that phone, code and new password are all filled, encodes
 * the password with Base64Util and submits all three, closing the screen on success. onDestroy
 * cancels the timer so it does not keep firing after the screen is gone.
 */
package com.tl.mailaimai.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.Base64Util;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    TextView tvSendAuthCode;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Runs for 60000 ms with a 1000 ms tick, and each tick shows the whole seconds left; for
     * example, 42500 ms left shows 42. The null checks cover ticks that arrive after the view
     * field has been cleared.
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setClickable(false);
                tvSendAuthCode.setEnabled(false);
                tvSendAuthCode.setText(millisUntilFinished / 1000 + "s 后重新发送 ");
            }
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again so another code can
            // be requested.
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setText("获取验证码");
                tvSendAuthCode.setClickable(true);
                tvSendAuthCode.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "忘记登录密码";
    }

    @Override
    protected void onDestroy() {
        downTimer.cancel();
        super.onDestroy();
    }

    private void sendSmsCode(String phone) {
        ApiHelperImp apiHelperImp = new ApiHelperImp();
        // The countdown starts only on success, so after a failed request the button stays enabled
        // for an immediate retry.
        apiHelperImp.sendSmsCode(null, phone, "1")
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean res) {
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

    private void updatePassword(String phone, String authCode, String newPwd) {
        // The progress dialog is closed in both onSuccess and onFailed, because onFinish here does
        // nothing.
        showProgressDialog("修改密码...");
        // Only the password is encoded; phone and code are sent as typed, after trimming.
        newPwd = Base64Util.encodeData(newPwd);
        mApiHelper.forgetPassword(phone, newPwd, authCode)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean res) {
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

    @OnClick({R.id.tv_send_auth_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        String phone, authCode, newPwd;
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
                phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (!Utils.isFastClick()) {
                    sendSmsCode(phone);
                }
                break;
            case R.id.tv_ok:
                phone = editPhone.getText().toString().trim();
                authCode = editAuthCode.getText().toString().trim();
                // Unlike phone and code, the password is not trimmed, so leading and trailing
                // spaces are kept and a password made only of spaces passes the empty check.
                newPwd = editNewPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort("密码不能为空");
                } else {
                    updatePassword(phone, authCode, newPwd);
                }
                break;
        }
    }
}
