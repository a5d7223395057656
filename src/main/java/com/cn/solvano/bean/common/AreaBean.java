package com.cn.solvano.bean.common;

import java.io.Serializable;

/**
 * One region (province, city or district) from api/filters/region. Passed in a Bundle as an
 * ArrayList, and sorted by initials so that regions with the same letter sit together.
 */
public class AreaBean implements Serializable, Comparable<AreaBean> {

    private int id;
    private String name;
    private String initials;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInitials() {
        return initials;
    }

    @Override
    public int compareTo(AreaBean o) {
        // Throws NullPointerException when either side has null initials. The order is
        // case-sensitive, so lowercase initials sort after every uppercase one.
        return initials.compareTo(o.initials);
    }
}
