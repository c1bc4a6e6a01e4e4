/*
 * Observer of Boolean permission results. It leaves onNext to subclasses, ignores subscription and
 * completion, and shows a generic error toast if the stream fails.
 */
package com.tl.mailaimai.rx;

import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class PermissionObserver implements Observer<Boolean> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("未知错误");
    }

    @Override
    public void onComplete() {

    }
}
