/*
 * Generic callback: results arrive as a raw BaseBean, told apart by the caller-chosen flag.
 */
package com.cn.solvano.iview;

import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseView;

public interface IOtherView extends BaseView {
    void response(int flag, BaseBean bean);
}
