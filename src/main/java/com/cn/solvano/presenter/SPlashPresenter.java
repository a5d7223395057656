/*
 * Asks the server for splash-screen adverts on each getAds call and hands the result to an
 * ISplashView.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.ISplashView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class SPlashPresenter extends BasePresenter<ISplashView> {


    public SPlashPresenter(ISplashView iBaseView) {
        super(iBaseView);
    }

    public void getAds() {
        // The whole BaseBean goes to adsList unwrapped, and this observer gets false as its second
        // argument.
        addDisposable(apiServer.getAds(), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.adsList(baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
