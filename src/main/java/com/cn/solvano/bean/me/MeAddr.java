package com.cn.solvano.bean.me;

import java.io.Serializable;

/**
 * A saved delivery address (api/my/address/index). Province, city and area are region ids with
 * their names in the *_str fields; is_default 1 marks the default. Serializable: it travels to
 * the edit screen as the "bean" extra.
 */
public class MeAddr implements Serializable {

    private int id;
    private String realname;
    private String mobile;
    /**
     * province, city and area are region ids; their *_str names must change with them or the shown
     * text no longer matches the ids.
     */
    private int province;
    private int city;
    private int area;
    private String province_str;
    private String city_str;
    private String area_str;
    private String address;
    /**
     * An int, not a boolean: 1 marks the default, so compare with 1.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getProvince_str() {
        return province_str;
    }

    public String getCity_str() {
        return city_str;
    }

    public String getArea_str() {
        return area_str;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }
}
