package com.cn.solvano.bean.me;

/**
 * A pet vaccine, sterilize or status option (api/filters/petVaccine, petSterilize, petStatus).
 */
public class MePetCut {

    /**
     * id identifies the option; title is only the label shown for it.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
