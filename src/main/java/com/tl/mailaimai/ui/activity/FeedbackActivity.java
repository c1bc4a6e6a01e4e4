/*
 * Feedback form. Clicking the submit text trims the title and content fields, and if either is
 * empty it shows a toast and stops; otherwise it calls feedBack. feedBack posts the user id, title
 * and content on an IO thread and handles the result on the main thread, tied to the activity's
 * lifecycle. On success it shows a toast and closes the screen.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.tv_submission)
    TextView tvSubmission;
    /**
     * Set by onViewClicked just before feedBack runs, so the request sends the values that were
     * checked on that click.
     */
    private String fdTitle, fdContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "意见反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to white and switches it to light mode, in which Android draws dark
        // status icons so they stay visible.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    private void feedBack() {
        mApiHelper.feedBack(GlobalFun.getUserId(), fdTitle, fdContent)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("提交成功");
                        // The screen closes only on success. After a failure the form stays open
                        // and keeps its text.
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

    @OnClick(R.id.tv_submission)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submission:
                // Because of the trim, a title made only of spaces counts as empty and is
                // rejected.
                fdTitle = etTitle.getText().toString().trim();
                fdContent = etContext.getText().toString().trim();
                if (TextUtils.isEmpty(fdTitle)){
                    ToastUtils.showShort("标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(fdContent)){
                    ToastUtils.showShort("内容不能为空");
                    return;
                }
                feedBack();
                break;
        }
    }
}
