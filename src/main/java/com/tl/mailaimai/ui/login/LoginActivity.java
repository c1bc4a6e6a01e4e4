/*
 * Drives a two-tab screen: phone-and-password login with a WeChat sign-in option, and registration
 * with an SMS verification code and an agreement checkbox. Both login paths call the backend
 * through RxJava observers that run network work on the io scheduler and deliver results on the
 * main thread. On success, the returned user id and token are stored in shared preferences, and
 * sign-in to the IM SDK's TIMManager follows through timLogin. When no IM token is stored,
 * timLogin first fetches one through updateMemberSig. After either IM outcome it closes the
 * progress dialog, posts a LoginStateEvent and finishes the activity. A 60-second CountDownTimer
 * locks the send-code button after a code is sent and is cancelled in onDestroy.
 */
package com.tl.mailaimai.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.LoginStateEvent;
import com.tl.mailaimai.bean.TimTokenBean;
import com.tl.mailaimai.bean.UserLoginBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AgreementActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.Base64Util;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Tabs are switched only by toggling visibility. LoginLay and RegistLay (capitalised) are the form
 * containers, while loginLay and registLay (lower case) are the tab headers that receive clicks.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.chkRemPwd)
    CheckBox chkRemPwd;
    @BindView(R.id.tv_forget_pws)
    TextView tvForgetPws;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.loginLine)
    TextView loginLine;
    @BindView(R.id.loginTv)
    TextView loginTv;
    @BindView(R.id.loginLay)
    LinearLayout loginLay;
    @BindView(R.id.registLine)
    TextView registLine;
    @BindView(R.id.registTv)
    TextView registTv;
    @BindView(R.id.registLay)
    LinearLayout registLay;
    @BindView(R.id.LoginLay)
    LinearLayout LoginLay;
    @BindView(R.id.editPhoneR)
    EditText editPhoneR;
    @BindView(R.id.editAuthCodeR)
    EditText editAuthCodeR;
    @BindView(R.id.tv_send_auth_code)
    TextView tvSendAuthCodeR;
    @BindView(R.id.editPwdR)
    EditText editPwdR;
    @BindView(R.id.editAgainPwdR)
    EditText editAgainPwdR;
    @BindView(R.id.tvProtocolR)
    TextView tvProtocolR;
    @BindView(R.id.tv_register)
    TextView tvRegisterR;
    @BindView(R.id.chkProtocolR)
    CheckBox chkProtocolR;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.RegistLay)
    LinearLayout RegistLay;
    @BindView(R.id.thirdLoginLay)
    ConstraintLayout thirdLoginLay;

    /**
     * These are filled from preferences in onCreate and overwritten from the login form on each
     * login tap. userLogin and saveUserInfo read them, so they must be assigned before userLogin
     * runs.
     */
    private String userPhone;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化上次设置
        userPhone = SPStaticUtils.getString("username");
        pwd = SPStaticUtils.getString("password");

        if (!TextUtils.isEmpty(userPhone)) {
            editPhone.setText(userPhone);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks stop touching the send-code button. downTimer is
        // created during field initialisation, so it is never null here.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }


    /**
     * One handler serves every clickable view. Any branch that fails validation shows a toast and
     * returns before any network call.
     */
    @OnClick({R.id.iv_login_weixin, R.id.tv_forget_pws, R.id.tv_login, R.id.tv_send_auth_code,
            R.id.tv_register, R.id.loginLay, R.id.registLay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginLay:
                loginLine.setVisibility(View.VISIBLE);
                registLine.setVisibility(View.GONE);
                loginTv.setTextColor(ContextCompat.getColor(this, R.color.black));
                registTv.setTextColor(ContextCompat.getColor(this, R.color.gray));

                LoginLay.setVisibility(View.VISIBLE);
                thirdLoginLay.setVisibility(View.VISIBLE);
                RegistLay.setVisibility(View.GONE);
                break;
            case R.id.registLay:
                loginLine.setVisibility(View.GONE);
                registLine.setVisibility(View.VISIBLE);
                loginTv.setTextColor(ContextCompat.getColor(this, R.color.gray));
                registTv.setTextColor(ContextCompat.getColor(this, R.color.black));

                LoginLay.setVisibility(View.GONE);
                thirdLoginLay.setVisibility(View.GONE);
                RegistLay.setVisibility(View.VISIBLE);

                // Span offsets are character indices into this 24-character string. 0 to 7 is the
                // plain lead-in "我已阅读并同意", 7 to 16 is the bracketed service-agreement title, and
                // 17 to 24 is the privacy title plus its closing bracket. Any change to the text
                // means recounting these offsets.
                SpannableStringBuilder spannableString = new SpannableStringBuilder("我已阅读并同意《买来卖服务协议》《用户隐私声明》");
                spannableString.setSpan(new ForegroundColorSpan(GlobalUtils.getColor(R.color.color_font_dark)), 0, 7,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement", "0");
                        bundle.putString("title", "买来卖服务协议");
                        ActivityUtils.startActivity(AgreementActivity.class, bundle);
                        // Opening either agreement also ticks the consent checkbox, which the
                        // register branch requires before it does anything else.
                        chkProtocolR.setChecked(true);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super drops both the link colour and the
                        // underline that ClickableSpan normally applies, so the span keeps the
                        // view's own text colour.
                        ds.setUnderlineText(false);
                    }
                }, 7, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement", "1");
                        bundle.putString("title", "用户隐私声明");
                        ActivityUtils.startActivity(AgreementActivity.class, bundle);
                        chkProtocolR.setChecked(true);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 17, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // LinkMovementMethod routes touches to the ClickableSpans; without it, taps on the
                // titles would do nothing.
                tvProtocolR.setMovementMethod(LinkMovementMethod.getInstance());
                tvProtocolR.setText(spannableString);
                break;
            case R.id.iv_login_weixin:
                // WeChat authorisation needs the app installed; otherwise only a toast is shown.
                if (!GlobalUtils.isWeixinAvilible(this)) {
                    ToastUtils.showLong("请安装微信客服端");
                    return;
                }
                ToastUtils.showLong("正在跳转微信登录,请稍后...");
                UMShareConfig config = new UMShareConfig();
                // Asks the share SDK to authorise while fetching user info, so
                // mAuthListener.onComplete receives the profile map that thirdLogin needs.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mAuthListener);
                break;
            case R.id.tv_forget_pws:
                ActivityUtils.startActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login:
                // The phone is trimmed but the password is taken as typed, so leading or trailing
                // spaces remain part of the password.
                userPhone = editPhone.getText().toString().trim();
                pwd = editPassword.getText().toString();

                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("手机号或密码不能为空");
                    return;
                }
                userLogin();
                break;
            case R.id.tv_send_auth_code: {
                String phone = editPhoneR.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                // isFastClick blocks rapid repeat taps from sending duplicate SMS requests. Once a
                // send succeeds, downTimer also disables the button.
                if (!Utils.isFastClick()) {
                    sendSmsCode(phone);
                }
                break;
            }
            case R.id.tv_register: {
                if (!chkProtocolR.isChecked()) {
                    ToastUtils.showLong("请先阅读协议并选择同意再进行注册");
                    return;
                }
                String phone = editPhoneR.getText().toString().trim();
                String authCode = editAuthCodeR.getText().toString().trim();
                // This local pwd shadows the field, so registration leaves the values used by
                // userLogin unchanged. The checks below run in order, and only the first failing
                // one is reported.
                String pwd = editPwdR.getText().toString();
                String pwdAgain = editAgainPwdR.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain)) {
                    ToastUtils.showShort("密码不能为空");
                } else if (!pwd.equals(pwdAgain)) {
                    ToastUtils.showShort("两次输入的密码不一致");
                } else {
                    register(phone, pwd, authCode);
                }
                break;
            }
        }
    }

    private void sendSmsCode(String phone) {
        ApiHelperImp apiHelperImp = new ApiHelperImp();
        // The request is bound to DESTROY so it is disposed if the activity dies mid-call.
        // onFailed is empty, so a failed send leaves the button usable and starts no countdown.
        apiHelperImp.sendSmsCode(null, phone, "0")
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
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

    private void register(String phone, String pwd, String authCode) {
        // The dialog is closed in both onSuccess and onFailed; onFinish does nothing.
        showProgressDialog("正在注册...");
        // 密码经 Base64 编码后传输
        String encode = Base64Util.encodeData(pwd);
        ApiHelperImp apiHelperImp = new ApiHelperImp();
        apiHelperImp.userRegister(phone, encode, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        closeProgressDialog();
                        ToastUtils.showShort("注册成功");
                        // Simulates a tap on the login tab header to switch back to the login
                        // form. The newly registered phone and password are not copied into it.
                        loginLay.performClick();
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

    private void thirdLogin(String uid, String nickName, String icon, String unionId, String sex) {
        // The progress dialog opened in onStart stays up after onSuccess. It closes in onFailed
        // here, or later in the callbacks of timLogin or updateMemberSig.
        mApiHelper.thirdLogin(uid, nickName, icon, unionId, sex)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    public void onSuccess(UserLoginBean bean) {
                        // Stores nickname, user id and token but leaves "username" untouched, so
                        // onCreate keeps pre-filling whatever phone last used password login.
                        saveThirdInfo(nickName, bean);
                        timLogin();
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


    /**
     * Reads the userPhone and pwd fields, so onViewClicked must assign them first.
     */
    private void userLogin() {
        // 密码经 Base64 编码后传输
        String encode = Base64Util.encodeData(pwd);
        mApiHelper.userLogin(userPhone, encode)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    public void onSuccess(UserLoginBean bean) {
                        saveUserInfo(bean);
                        timLogin();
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


    private void saveUserInfo(UserLoginBean bean) {
        SPStaticUtils.put("userPhone", userPhone);
        // The phone is saved under two keys; "username" is the one onCreate reads back for
        // pre-filling.
        SPStaticUtils.put("username", userPhone);
        SPStaticUtils.put("userId", bean.getUserId());
        SPStaticUtils.put("rcToken", bean.getRcToken());
        // 标记为已登录
        SPStaticUtils.put("isLogin", true);

        //通知更新登录状态
        GlobalFun.refreshLoginState();
    }

    private void saveThirdInfo(String nickName, UserLoginBean bean) {
        SPStaticUtils.put("nickname", nickName);
        SPStaticUtils.put("userId", bean.getUserId());
        SPStaticUtils.put("rcToken", bean.getRcToken());
        // 标记为已登录
        SPStaticUtils.put("isLogin", true);
        //通知更新登录状态
        GlobalFun.refreshLoginState();
    }

    /**
     * When the stored IM token is empty, this hands off to updateMemberSig, which saves a new
     * token and then calls back into this method.
     */
    private void timLogin() {
        Log.e("timLogin", "userId=" + GlobalFun.getUserId());
        if (GlobalFun.getRcToken()
                .equals("")) {
            updateMemberSig();
            return;
        }

        TIMManager.getInstance()
                .login(
                        GlobalFun.getUserId(),
                        GlobalFun.getRcToken(),
                        new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.d("LoginActivity", "login failed. code: " + code + " errmsg: " + desc);
                                // 6208: 登录被踢下线，重新登录
                                if (code == 6208) {
                                    timLogin();
                                } else {
                                    // Other IM errors end the screen the same way as success,
                                    // because the backend login has already been saved to
                                    // preferences at this point.
                                    closeProgressDialog();
                                    EventBus.getDefault()
                                            .post(new LoginStateEvent(true));
                                    finish();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                Log.d("LoginActivity", "login success");
                                closeProgressDialog();
                                EventBus.getDefault()
                                        .post(new LoginStateEvent(true));
                                finish();
                            }
                        });
    }

    private void updateMemberSig() {
        // Requests a new IM signature for the stored user id. On failure the screen ends exactly
        // as it does after an IM error.
        mApiHelper.updateMemberSig(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {
                    @Override
                    public void onSuccess(TimTokenBean bean) {
                        GlobalFun.setRcToken(bean.getRcToken());
                        timLogin();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        EventBus.getDefault()
                                .post(new LoginStateEvent(true));
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void toMainActivity() {
        // Starts MainActivity and finishes this activity 500 ms later on the shared handler.
        GlobalFun.getHandler()
                .postDelayed(() -> {
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }, 500);
    }

    /**
     * Receives the result of the getPlatformInfo call made in the WeChat branch. Only onComplete
     * continues the login; errors show a toast and cancellation is just logged.
     */
    UMAuthListener mAuthListener = new UMAuthListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i(TAG, "onStart: ");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            Log.i(TAG, "onComplete: ");
            // Prints every key of the returned profile map to standard output.
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                System.out.println(key);
            }

            // These keys name the profile fields the share SDK returns, mapped here onto
            // thirdLogin's uid, nickname, icon, union id and sex parameters.
            String openId = map.get("uid");
            String nickName = map.get("name");
            String icon = map.get("iconurl");
            String unionId = map.get("unionid");
            String sex = map.get("gender");
            // 非"男"一律按 0 处理
            if (sex.equals("女") || !sex.equals("男")) {
                sex = "0";
            } else {
                sex = "1";
            }
            thirdLogin(openId, nickName, icon, unionId, sex);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            Log.i(TAG, "onError: ", throwable);
            ToastUtils.showShort("失败：" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Log.i(TAG, "onCancel: ");

        }
    };


    Unbinder unbinder;

    /**
     * Counts down from 60 000 ms, ticking every 1 000 ms. The label shows whole seconds by integer
     * division, so 59 400 ms left shows "59s". Each tick reapplies the disabled state, and
     * onFinish restores the label and re-enables the button.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // UI updates are skipped whenever the bound view reference is null.
            if (tvSendAuthCodeR != null) {
                tvSendAuthCodeR.setClickable(false);
                tvSendAuthCodeR.setEnabled(false);
                tvSendAuthCodeR.setText((millisUntilFinished / 1000) + "s 后重新发送 ");
            }
        }

        @Override
        public void onFinish() {
            if (tvSendAuthCodeR != null) {
                tvSendAuthCodeR.setText("获取验证码");
                tvSendAuthCodeR.setClickable(true);
                tvSendAuthCodeR.setEnabled(true);
            }
        }
    };
}
