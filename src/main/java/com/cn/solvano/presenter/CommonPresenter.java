/*
 * Groups app-wide requests: version check, feedback, location update, message notice and ads. Each
 * result goes to IMeView.response with the caller's flag, and each failure goes to showError. The
 * methods differ only in the endpoint and in the second BaseObserver argument.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class CommonPresenter extends BasePresenter<IMeView> {

    public CommonPresenter(IMeView baseView) {
        super(baseView);
    }

    /**
     * isLoading is the only observer argument in this class that the caller sets; every other
     * method fixes it.
     */
    public void getNewVersion(final int flag, String versionName, int platform, boolean isLoading) {
        addDisposable(apiServer.checkVersion(versionName, platform), new BaseObserver<BaseBean>(baseView, isLoading) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag, message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Needs the user's token; content is sent as given, with no length or empty check here.
     */
    public void commitOpinion(final int flag, String token, String content) {
        addDisposable(apiServer.commitOpinion(token, content), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag, message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Passes false to the observer, as getMsgNotice and getNewAds also do; latitude goes before
     * longitude, matching this method's own order.
     */
    public void updateUserLatLng(final int flag, double latitude, double longitude, String token) {
        addDisposable(apiServer.updateUserAddr(latitude, longitude, token), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag, message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Token is the only argument, and the result comes back unparsed.
     */
    public void getMsgNotice(final int flag, String token) {
        addDisposable(apiServer.mainMsgNotice(token), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag, message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Same shape as getMsgNotice, sent to the mainNewAds endpoint.
     */
    public void getNewAds(final int flag, String token) {
        addDisposable(apiServer.mainNewAds(token), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag, message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * adId goes first and token last to mainNewAdsPay; like commitOpinion, this passes true to the
     * observer.
     */
    public void getNewPay(final int flag, int adId, String token) {
        addDisposable(apiServer.mainNewAdsPay(adId, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag, message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
