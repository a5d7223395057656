/*
 * Fetches areas under a parent id and hands them to an IAreaView as a typed list.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.iview.IAreaView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

import java.util.List;

public class AreaPresenter extends BasePresenter<IAreaView> {
    public AreaPresenter(IAreaView baseView) {
        super(baseView);
    }
    public void getAreaList(final int flag,int parentId){
        addDisposable(apiServer.getArea(parentId), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                // Unlike the other presenters, this one unwraps the data payload and casts it, so
                // the view receives List<AreaBean> with the caller's flag rather than the
                // BaseBean.
                List<AreaBean> area= (List<AreaBean>) message.getData();
                baseView.responseArea(flag,area);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
