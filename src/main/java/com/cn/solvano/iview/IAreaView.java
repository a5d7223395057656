/*
 * View callback that receives an area list tagged with the caller's flag.
 */
package com.cn.solvano.iview;

import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.ui.base.BaseView;

import java.util.List;

public interface IAreaView extends BaseView {
    void responseArea(int flag, List<AreaBean>area);

}
