/*
 * Carries one pet's list entry as read-only values. Apart from id, every field is a string,
 * including birthday and the vaccine, sterilize and status texts, so callers show them as given
 * rather than computing anything from them.
 */
package com.cn.solvano.bean.me;

/**
 * One of my pets as listed (api/my/pet/index); sex and age are display text.
 */
public class MePetInfo {

    /**
     * Stays 0 when the response omits it, since nothing in this class assigns it.
     */
    private int id;
    private String birthday;
    private String vaccine_str;
    private String sterilize_str;

    private String avatar;
    private String name;
    private String status_str;
    private String breed_name;
    private String sex;
    private String age;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getBreed_name() {
        return breed_name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public int getId() {
        return id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getVaccine_str() {
        return vaccine_str;
    }

    public String getSterilize_str() {
        return sterilize_str;
    }
}
