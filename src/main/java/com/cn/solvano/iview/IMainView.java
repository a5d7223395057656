/*
 * Receives two typed lists, pet categories and pet choices, with no flag to tell calls apart.
 */
package com.cn.solvano.iview;

import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;
import com.cn.solvano.ui.base.BaseView;

import java.util.List;

public interface IMainView extends BaseView {
    void petCategoryList(List<PetCategoryBean>data);
    void petChooseList(List<PetChooseBean>data);
}
