/*
 * Sends requests about Dy items and their comments, plus search, publishing, reports, follows and
 * a Qiniu token. Each method hands an apiServer call to addDisposable and forwards the raw
 * BaseBean to IMeView.response with the caller's flag, or the error text to showError.
 * dySearchTopic, getFocusPerson and dySearchUser pass false as the observer's second argument, and
 * every other method passes true.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class DyPresenter extends BasePresenter<IMeView> {
    public DyPresenter(IMeView baseView) {
        super(baseView);
    }

    /**
     * Fetches one item by dyId; token goes last, as in every token-taking call in this class.
     */
    public void getDyDetailById(final int flag, int dyId, String token) {
        addDisposable(apiServer.dyDetail(dyId, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * commentId is an Integer, so null may be passed through to the service unchanged.
     */
    public void getDyCommendList(final int flag, int dyId, Integer commentId, int page, String token) {
        // page is passed straight through, and no fixed extra value is sent, unlike
        // getFocusPerson.
        addDisposable(apiServer.dyCommentList(dyId, commentId, page, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * replyId is an Integer and photo a String, and both pass through unchanged, so either may be
     * null.
     */
    public void sendComments(final int flag, int id, String content, String photo, Integer replyId, String token) {
        addDisposable(apiServer.sendComments(id, content, photo, replyId, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * Sends commentId to dyZanComments; dyZan does the same for a whole item through zanDy.
     */
    public void clickZanComments(final int flag, int commentId, String token) {
        addDisposable(apiServer.dyZanComments(commentId, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * keyword is sent unchanged and needs no token; the observer gets false.
     */
    public void dySearchTopic(final int flag, String keyword) {
        addDisposable(apiServer.dySearchTopic(keyword), new BaseObserver<BaseBean>(baseView, false) {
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
     * Passes the fixed value 10 and a null token to mainRecommendFocus, while
     * HomePresenter.getFocusPerson sends the real token and unpacks a typed list.
     */
    public void getFocusPerson(final int flag, int page) {
        addDisposable(apiServer.mainRecommendFocus(page, 10, null), new BaseObserver<BaseBean>(baseView, false) {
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
     * Reuses homeSearch with both leading arguments fixed at 1, followed by the caller's keyword
     * and token.
     */
    public void dySearchUser(final int flag, String keyword, String token) {
        addDisposable(apiServer.homeSearch(1, 1, keyword, token), new BaseObserver<BaseBean>(baseView, false) {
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
     * dyPublishDy receives lng before lat, the reverse of this method's parameter order, so keep
     * that order when editing either side.
     */
    public void dyPublish(final int flag, String content, int type, String picList, String address, String user, double lat, double lng, String token) {
        addDisposable(apiServer.dyPublishDy(content, type, picList, address, user, lng, lat, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * Same request and handling as HomePresenter.dyZan.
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
     * type is forwarded to getQiniuToken; no user token is sent.
     */
    public void getQiniuToken(final int flag, String type) {
        addDisposable(apiServer.getQiniuToken(type), new BaseObserver<BaseBean>(baseView, true) {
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
     * dyPolice and userPolice take the same report fields and differ only in whether dyId or
     * userId is sent, and in the endpoint.
     */
    public void dyPolice(final int flag, int dyId, String cate, String content, String pics, String token) {
        addDisposable(apiServer.dyToPolice(dyId, cate, content, pics, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void userPolice(final int flag, int userId, String cate, String content, String pics, String token) {
        addDisposable(apiServer.userToPolice(userId, cate, content, pics, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * followOther and cancelFollowOther send the same id and token to separate endpoints, so the
     * view needs distinct flags to tell the results apart.
     */
    public void followOther(final int flag, int id, String token) {
        addDisposable(apiServer.followOther(id, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void cancelFollowOther(final int flag, int id, String token) {
        addDisposable(apiServer.cancelFollowOther(id, token), new BaseObserver<BaseBean>(baseView, true) {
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
