/*
 * Issues the user's social and profile requests (follows, fans, blacklist, profile fetch and edit,
 * posts, likes, account binding, password change and unfinished-order count) through apiServer and
 * reports to an IMeView. Each method passes its arguments to one apiServer call inside a
 * BaseObserver built with the view and true, registered through addDisposable. Success hands the
 * BaseBean and the caller's flag to baseView.response, and failure hands only the message to
 * showError. Nothing is stored between calls, so flag values are the view's only way to match
 * replies to requests.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * Uses the same IMeView as StorePresenter, so one view type can receive both families of replies
 * through response.
 */
public class TMePresenter extends BasePresenter<IMeView> {


    public TMePresenter(IMeView baseView) {
        super(baseView);
    }

    /**
     * 获取我的关注
     */
    public void getMyFocus(final int flag, int page, String token) {

        // page comes before token here, and both go straight to apiServer. No paging state is
        // kept, so the caller tracks which page comes next.
        addDisposable(apiServer.myFocusList(page, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * 获取我的粉丝
     */
    public void getMyFans(final int flag, int page, String token) {

        // Same shape as getMyFocus but a different apiServer method, so the replies differ only by
        // the flag the caller passes.
        addDisposable(apiServer.myFansList(page, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * 获取我的黑名单
     *
     * @param flag
     * @param page
     * @param token
     */
    public void getMyBlackList(final int flag, int page, String token) {

        // page is forwarded as given. Entries in the returned list are removed through
        // removeBlacklist with their id.
        addDisposable(apiServer.myBlackList(page, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }


    /**
     * 移除黑名单
     */
    public void removeBlacklist(final int flag, int id, String token) {

        // id is handed to apiServer unchecked. The presenter does not refresh the blacklist after
        // success, which leaves that to the view.
        addDisposable(apiServer.removeBlacklist(id, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }


    /**
     * 获取个人信息(别人
     */
    public void getUserInfo(final int flag, int userId, String token) {

        // This overload takes userId and asks apiServer.mePersonalInfo. The token-only overload
        // below asks myCenterInfo instead.
        addDisposable(apiServer.mePersonalInfo(userId, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * 我的页面，获取用户信息
     */
    public void getUserInfo(final int flag, String token) {

        // Both overloads share a name, so the compiler picks one by its arguments: (flag, token)
        // lands here and (flag, userId, token) lands above.
        addDisposable(apiServer.myCenterInfo(token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * 获取我的动态
     */
    public void getMyDy(final int flag, int page, int uid, String token) {
        // Sends page, uid and token in that order.
        addDisposable(apiServer.meMyDy(page, uid, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 关注
     */
    public void followOther(final int flag, int userId, String token) {

        // followOther and cancelFollowOther take the same userId and token and differ only in the
        // apiServer method, so the view must pick the one matching the current state.
        addDisposable(apiServer.followOther(userId, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 取消关注
     */
    public void cancelFollowOther(final int flag, int userId, String token) {

        addDisposable(apiServer.cancelFollowOther(userId, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 修改资料
     */
    public void updateUserInfo(final int flag, String nickname, String avatar, Integer sex,
                               String birthday, String signature, Integer province,
                               Integer city, Integer area, String token) {
        // All nine values go through in declared order. The boxed Integers sex, province, city and
        // area are passed with no null check.
        addDisposable(apiServer.meUpdateInfo(nickname, avatar, sex, birthday, signature,
                province, city, area, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }


    /**
     * 喜欢宠物
     */
    public void meLikePet(final int flag, int petId, String token) {
        addDisposable(apiServer.meLikePet(petId, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 微信解绑
     */
    public void wxUnbind(final int flag, String token) {
        addDisposable(apiServer.wxUnbind(token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 微信绑定
     */
    public void wxBind(final int flag, String code, String state, String token) {
        // code, state and token are forwarded in that order, with no check of state before
        // sending.
        addDisposable(apiServer.wxBind(code, state, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Takes token second but passes it last, after oldPassword, newPassword and confirmPassword.
     * Nothing here checks that newPassword equals confirmPassword.
     */
    public void accountUpdatePwd(final int flag, String token, String oldPassword, String newPassword, String confirmPassword) {
        addDisposable(apiServer.accountUpdatePwd(oldPassword, newPassword, confirmPassword, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 点赞动态
     *
     * @param flag
     * @param dyId
     */
    public void dyZan(final int flag, int dyId, String token) {
        // The view learns the outcome only through response, and no like state is kept here.
        addDisposable(apiServer.zanDy(dyId, token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 查询未完成 订单数量
     */
    public void getOrderNoticeNum(final int flag, String token) {
        // Only the token is sent, and the count comes back inside the BaseBean unread.
        addDisposable(apiServer.orderNum(token), new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean bean) {
                baseView.response(flag, bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
