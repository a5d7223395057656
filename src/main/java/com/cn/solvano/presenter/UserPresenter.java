package com.cn.solvano.presenter;

import com.cn.solvano.iview.IUserView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * Follow and like actions for list rows: a success reports the request flag and the row position
 * back through showSuc, so the view updates only that row.
 */
public class UserPresenter extends BasePresenter<IUserView> {

    public UserPresenter(IUserView baseView) {
        super(baseView);
    }

    /**
     * Follows the user uid; position is the row that asked.
     */
    public void followOther(final int flag, int uid, String token, final int position) {
        // position is taken at call time. If the list reloads before the reply, it may point at
        // another row.
        addDisposable(apiServer.followOther(uid, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.showSuc(flag, position);
            }

            @Override
            public void onError(String msg) {
                // Errors carry no flag or position, so the view cannot tell which row failed.
                baseView.showError(msg);
            }
        });
    }

    /**
     * Likes or unlikes (the server toggles) the dynamic id; position is the row that asked.
     */
    public void dyZan(final int flag, int id, String token, final int position) {
        // The server toggles, so the reply says only that the call worked, not the new state. A
        // repeated call undoes the like.
        addDisposable(apiServer.zanDy(id, token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean bean) {
                baseView.showSuc(flag, position);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
