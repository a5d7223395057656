/*
 * Holds the nearby screen's result in two parts: a banner list and a users wrapper whose data list
 * is the page of people. Every field is read-only.
 */
package com.cn.solvano.bean.home;

import java.util.List;

/**
 * Result of api/index/nearby: the banner and one page of nearby users.
 */
public class NearbyPerson {

    private List<RoundBean> round;
    /**
     * users is an object, not a list; the rows sit in its data field, one level deeper than round.
     */
    private UsersBean users;

    public List<RoundBean> getRound() {
        return round;
    }

    public UsersBean getUsers() {
        return users;
    }

    /**
     * A banner image.
     */
    public static class RoundBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * One page of users.
     */
    public static class UsersBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A nearby user; juli_str is the distance text, sex 0 unknown, 1 male, 2 female.
         */
        public static class DataBean {

            private int id;
            private String avatar;
            /**
             * The distance comes only as display text; no number is kept for sorting or comparing.
             */
            private String juli_str;
            /**
             * age is a number here, unlike the pet cards, where age is text.
             */
            private int age;
            private boolean is_online;
            private String nickname;
            private int sex;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getJuli_str() {
                return juli_str;
            }

            public int getAge() {
                return age;
            }

            public boolean isIs_online() {
                return is_online;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
