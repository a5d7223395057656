package com.cn.solvano.event;

/**
 * The WeChat pay result: code is BaseResp.errCode (0 success, -1 error, -2 cancelled).
 */
public class WxEvent {

    /**
     * Only 0 is success; -2 is the user's own cancel.
     */
    private int code;

    public WxEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
