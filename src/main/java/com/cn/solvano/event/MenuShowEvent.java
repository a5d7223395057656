package com.cn.solvano.event;

import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;

import java.util.ArrayList;

/**
 * Carries the filter groups and the breed list chosen in the side menu to the nearby pets page.
 */
public class MenuShowEvent {

    /**
     * MainActivity passes its own list, not a copy, so later state changes in it show through to
     * receivers.
     */
    private ArrayList<PetChooseBean> mList;
    private ArrayList<PetCategoryBean> petCategoryBeans;

    public MenuShowEvent(ArrayList<PetChooseBean> mList, ArrayList<PetCategoryBean> petCategoryBeans) {
        this.mList = mList;
        this.petCategoryBeans = petCategoryBeans;
    }

    public ArrayList<PetChooseBean> getmList() {
        return mList;
    }

    public ArrayList<PetCategoryBean> getPetCategoryBeans() {
        return petCategoryBeans;
    }
}
