package com.cn.solvano.presenter;

import com.cn.solvano.iview.IPetView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * Each method sends flag back unchanged through response, so one IPetView callback can tell the
 * requests apart.
 */
public class PetPresenter extends BasePresenter<IPetView> {
    public PetPresenter(IPetView iBaseView) {
        super(iBaseView);
    }

    /**
     * Gender, status and the other option lists take no token, while cut and vaccine take an
     * authorization string.
     */
    public void getPetGender(int flag) {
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

    public void getPetCut(int flag, String authorization) {
        addDisposable(apiServer.petCut(authorization), new BaseObserver<BaseBean>(baseView, true) {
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

    public void getPetVaccine(int flag, String authorization) {
        addDisposable(apiServer.petVaccine(authorization), new BaseObserver<BaseBean>(baseView, true) {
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
     * Here authorization is an int, unlike the String authorization passed to petCut and
     * petVaccine.
     */
    public void getPetInfo(int flag, int authorization, String token) {
        addDisposable(apiServer.getPetInfo(authorization, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * Arguments go to petAddNew in exactly this order; most are ints, so swapping two of them
     * still compiles but sends the wrong values.
     */
    public void petAddNew(int flag, String avatar, String name, String nickName, String describe, int sexId, int petId, int cutId, int statusId, int vaccineId, String authorization) {
        addDisposable(apiServer.petAddNew(avatar, name, nickName, describe, sexId, petId, cutId, statusId, vaccineId, authorization), new BaseObserver<BaseBean>(baseView, true) {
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
     * This overload sends recipientsName and address through petEditInfoStr; the overload below
     * sends paytype and alipayAccount.
     */
    public void petEditInfo(int flag, int authorization, String token, String recipientsName, String address) {
        addDisposable(apiServer.petEditInfoStr(authorization, token, recipientsName, address), new BaseObserver<BaseBean>(baseView, true) {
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
     * Only the int type of paytype tells this overload apart from the one above, so the third
     * value picks the endpoint.
     */
    public void petEditInfo(int flag, int authorization, String token, int paytype, String alipayAccount) {
        addDisposable(apiServer.petEditInfoInt(authorization, token, paytype, alipayAccount), new BaseObserver<BaseBean>(baseView, true) {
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
     * tokenId fills the token position that the other calls name token.
     */
    public void petDelete(int flag, int authorization, String tokenId) {
        addDisposable(apiServer.petDelete(authorization, tokenId), new BaseObserver<BaseBean>(baseView, true) {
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

    public void petList(int flag, String authorization) {
        addDisposable(apiServer.myPetList(authorization), new BaseObserver<BaseBean>(baseView, true) {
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
