/*
 * Serves the search screen of an IMeView: running a keyword search, following or unfollowing a
 * user, and liking a post. Every method echoes its flag to response along with the raw BaseBean
 * and sends errors to showError, so the view routes replies by flag.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class SearchPresenter extends BasePresenter<IMeView> {
    public SearchPresenter(IMeView iBaseView) {
        super(iBaseView);
    }

    /**
     * page and type are sent unchanged, so the caller does the paging and the view gets each page
     * through response.
     */
    public void homeSearch(int flag, int page, int type, String keyWord, String token) {
        // keyWord is sent as given, with no trimming or empty check here, so an empty keyword
        // still makes a request.
        addDisposable(apiServer.homeSearch(page, type, keyWord, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void followOther(int flag, int userId, String token) {
        // followOther and cancelFollowOther take the same arguments and differ only in the
        // endpoint, so distinct flags are what let the view tell their replies apart.
        addDisposable(apiServer.followOther(userId, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void cancelFollowOther(int flag, int userId, String token) {
        addDisposable(apiServer.cancelFollowOther(userId, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void dyZan(int flag, int id, String token) {
        // Makes the same zanDy request as OthersPresenter.dyZan, but reports to an IMeView.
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
