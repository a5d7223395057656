/*
 * Wraps a page of blocked users in a data list whose rows keep only id, avatar and nickname; all
 * are read-only.
 */
package com.cn.solvano.bean.me;

import java.util.List;

/**
 * A page of blocked users (api/my/black/users).
 */
public class MeBlacklistBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the MeFocus rows, these carry no relation type or signature.
     */
    public static class DataBean {

        private int id;
        private String avatar;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
