/*
 * Handles the pet record screens for an IPetView: loading the option lists used by the pet form,
 * reading, adding, editing and deleting one pet, and listing the user's pets. Every method takes
 * an int flag that is not sent to the server but handed back with the reply through response, so
 * one view callback can serve all requests and branch on the flag. Each request is registered
 * through addDisposable, and any failure goes to showError without the flag, so the view cannot
 * tell which request failed from the message alone.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IPetView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class PetPresenter extends BasePresenter<IPetView> {
    public PetPresenter(IPetView iBaseView) {
        super(iBaseView);
    }

    /**
     * Gender, status and the other option lists take no token, while cut and vaccine take a
     * token.
     */
    public void getPetGender(int flag) {
        // The result is passed on unwrapped, and the view decodes the option list from the
        // BaseBean.
        addDisposable(apiServer.petGender(), new BaseObserver<BaseBean>(baseView, true) {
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

    public void getPetCut(int flag, String token) {
        // Same shape as getPetGender, except that the token is forwarded to petCut.
        addDisposable(apiServer.petCut(token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void getPetStatus(int flag) {
        addDisposable(apiServer.petStatus(), new BaseObserver<BaseBean>(baseView, true) {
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

    public void getPetVaccine(int flag, String token) {
        // Mirrors getPetCut but calls petVaccine with the same token.
        addDisposable(apiServer.petVaccine(token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void getPetInfo(int flag, int petId, String token) {
        // petId selects the pet, and its data comes back whole in the BaseBean under the given
        // flag.
        addDisposable(apiServer.getPetInfo(petId, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void petAddNew(int flag, String name, String avatar, String sex, String birthday, int status, int cate, int breed, int sterilize, int vaccine, String token) {
        // Forwards the nine form values and the token to petAddNew in the same order as its
        // parameters, with no checks here; name, avatar, sex and birthday go as strings, while
        // status, cate, breed, sterilize and vaccine go as ints.
        addDisposable(apiServer.petAddNew(name, avatar, sex, birthday, status, cate, breed, sterilize, vaccine, token), new BaseObserver<BaseBean>(baseView, true) {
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

    /**
     * This overload sends a String value through petEditInfoStr; the overload below sends an int
     * value.
     */
    public void petEditInfo(int flag, int petId, String type, String value, String token) {
        // type is passed through unchanged; a call whose value argument is a String literal
        // resolves to this overload and reaches petEditInfoStr.
        addDisposable(apiServer.petEditInfoStr(petId, type, value, token), new BaseObserver<BaseBean>(baseView, true) {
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

    /**
     * Only the int type of value tells this overload apart from the one above, so the third
     * value picks the endpoint.
     */
    public void petEditInfo(int flag, int petId, String type, int value, String token) {
        // Passing 2 as value picks this overload and petEditInfoInt, while passing "2" picks the
        // one above and petEditInfoStr.
        addDisposable(apiServer.petEditInfoInt(petId, type, value, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void petDelete(int flag, int petId, String token) {
        // Deletes by petId; the view learns of success only through response with this flag, so
        // any list refresh is left to the caller.
        addDisposable(apiServer.petDelete(petId, token), new BaseObserver<BaseBean>(baseView, true) {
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

    public void petList(int flag, String token) {
        // Sends only the token to myPetList, and the full reply goes to response.
        addDisposable(apiServer.myPetList(token), new BaseObserver<BaseBean>(baseView, true) {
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
