/*
 * Holds one new-follower notice: the follower's uid, avatar and nickname, plus a label and a time
 * string. Unlike the comment and like notices, it has no type field and no linked post.
 */
package com.cn.solvano.bean.msg;

/**
 * A new-follower notice.
 */
public class FansBean {

    private int from_uid;
    private String from_avatar;
    private String from_nickname;
    private String label;
    private String create_time;

    public int getFrom_uid() {
        return from_uid;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getLabel() {
        return label;
    }

    public String getCreate_time() {
        return create_time;
    }
}
