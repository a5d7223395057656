package com.cn.solvano.bean.dy;

/**
 * A friend shown on the publish screen: avatar and name.
 */
public class DySimpleUser {

    /**
     * Read-only; either field is null when absent from the data.
     */
    private String avatar;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
