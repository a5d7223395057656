/*
 * Sends address list, delete, edit and add requests and routes each result to an IMeView. Every
 * method hands an apiServer call to addDisposable with a BaseObserver, forwards the whole BaseBean
 * to response together with the caller's flag, and sends failure text to showError. The flag is
 * only echoed back, so one view can tell which request answered.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class AddrPersenter extends BasePresenter<IMeView> {

    public AddrPersenter(IMeView baseView) {
        super(baseView);
    }
    public void getAddrList(final int flag, String token){
        // All four methods pass true as the observer's second argument, the value that
        // CommonPresenter.getNewVersion fills from its isLoading parameter.
        addDisposable(apiServer.addrList(token), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag,message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Deletes by addrId; the view gets the raw response, not an updated list.
     */
    public void addrDelete(final int flag, int addrId, String token){
        addDisposable(apiServer.addrDelete(addrId,token), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag,message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Takes the same fields as addAddr, with addrId first, so the whole record is sent on every
     * edit.
     */
    public void updateAddr(final int flag, int addrId, String cname, String tel, int provid, int cityid, int areaid, String address, int isDefault, String token){
        addDisposable(apiServer.addrEdit(addrId,cname,tel,provid,cityid,areaid,address,isDefault,token), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag,message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    public void addAddr(final int flag,  String cname, String tel, int provid, int cityid, int areaid, String address, int isDefault, String token){
        addDisposable(apiServer.addrAdd(cname,tel,provid,cityid,areaid,address,isDefault,token), new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean message) {
                baseView.response(flag,message);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
