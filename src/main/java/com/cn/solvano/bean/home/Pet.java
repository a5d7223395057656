package com.cn.solvano.bean.home;

import java.util.List;

/**
 * Result of api/index/index (pets to walk with): the banner and the pet cards.
 */
public class Pet {

    private List<RoundBean> round;

    public List<RoundBean> getRound() {
        return round;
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
     * The pet list.
     */
    public static class PetBean {

        /**
         * A pet card; sex "GG" is male, age and juli_str (distance) are display text.
         */
        public static class DataBean {

            private String avatar;
            private String juli_str;
            private String name;
            /**
             * Display text, not a number, unlike the owner's int fields.
             */
            private String age;
            /**
             * A string compared against "GG", while the owner's sex below is an int code; the two
             * are not interchangeable.
             */
            private String sex;
            private boolean is_online;
            /**
             * Can be null when the card has no owner data, so check before reading its fields.
             */
            private UserBean user;

            public String getAvatar() {
                return avatar;
            }

            public String getJuli_str() {
                return juli_str;
            }

            public String getName() {
                return name;
            }

            public String getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            public boolean isIs_online() {
                return is_online;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * The owner.
             */
            public static class UserBean {

                private String nickname;
                /**
                 * An int code, unlike the pet's string sex.
                 */
                private int sex;

                public String getNickname() {
                    return nickname;
                }

                public int getSex() {
                    return sex;
                }
            }
        }
    }
}
