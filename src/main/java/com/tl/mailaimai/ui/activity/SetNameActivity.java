/*
 * Lets the user change the nickname: the field is prefilled from the starting intent, the save
 * button checks the trimmed text, and modifyUserInfo sends it with the current user id. Only the
 * server's success callback sets the result and finishes the screen.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the nickname. Starts with the "name" extra; once the server saves the new name it is
 * returned with RESULT_OK under the extra "name".
 */
public class SetNameActivity extends BaseActivity {

    private EditText etName;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_name;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "修改昵称";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        etName = findViewById(R.id.et_name);
        // Without extras the field starts empty; with extras but no "name" key, getString gives
        // null and the field also shows nothing.
        if (getIntent().getExtras() != null) {
            etName.setText(getIntent().getExtras().getString("name"));
            // Puts the cursor after the prefilled text, for example at index 4 for a
            // four-character name.
            etName.setSelection(etName.getText().length());
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimming turns "   " into "", which the empty check rejects, and sends "  ab " as
            // "ab".
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("昵称不能为空");
                return;
            }
            modifyUserInfo(name);
        });
    }

    private void modifyUserInfo(String name) {
        mApiHelper.modifyUserInfo(GlobalFun.getUserId(), name)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("修改成功");
                        Intent data = new Intent();
                        // The returned name is the trimmed text that was sent, not a value read
                        // back from the server.
                        data.putExtra("name", name);
                        // If the request fails or the user leaves first, no result is set, so the
                        // caller receives RESULT_CANCELED.
                        setResult(RESULT_OK, data);
                        finish();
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
