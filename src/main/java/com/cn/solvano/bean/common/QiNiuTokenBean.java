package com.cn.solvano.bean.common;

/**
 * Upload token issued by api/qiniu/token.
 */
public class QiNiuTokenBean {

    /**
     * There is no setter; the value is read as received and may be null.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
