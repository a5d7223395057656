/*
 * Fetches topic headers, topic post lists and topic search results, and sends post likes, through
 * apiServer, reporting to an IMeView. Each method forwards its arguments in declared order to one
 * apiServer call wrapped in a BaseObserver with the view, and registers it with addDisposable.
 * Success goes to response with the caller's flag, and failure goes to showError with the message
 * alone.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.iview.IMeView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;

public class TopicPresenter extends BasePresenter<IMeView> {
    public TopicPresenter(IMeView baseView) {
        super(baseView);
    }


    /**
     * 话题界面，获取头部信息
     *
     * @param flag
     */
    public void getTopicHeadInfo(final int flag, String topic) {
        // topic is sent without a token, so this header request carries no user identity.
        addDisposable(apiServer.topicHeadInfo(topic), new BaseObserver<BaseBean>(baseView, true) {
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
     * 获取话题列表
     *
     * @param flag
     * @param topic
     * @param pageNo
     */
    public void getTopicList(final int flag, String topic, String type, int pageNo, String token) {
        // Forwards topic, type, pageNo and token in that order, and pageNo is not advanced here.
        addDisposable(apiServer.topicQueryList(topic, type, pageNo, token), new BaseObserver<BaseBean>(baseView, true) {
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
     * 话题搜索
     */
    public void doSearch(final int flag, String name) {
        // name is sent as given, and empty input is not filtered before the request.
        addDisposable(apiServer.topicSearch(name), new BaseObserver<BaseBean>(baseView, true) {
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
     * 点赞动态
     *
     * @param flag
     * @param dyId
     */
    public void dyZan(final int flag, int dyId, String token) {
        // Same apiServer.zanDy call and callbacks as dyZan in TMePresenter.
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


}
