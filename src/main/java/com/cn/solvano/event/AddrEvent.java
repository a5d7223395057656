package com.cn.solvano.event;

/**
 * Posted after an address is added, edited or deleted so the address list reloads; flag 1 is the
 * only value sent.
 */
public class AddrEvent {

    /**
     * Signals only that something changed; it carries no address data.
     */
    private int flag;

    public AddrEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
