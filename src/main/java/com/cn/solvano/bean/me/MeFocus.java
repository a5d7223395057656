package com.cn.solvano.bean.me;

import java.util.List;

/**
 * A page of users I follow or my fans (api/my/user/follows, api/my/user/fans).
 */
public class MeFocus {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * real_type: 0 not following, 1 following, 2 mutual, 3 a fan not followed back.
     */
    public static class DataBean {

        private int id;
        private String avatar;
        private String nickname;
        private String signature;
        /**
         * The same 0 to 3 codes as SearchUserBean.real_type; only 3 marks a fan who is not
         * followed back.
         */
        private int real_type;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public int getReal_type() {
            return real_type;
        }

        /**
         * Changed in place after a follow or unfollow, so the row updates without a reload.
         */
        public void setReal_type(int real_type) {
            this.real_type = real_type;
        }
    }
}
