/*
 * RxJava Observer for BaseBean responses. Each emission is routed to onSuccess or onFailed by the
 * bean's success flag. Both failed results and stream errors become an ApiException through
 * ExceptionHandle, and its message is toasted before onFailed runs. onStart runs at subscription.
 * onFinish runs on completion only when the last bean received was successful.
 */
package com.tl.mailaimai.rx;

import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.net.exception.ExceptionHandle;
import com.tl.mailaimai.net.exception.ServerException;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 请求基类 使用者不用关心错信息
 */
public abstract class BaseObserver<T extends BaseBean> implements Observer<T> {
    /**
     * The last bean received. onComplete reads it to decide whether to call onFinish.
     */
    private T mT;

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }


    public void onStart() {

    }

    @Override
    public void onNext(@NonNull T mT) {
        this.mT = mT;
        if (mT.isSuccess()) {
            onSuccess(mT);

        } else {

            // Wrapping the result code and note in a ServerException makes ExceptionHandle return
            // them as the exception's code and message.
            ApiException exception = ExceptionHandle.handleException(new ServerException(mT.getResult(), mT.getResultNote()));
            if (exception.getMessage() != null) {
                ToastUtils.showShort(exception.getMessage());
            }
            onFailed(exception);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ExceptionHandle.handleException(e);
        if (exception.getMessage() != null) {
            ToastUtils.showShort(exception.getMessage());
        }
        onFailed(exception);
    }

    @Override
    public void onComplete() {
        // mT is null if nothing was emitted, so a stream that completes empty never reaches
        // onFinish.
        if (mT != null && mT.isSuccess()) {
            onFinish();
        }

    }

    public abstract void onSuccess(T mT);

    public abstract void onFailed(ApiException e);

    public abstract void onFinish();
}
