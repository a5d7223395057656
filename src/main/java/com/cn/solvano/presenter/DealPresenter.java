/*
 * Loads two texts from the server and hands each to IDealView.getDeal as a String.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IDealView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class DealPresenter extends BasePresenter<IDealView> {
    public DealPresenter(IDealView baseView) {
        super(baseView);
    }
    /**
     * Uses a fixed flag of 1, so the view knows this text came from getUserDeal; data is cast
     * straight to String.
     */
    public void getUserDeal(){
        addDisposable(apiServer.getUserDeal(), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.getDeal(1,(String) message.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Flag 2 marks the getSecretDeal text; neither method takes a flag from the caller.
     */
    public void getSecret(){
        addDisposable(apiServer.getSecretDeal(), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.getDeal(2,(String) message.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
