/*
 * Shows a dialog saying the account has signed in on another device, and on creation broadcasts a
 * logged-out LoginStateEvent. It then listens for LoginStateEvent on the main thread and opens
 * MainActivity when a logged-in event arrives, for example after tv_ok has opened LoginActivity.
 * Touches outside do not close it; cancel does.
 */
package com.tl.mailaimai.ui.common;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.LoginStateEvent;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineDialogActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvMessage;
    TextView tvCancel;
    TextView tvOk;
    private String TAG = getClass().getSimpleName();

    @Override
    protected int getLayout() {
        return R.layout.activity_offline_dialog;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // Only the cancel button closes it.
        setFinishOnTouchOutside(false);
        tvTitle.setText("通知");
        tvMessage.setText("您的账号已在其他设备登录，是否立即重新登录！");
        // Posted before register, so this activity does not receive its own logged-out event.
        EventBus.getDefault().post(new LoginStateEvent(false));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching this activity once it is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent loginStateEvent) {
        if (loginStateEvent.isLogin()) {
            ActivityUtils.startActivity(MainActivity.class);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                ActivityUtils.startActivity(LoginActivity.class);
                break;
        }
    }
}
