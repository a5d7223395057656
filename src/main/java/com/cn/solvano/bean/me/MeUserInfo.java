/*
 * Models another user's home page as a profile plus a list of that user's pets, both read through
 * getters. Most values stay as loaded, but follow_type, is_hot and loved have setters. Those three
 * values can therefore be changed in place on the held object while everything else keeps its
 * received value.
 */
package com.cn.solvano.bean.me;

import java.util.List;

/**
 * Another user's home page (api/user/index): profile and pets.
 */
public class MeUserInfo {

    private UserBean user;
    /**
     * Stays null, not empty, when the response has no pet key.
     */
    private List<PetBean> pet;

    public UserBean getUser() {
        return user;
    }

    public List<PetBean> getPet() {
        return pet;
    }

    /**
     * sex: 0 unknown, 1 male, 2 female. follow_type: 0 not following, 1 following, 2 mutual,
     * 3 follows me.
     */
    public static class UserBean {

        private String nickname;
        private String avatar;
        private String signature;
        /**
         * Kept as an int, so the caller turns the 0/1/2 codes from the class comment into text.
         */
        private int sex;
        private int age;
        private String province_str;
        private String city_str;
        /**
         * Plain counts. Changing follow_type through its setter does not adjust fans or follow, so
         * these counts keep their loaded values until new data is read.
         */
        private int fans;
        private int follow;
        private String dynamic_str;
        private int follow_type;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getProvince_str() {
            return province_str;
        }

        public String getCity_str() {
            return city_str;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public String getDynamic_str() {
            return dynamic_str;
        }

        public int getFollow_type() {
            return follow_type;
        }

        /**
         * Accepts any int without checking it against the 0 to 3 codes. For example, going from 0
         * to 1 leaves fans exactly as it was.
         */
        public void setFollow_type(int follow_type) {
            this.follow_type = follow_type;
        }
    }

    /**
     * A pet card; sex, age and the *_str fields are display text, loved is the like count.
     */
    public static class PetBean {

        private int id;
        private String name;
        private String avatar;
        private String sex;
        /**
         * Arrives as text, unlike UserBean.age, which is an int.
         */
        private String age;
        private String birthday;
        private String breed_name;
        private String vaccine_str;
        private String sterilize_str;
        private String status_str;
        /**
         * is_hot and loved are the only PetBean fields with setters, and setting one does not
         * touch the other. Flipping is_hot to true leaves loved at, say, 5 unless setLoved(6) is
         * also called.
         */
        private boolean is_hot;
        private int loved;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBreed_name() {
            return breed_name;
        }

        public String getVaccine_str() {
            return vaccine_str;
        }

        public String getSterilize_str() {
            return sterilize_str;
        }

        public String getStatus_str() {
            return status_str;
        }

        public boolean isIs_hot() {
            return is_hot;
        }

        public void setIs_hot(boolean is_hot) {
            this.is_hot = is_hot;
        }

        public int getLoved() {
            return loved;
        }

        public void setLoved(int loved) {
            this.loved = loved;
        }
    }
}
