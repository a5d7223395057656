package com.cn.solvano.ui.base;

import com.cn.solvano.http.API;
import com.cn.solvano.http.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the API's observables off the main thread and delivers them on it; every subscription is
 * kept so that detachView cancels what is still running.
 */
public class BasePresenter<V extends BaseView> {

    private CompositeDisposable compositeDisposable;
    public V baseView;
    protected API.WAZApi apiServer = ApiRetrofit.getInstance().getApiService();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public void detachView() {
        // Once disposed, the composite disposes anything added later, so requests made after
        // detachView are cancelled at once.
        baseView = null;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Work runs on the io scheduler and results arrive on the main thread, so observers may
        // touch views.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
