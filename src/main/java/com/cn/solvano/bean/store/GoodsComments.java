/*
 * Holds one page of goods reviews as a list of entries. Each entry has the reviewer's nickname and
 * avatar, the text, a score and picture urls.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * A page of goods reviews (api/mall/evaluate/index).
 */
public class GoodsComments {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * score is a numeric string; pics are image urls.
     */
    public static class DataBean {

        private UserBean user;
        private String content;
        /**
         * Using the score as a number needs parsing. For example, Float.parseFloat("4.5") gives
         * 4.5f, while a non-numeric string makes it throw NumberFormatException.
         */
        private String score;
        /**
         * Null when the response omits pics.
         */
        private List<String> pics;

        public UserBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }

        public List<String> getPics() {
            return pics;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
