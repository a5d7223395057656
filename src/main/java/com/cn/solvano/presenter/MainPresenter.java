/*
 * Loads the home screen's pet choices and the categories under one pet type, passing each list to
 * an IMainView and any error to showError.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMainView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

import java.util.List;

public class MainPresenter extends BasePresenter<IMainView> {

    public MainPresenter(IMainView iBaseView) {
        super(iBaseView);
    }

    public void mainChoose() {
        addDisposable(apiServer.mainChoose(), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // getData is cast to a raw List with no element check, so a body that is not a
                // list throws ClassCastException here.
                baseView.petChooseList((List) baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getPetCategory(int petTypeId) {
        // petTypeId is sent unchanged; this request passes true to BaseObserver, unlike
        // mainChoose, which passes false.
        addDisposable(apiServer.mainPetCategory(petTypeId), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.petCategoryList((List) baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
