/*
 * Receives the ads response as a raw BaseBean; no flag is passed.
 */
package com.cn.solvano.iview;

import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseView;

public interface ISplashView extends BaseView {
    void adsList(BaseBean message);
}
