package com.cn.solvano.bean.main;

/**
 * Splash ad from api/options/startup. is_open is "enable" when an ad should show; ad_type is
 * "video" or "image"; ad_time is the countdown in seconds, as a string.
 */
public class MainAds {

    /**
     * Compared as the string "enable", not a boolean.
     */
    private String is_open;
    private String ad_type;
    /**
     * A string; parse it to an int before counting down, e.g. "5" for five seconds.
     */
    private String ad_time;
    private String ad_pic;

    public String getIs_open() {
        return is_open;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAd_time() {
        return ad_time;
    }

    public String getAd_pic() {
        return ad_pic;
    }
}
