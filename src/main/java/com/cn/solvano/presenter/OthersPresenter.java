/*
 * Runs profile actions on another user for an IOtherView: loading their info, blacklisting them
 * and liking a post. Each method sends its ids and token to apiServer and returns the raw BaseBean
 * through response together with the caller's flag, which never leaves the device; errors go to
 * showError.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IOtherView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * @Description:个人
 */

public class OthersPresenter extends BasePresenter<IOtherView> {
    public OthersPresenter(IOtherView iBaseView) {
        super(iBaseView);
    }

    /**
     * The uid is sent to mePersonalInfo together with the token.
     */
    public void getUserInfo(int flag, int uid, String token) {
        addDisposable(apiServer.mePersonalInfo(uid, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.response(flag, baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * userId and token go to addToBlacklist; the reply comes back under the caller's flag, so the
     * view can tell it from an info load.
     */
    public void addToBlacklist(int flag, int userId, String token) {
        addDisposable(apiServer.addToBlacklist(userId, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.response(flag, baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Calls zanDy with the post id, the same request that SearchPresenter.dyZan makes.
     */
    public void dyZan(int flag,int id, String token) {
        addDisposable(apiServer.zanDy(id, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.response(flag, baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
