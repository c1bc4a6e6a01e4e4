/*
 * Screen for binding an account: the user enters a phone number, SMS code and password, and must
 * tick the agreement. Sending a code calls the SMS API and, on success, starts a 60-second
 * countdown that disables the send button. Submitting validates the fields and then calls
 * bindUser, which closes the screen on success. A separate button asks for storage permission and
 * then either installs a downloaded APK or offers to download it. All buttons reach onViewClicked
 * through the view binding, which tells them apart by view id.
 */
package com.tl.mailaimai.ui.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.Base64Util;
import com.tl.mailaimai.utils.DownloadManager;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BindDianZhuActivity extends BaseActivity {
    private static final String TAG = "BindDianZhuActivity";
    EditText editDianzhuAccount;
    EditText editDianzhuPwd;
    EditText editAuthCode;
    TextView tvSendAuthCode;
    CheckBox chkProtocol;
    TextView tvToProtocol;
    TextView tvBindDianzhu;
    ImageView ivDianzhuImg;
    TextView textView1;

    /**
     * 60 s countdown with 1 s ticks. The label uses integer seconds, so 59999 ms remaining shows
     * "59s". It keeps the send button disabled until onFinish re-enables it.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can still tick after the view fields have been cleared, so each callback
            // checks for null first.
            if (tvSendAuthCode != null) {// 加该判断防止界面关闭后该字控件资源未及时释放出现报错
                tvSendAuthCode.setClickable(false);
                tvSendAuthCode.setEnabled(false);
                tvSendAuthCode.setText("重新发送 " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setText("获取验证码");
                tvSendAuthCode.setClickable(true);
                tvSendAuthCode.setEnabled(true);
            }
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_bind_dianzhu;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "绑定众聚店助账号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with light mode on, so status icons stay visible against it.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(BindDianZhuActivity.this, true);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not outlive the activity.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: ");
        // Runs for every request and result code and tries to install whatever file is at
        // DownloadManager.FILE_PATH.
        DownloadManager.installApk(new File(DownloadManager.FILE_PATH));
    }

    /**
     * 发送短信
     *
     * @param phone 手机号
     */
    private void sendSmsCode(String phone) {
        // The code type "5" is passed to the API as it stands.
        mApiHelper.sendSmsCode(GlobalFun.getUserId(), phone, "5")
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button available.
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

    /**
     * 绑定账号
     *
     * @param account  账号（手机号）
     * @param password 密码
     * @param authCode 验证码
     */
    private void bindUser(String account, String password, String authCode) {
        // The password is passed through Base64Util.encodeData before it goes into the request.
        password = Base64Util.encodeData(password);
        // bindToLifecycle drops the callback if the activity is torn down before the response
        // arrives.
        mApiHelper.bindUser(GlobalFun.getUserId(), account, password, authCode).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("已提交申请，请耐心等待审核！");
                        //提交审核成功，关闭页面
                        BindDianZhuActivity.this.finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void onViewClicked(View view) {
        String account;
        switch (view.getId()) {
            // Checks run in order (account, code, password, agreement) and stop at the first
            // failure, showing one toast at a time.
            case R.id.tv_bind_dianzhu:
                account = editDianzhuAccount.getText().toString().trim();
                String authCode = editAuthCode.getText().toString().trim();
                // Unlike the account and code, the password is not trimmed, so leading and
                // trailing spaces are sent.
                String pwd = editDianzhuPwd.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("密码不能为空");
                } else if (!chkProtocol.isChecked()) {
                    ToastUtils.showLong("请选择同意协议");
                } else {
                    bindUser(account, pwd, authCode);
                }
                break;
            case R.id.tv_download_dianzhu:
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new PermissionObserver() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // If permission is denied nothing happens. When it is granted, an
                                // existing file at FILE_PATH is installed rather than downloaded
                                // again.
                                if (aBoolean) {
                                    File apkFile = new File(DownloadManager.FILE_PATH);
                                    if (apkFile.exists()) {
                                        DownloadManager.installApk(apkFile);
                                    } else {
                                        String appUrl = "https://downloads.example/userfiles/dianzhu/app-release.apk";
                                        DownloadManager.showDownloadDialog(BindDianZhuActivity.this, appUrl, "提示");
                                    }
                                }
                            }
                        });
                break;
            case R.id.tv_send_auth_code:
                // Reads the account separately from the bind branch, because a code can be
                // requested before the other fields are filled in.
                account = editDianzhuAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("账号不能为空");
                } else if (!Utils.isFastClick()) {
                    sendSmsCode(account);
                }
                break;
        }
    }
}
