/*
 * Screen showing the app version, a QR image, and entries for version update, sharing, the service
 * agreement and the privacy statement. onCreate reads the installed version code and name, loads
 * the image, and starts getVersion, whose response is kept in bean. The update click compares that
 * response with the installed version code and offers a download. Sharing and the download both
 * first request the storage write permission through RxPermissions. getAboutus, when it runs,
 * replaces the QR image with the address from the server.
 */
package com.tl.mailaimai.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AboutusBean;
import com.tl.mailaimai.bean.VersionBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DownloadManager;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.PopupUtils;
import com.tl.mailaimai.utils.ShareUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_new)
    TextView tvVersionNew;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.iv_er_code)
    ImageView ivErCode;
    @BindView(R.id.ll_privacy_statement)
    LinearLayout llPrivacyStatement;

    /**
     * Share target; share falls back to the fixed image address when this is null.
     */
    private String mAboutUrl;
    private PopupWindow popupWindow;

    /**
     * Installed version code as a string, compared as text with the server's version number.
     */
    private String versionCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading package info throws, the stack trace is printed and versionCode stays null.
        try {
            versionCode = String.valueOf(VersionUtils.getAppVersionCode(this));
            tvVersionNew.setText(String.format("当前版本:%s", VersionUtils.getAppVersionName(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The memory cache stays on but disk caching is off, so a fresh launch downloads the image
        // again.
        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load("https://app.example/share/qrcode.png").apply(options).into(ivErCode);
        getVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "关于我们";
    }

    private void share() {
        String shareUrl = mAboutUrl;
        if (mAboutUrl == null) {
            shareUrl = "https://app.example/share/qrcode.png";
        }
        // The value is copied into a final local because the anonymous observer below can only
        // capture effectively final variables.
        final String finalShareUrl = shareUrl;
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionObserver() {
            @Override
            public void onNext(Boolean granted) {
                new ShareUtils(AboutActivity.this).shareImage(AboutActivity.this, finalShareUrl, GlobalUtils.getString(R.string.app_name), "扫码下载APP");
            }
        });
    }

    private void getAboutus() {
        // There is no observeOn here, so onSuccess runs on the io thread. The Glide load is posted
        // to the main handler because views must be touched on that thread.
        mApiHelper.getAboutus(GlobalFun.getUserId()).compose(this.<AboutusBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<AboutusBean>() {
                    @Override
                    public void onSuccess(final AboutusBean baseBean) {
                        GlobalFun.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(AboutActivity.this).load(baseBean.getAboutUsUrl()).into(ivErCode);
                            }
                        });
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void getVersion() {
        mApiHelper.getVersion().compose(this.<VersionBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean baseBean) {
                        // Kept for the update click, which does nothing until this is set.
                        bean = baseBean;
                        // An empty server name leaves the label as set in onCreate; otherwise it
                        // shows the server's version name instead of the installed one.
                        if (!TextUtils.isEmpty(baseBean.getVersionName()))
                            tvVersionNew.setText(String.format("当前版本:%s", baseBean.getVersionName().toString()));
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @OnClick({R.id.ll_agreement, R.id.ll_privacy_statement, R.id.ll_share, R.id.ll_version_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_version_update:   //版本更新
                // With no server response yet, the click shows neither a prompt nor a toast.
                if (bean == null)
                    break;
                // Any difference triggers the prompt, not only a higher server number. For
                // example, "12" against "13" prompts, while "13" against "13" shows the up-to-date
                // toast.
                if (!versionCode.equals(bean.getVersionNumber())) {
                    // An open prompt is dismissed first so that repeated taps do not stack popups.
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    popupWindow = PopupUtils.SetActPop(this, "监测到最新版本，是否更新？", ivErCode, 0, 0, i -> {
                        // Only the bt_right button starts the permission request and download; any
                        // other id closes the popup.
                        if (i == R.id.bt_right) {
                            RxPermissions rxPermission = new RxPermissions(this);
                            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionObserver() {
                                        @Override
                                        public void onNext(Boolean granted) {
                                            // The download dialog opens only when storage
                                            // permission is granted.
                                            if (granted) {
                                                DownloadManager.showDownloadDialog(AboutActivity.this, bean.getUpdataAddress(), "提示");
                                            }
                                        }
                                    }
                            );
                        } else popupWindow.dismiss();
                    });
                } else
                    ToastUtils.showShort("已是最新版本");

                break;
            case R.id.ll_share:     //分享
                share();
                break;
            case R.id.ll_agreement:  //服务协议
                Bundle bundle = new Bundle();
                // The agreement extra selects the document that AgreementActivity shows: "0" here,
                // "1" for the privacy statement.
                bundle.putString("agreement", "0");
                bundle.putString("title", "【买来卖】服务协议");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                break;
            case R.id.ll_privacy_statement: //隐私声明
                Bundle bundle1 = new Bundle();
                bundle1.putString("agreement", "1");
                bundle1.putString("title", "【买来卖】隐私声明");
                ActivityUtils.startActivity(AgreementActivity.class, bundle1);
                break;
        }
    }

    /**
     * Latest version response, shared by getVersion and the update click; it stays null until
     * getVersion succeeds.
     */
    VersionBean bean;
}
