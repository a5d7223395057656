/*
 * Keeps one PetCategoryBean in a lazily created shared instance that any code can reach through
 * getInstance. getBean returns null until setBean runs, and after that it returns the last bean
 * set.
 */
package com.cn.solvano.ui.help;

import com.cn.solvano.bean.main.PetCategoryBean;

public class PetHelper {

    private static PetHelper instance;

    public PetHelper() {
    }

    public static PetHelper getInstance() {
        if (instance == null) {
            synchronized (PetHelper.class) {
                if (instance == null) {
                    instance = new PetHelper();
                }
            }
        }
        return instance;
    }

    private PetCategoryBean bean ;

    public PetCategoryBean getBean() {
        return bean;
    }

    public void setBean(PetCategoryBean bean) {
        this.bean = bean;
    }
}
