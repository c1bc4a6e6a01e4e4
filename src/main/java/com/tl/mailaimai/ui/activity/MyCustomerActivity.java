/*
 * Offers three customer-service routes from one screen: opening the dialer with a number kept in
 * shared preferences, starting a one-to-one IM chat, or going to FeedbackActivity. Every route
 * starts in onViewClicked, which dispatches on the clicked view's id. The chat route first asks
 * the server for the service account's id and name, and opens the chat only when that request
 * succeeds.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.RectokenKeFuInfoBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Customer service: phone the service number stored from getMineInfo ("custSerPhone"), chat with
 * the platform's service account, or leave feedback.
 */
public class MyCustomerActivity extends BaseActivity {

    @BindView(R.id.iv_back_s)
    ImageView ivBack;
    @BindView(R.id.fl_call)
    FrameLayout flCall;
    @BindView(R.id.fl_online)
    FrameLayout flOnline;
    @BindView(R.id.fl_feedback)
    FrameLayout flFeedback;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected CharSequence getTitleContent() {
        // Returns no title text; the layout supplies its own back button, iv_back_s, which
        // onViewClicked closes with finish().
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @OnClick({R.id.iv_back_s, R.id.fl_call, R.id.fl_online, R.id.fl_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.fl_call:
                // The number is read at tap time, so it reflects whatever "custSerPhone" holds at
                // that moment; a missing or empty value shows a toast and opens no dialer.
                String phone = SPStaticUtils.getString("custSerPhone");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("暂无客服电话");
                    return;
                }
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.fl_online:
                // Each tap sends a fresh request; the account id is not cached between taps.
                getRectokenInfoKefu();
                break;
            case R.id.fl_feedback:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
        }
    }

    /**
     * Asks for the service account's IM id, then opens a one-to-one chat with it.
     */
    private void getRectokenInfoKefu() {
        // bindToLifecycle disposes the request when the activity's lifecycle ends, so a late
        // response does not open a chat from a closed screen; the request runs on the io scheduler
        // and the callbacks on the main thread, where starting an activity belongs.
        mApiHelper.getRectokenInfoKefu()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenKeFuInfoBean>() {
                    @Override
                    public void onSuccess(RectokenKeFuInfoBean bean) {
                        ChatInfo chatInfo = new ChatInfo();
                        // The server's userId becomes the IM conversation id and the C2C type
                        // makes it a one-to-one chat; nickName is only the display name.
                        chatInfo.setId(bean.getUserId());
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setChatName(bean.getNickName());
                        ActivityUtils.startChatActivity(MyCustomerActivity.this, chatInfo);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
