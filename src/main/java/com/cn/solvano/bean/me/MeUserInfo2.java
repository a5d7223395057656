/*
 * Models the signed-in user's centre as three parts: a profile, a pet wrapper that holds the pet
 * list under data, and a list of banner slides. Unlike MeUserInfo, pet is a single object whose
 * list sits one level down, so callers go through getPet().getData(). Only a pet card's is_hot and
 * loved can be changed after loading; everything else is read-only.
 */
package com.cn.solvano.bean.me;

import java.util.List;

/**
 * My own centre (api/my/index/index): profile, pets and the banner.
 */
public class MeUserInfo2 {

    private UserBean user;
    /**
     * Null if the response lacks pet, and then getPet().getData() throws NullPointerException. The
     * inner list can also be null on its own.
     */
    private PetBean pet;
    private List<RoundBean> round;

    public UserBean getUser() {
        return user;
    }

    public PetBean getPet() {
        return pet;
    }

    public List<RoundBean> getRound() {
        return round;
    }

    /**
     * sex: 0 unknown, 1 male, 2 female.
     */
    public static class UserBean {

        /**
         * Among the two profile classes, only this one carries a user id; the other user's profile
         * has none.
         */
        private int id;
        private String nickname;
        private String avatar;
        private String signature;
        private int sex;
        private int age;
        /** yyyy-MM-dd, "" when not set; the profile form shows it. */
        private String birthday;
        private String province_str;
        private String city_str;
        /**
         * A third address level that the other user's profile does not have.
         */
        private String area_str;
        private int fans;
        private int follow;
        private String dynamic_str;

        public int getId() {
            return id;
        }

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

        public String getBirthday() {
            return birthday;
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

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public String getDynamic_str() {
            return dynamic_str;
        }
    }

    public static class PetBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A pet card; loved is the like count.
         */
        public static class DataBean {

            private int id;
            private String avatar;
            private String name;
            private String status_str;
            /**
             * Independent of loved. For example, setIs_hot(false) on a card with loved 3 leaves
             * loved at 3 unless setLoved(2) is also called.
             */
            private boolean is_hot;
            private int loved;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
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

    /**
     * A banner slide.
     */
    public static class RoundBean {

        /**
         * All three are strings. This class does not parse jump_type or jump_params, so the caller
         * decides what they mean.
         */
        private String img;
        private String jump_type;
        private String jump_params;

        public String getImg() {
            return img;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_params() {
            return jump_params;
        }
    }
}
