package com.cn.solvano.bean.common;

import java.io.Serializable;

/**
 * WeChat profile returned by api/weixin/login with code 204 (no phone bound yet). Handed to
 * LoginBangPhoneActivity as the "bean" extra.
 */
public class WxLoginBean1 implements Serializable {

    /**
     * No setters, so the bean reaches LoginBangPhoneActivity unchanged.
     */
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * An int code, not text; an absent field reads as 0.
     */
    private int sex;
    private String avatar;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }
}
