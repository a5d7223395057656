package com.cn.solvano.event;

/**
 * Tells the breed menu what to do: "1" resets the sub-breed selection, "2" only redraws the list.
 */
public class MenuEvent {

    /**
     * Compare with equals. Only "1" and "2" have a meaning here.
     */
    private String flag;

    public MenuEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
