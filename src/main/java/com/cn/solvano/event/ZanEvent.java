package com.cn.solvano.event;

/**
 * A like state change made on a detail screen. flag 1 means a dynamic; hot is the new state
 * (true liked, false unliked) of the dynamic dyId.
 */
public class ZanEvent {

    /**
     * Check flag before using dyId: the id is a dynamic id only when flag is 1.
     */
    private int flag;
    private int dyId;
    private boolean hot;

    public ZanEvent(int flag, int dyId, boolean hot) {
        this.flag = flag;
        this.dyId = dyId;
        this.hot = hot;
    }

    public int getFlag() {
        return flag;
    }

    public int getDyId() {
        return dyId;
    }

    public boolean isHot() {
        return hot;
    }
}
