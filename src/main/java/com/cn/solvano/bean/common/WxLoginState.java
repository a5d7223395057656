package com.cn.solvano.bean.common;

/**
 * Result of api/options/common: the state sent with the WeChat auth request.
 */
public class WxLoginState {

    /**
     * Read-only; null when the response carries no state.
     */
    private String state;

    public String getState() {
        return state;
    }
}
