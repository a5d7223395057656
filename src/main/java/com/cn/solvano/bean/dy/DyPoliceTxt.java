/*
 * Pairs a report reason's fixed text with a selection state that can change, so chips are toggled
 * in place.
 */
package com.cn.solvano.bean.dy;

/**
 * One report reason chip; state 0 is unselected.
 */
public class DyPoliceTxt {

    private String content;
    private int state;

    public DyPoliceTxt(String content, int state) {
        this.content = content;
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    /**
     * Only state is writable; content is fixed at construction.
     */
    public void setState(int state) {
        this.state = state;
    }
}
