/*
 * Loads the home screen's lists: two filtered searches that take lat and lng, recommendations,
 * follow suggestions and followed users' items; it also sends item likes. Results go to
 * IHomeView.response with the caller's flag, except follow suggestions, which are unpacked into a
 * FocusUser list for focusUser. Errors go to showError. Every call passes true as the observer's
 * second argument.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.iview.IHomeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(IHomeView baseView) {
        super(baseView);
    }

    /**
     * sterilize, cate and the other filter values may be null, and they are passed through to the
     * service unchanged.
     */
    public void playTogether(final int flag, int page, double lat, double lng, String sex, Integer sterilize, String status, Integer cate, String breed, String sort) {
        // The nine values go to homePlayTogether in the same order they arrive here, with lat
        // before lng.
        addDisposable(apiServer.homePlayTogether(page, lat, lng, sex, sterilize, status, cate, breed, sort), new BaseObserver<BaseBean>(baseView, true) {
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
     * recommend is a String forwarded unchanged, with page first and token last.
     */
    public void getRecommend(final int flag, int page, String recommend, String token) {
        addDisposable(apiServer.mainRecommend(page, recommend, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * Sends the fixed value 10 with the real token, then casts data to List<FocusUser> and
     * delivers it through focusUser rather than response.
     */
    public void getFocusPerson(final int flag, int page, String token) {
        addDisposable(apiServer.mainRecommendFocus(page, 10, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean message) {
                List<FocusUser> users = (List<FocusUser>) message.getData();
                baseView.focusUser(flag, users);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Only page and token are sent to mainFocusFollows, so no filter applies.
     */
    public void getFocusDy(final int flag, int page, String token) {
        addDisposable(apiServer.mainFocusFollows(page, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * Same request and handling as DyPresenter.dyZan.
     */
    public void dyZan(final int flag, int dyId, String token) {
        addDisposable(apiServer.zanDy(dyId, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * Takes the same ten parameters in the same order as playTogether but sends them to
     * homeNearbyPerson instead, and the null-filter rule above holds here too.
     */
    public void homeNearbyPerson(final int flag, int page, double lat, double lng, String sex, Integer sterilize, String status, Integer cate, String breed, String sort) {
        addDisposable(apiServer.homeNearbyPerson(page, lat, lng, sex, sterilize, status, cate, breed, sort), new BaseObserver<BaseBean>(baseView, true) {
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
