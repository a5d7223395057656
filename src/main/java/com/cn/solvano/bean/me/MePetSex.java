package com.cn.solvano.bean.me;

/**
 * A pet gender option (api/filters/petSex).
 */
public class MePetSex {

    /**
     * This is the only field. A sex option carries no id, just this title.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
