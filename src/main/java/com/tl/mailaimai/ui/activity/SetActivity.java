/*
 * Settings screen for the signed-in user. It shows the avatar, nickname and cache size read at
 * start, and handles taps on its rows. LoadData reads the profile values from SPStaticUtils and
 * must run before the avatar and name are drawn. Nickname edits and avatar picks come back through
 * onActivityResult under request codes 10 and 188, which match the codes passed in onViewClicked.
 * A new avatar is uploaded together with the current userName. Cache clearing and logout each run
 * only after a confirm dialog.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMManager;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.LoginStateEvent;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.FileCacheUtils;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.SPUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 设置
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_my_picture)
    ImageView ivMyPicture;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_modify_password)
    LinearLayout llModifyPassword;
    @BindView(R.id.ll_chear_cache)
    LinearLayout llChearCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.iv_back_s)
    ImageView ivBack;

    /**
     * Filled by LoadData; userName is also updated by a nickname result, so a later avatar upload
     * sends the new name.
     */
    private String userIcon;
    private String userName;
    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }


    @Override
    protected CharSequence getTitleContent() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because the Glide call and tvName below read the fields it sets.
        LoadData();

        Glide.with(this).load(userIcon).apply(OptionsUtils.circleCrop()).into(ivMyPicture);
        tvName.setText(userName);

        String sCachePath = GlobalFun.sCachePath;
        try {
            // Any failure while measuring the cache is only logged, and the size text keeps
            // whatever the layout shows.
            String cacheSize = FileCacheUtils.getCacheSize(new File(sCachePath));
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadData() {
        userIcon = SPStaticUtils.getString("userIcon");
        userName = SPStaticUtils.getString("nickname");
        phone = SPStaticUtils.getString("userPhone");
        // With no stored phone, the change-password row is hidden.
        if (TextUtils.isEmpty(phone)){
            llModifyPassword.setVisibility(View.GONE);
        }
    }

    //修改用户头像
    private void modifyUserInfo(File file){
        // A null file, as when the picked image was not compressed, sends no request.
        if (file!=null){
            mApiHelper.modifyUserInfo(GlobalFun.getUserId(),userName,file)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            // onSuccess still checks isSuccess and shows a toast for either
                            // outcome.
                            if (data.isSuccess()){
                                ToastUtils.showShort("修改成功");
                            }else {
                                ToastUtils.showShort("修改失败");
                            }
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            ToastUtils.showLong(e.getMessage());
                        }

                        @Override
                        public void onFinish() {

                        }
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                // Code 10 is the SetNameActivity request; the returned name updates both the label
                // and userName.
                String name = intent.getExtras().getString("name");
                tvName.setText(name);
                userName = name;
                break;

            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                File file = null;
                // Only the compressed copy is shown and uploaded. The picker asks for compression
                // and for exactly one image, since both maxSelectNum and minSelectNum are 1.
                if (selectList.get(0).isCompressed()) {
                    Glide.with(this).load(selectList.get(0).getCompressPath()).apply(OptionsUtils.circleCrop())
                            .into(ivMyPicture);
                    file = new File(selectList.get(0).getCompressPath());

                }
                modifyUserInfo(file);

                break;
        }
    }

    /**
     * One handler for all seven ids; the switch on the view id picks the action.
     */
    @OnClick({R.id.ll_name, R.id.ll_about_us, R.id.ll_modify_password, R.id.ll_chear_cache, R.id.tv_log_out
            , R.id.iv_back_s, R.id.iv_my_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                Bundle bundle = new Bundle();
                // The current label text is passed so SetNameActivity can start from it.
                bundle.putString("name", tvName.getText().toString());
                ActivityUtils.startActivityForResult(this, SetNameActivity.class, 10, bundle);
                break;
            case R.id.ll_about_us:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.ll_modify_password:
                ActivityUtils.startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.ll_chear_cache:
                DialogUtils.createDialog(this, "确定删除所有缓存？", (dialog, which) -> {
                    try {
                        // Clears the spAddress preferences, the internal cache and the files under
                        // GlobalFun.sCachePath, then shows 0KB. An exception at any step is logged
                        // and the remaining steps, including the label update, do not run.
                        SPUtils.getInstance("spAddress").clear();
                        FileCacheUtils.cleanInternalCache(this);
                        FileCacheUtils.deleteFolderFile(GlobalFun.sCachePath, true);
                        tvCache.setText("0KB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, null).show();
                break;
            case R.id.tv_log_out:
                DialogUtils.createDialog(this, "是否退出登录？", (dialog, which) -> {
                    // Logs out of the IM SDK with no callback, clears the app login and posts
                    // LoginStateEvent(false) to EventBus subscribers, then closes this screen.
                    TIMManager.getInstance().logout(null);
                    GlobalFun.logout();
                    EventBus.getDefault().post(new LoginStateEvent(false));
                    finish();
                }, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
                break;
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.iv_my_picture:
                // Opens a single-image gallery pick with camera, square crop and compression at
                // quality 80; the result comes back under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .cameraFileName("")
                        .selectionMode(1)
                        .isSingleDirectReturn(false)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(188);
                break;
        }
    }
}
