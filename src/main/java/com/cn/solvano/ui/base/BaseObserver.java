/*
 * Adapts an RxJava observer to presenter callbacks: onSuccess for each value and onError with a
 * message for the user. When isShowDialog is set and a view exists, loading starts in onStart and
 * closes in onComplete or onError, so onSuccess runs while the dialog is still showing.
 */
package com.cn.solvano.ui.base;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Shows the view's loading state while the request runs (when asked to) and turns every failure
 * into one message for onError.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    protected BaseView view;
    private boolean isShowDialog;

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        if (view != null && isShowDialog) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        String msg;
        // BaseException is tested first because it is an IOException that carries the server's own
        // message; an HTTP failure shows its status, so a 404 reads 网络错误(404).
        if (e instanceof BaseException) {
            msg = e.getMessage();
        } else if (e instanceof HttpException) {
            msg = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else {
            msg = "请求失败";
        }
        onError(msg);
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
