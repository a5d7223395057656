package com.cn.solvano.bean.home;

/**
 * A suggested user from api/follow/recommend. state is 0 until the user is followed here.
 */
public class FocusUser {

    private int id;
    private String avatar;
    private String nickname;
    private int state;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
