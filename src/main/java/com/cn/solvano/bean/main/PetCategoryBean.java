package com.cn.solvano.bean.main;

import java.io.Serializable;

/**
 * A pet breed from api/filters/petCate. pid is the parent category (the pet kind). state is
 * local only: 1 when the breed is checked in the filter menu.
 */
public class PetCategoryBean implements Serializable {

    private int id;
    /**
     * Groups breeds under their pet kind; breeds with the same pid belong together.
     */
    private int pid;
    private String icon;
    private String title;
    /**
     * Not from the server: starts at 0 and changes only in the filter menu.
     */
    private int state;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
