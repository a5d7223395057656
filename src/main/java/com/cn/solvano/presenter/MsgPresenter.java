/*
 * Fetches one page of message entries for an IMeView and returns the raw BaseBean through
 * response.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class MsgPresenter extends BasePresenter<IMeView> {

    public MsgPresenter(IMeView iBaseView) {
        super(iBaseView);
    }

    /**
     * flag is never sent to the server; it is echoed to response so the view can match the reply
     * to its request.
     */
    public void getMsgList(int flag, String type, String token, int page) {
        addDisposable(apiServer.msgZanCommentsList(type, token, page), new BaseObserver<BaseBean>(baseView, true) {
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
