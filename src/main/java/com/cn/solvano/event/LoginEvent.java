package com.cn.solvano.event;

import com.cn.solvano.bean.login.User;

/**
 * Posted once a login (phone, password or WeChat) has stored the user, so open screens reload.
 */
public class LoginEvent {

    /**
     * MainActivity ignores the user and only reloads the unread counts.
     */
    private User user;

    public LoginEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
