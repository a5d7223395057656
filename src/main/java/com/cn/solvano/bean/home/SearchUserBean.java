package com.cn.solvano.bean.home;

/**
 * A user found by the search (api/search/index, type 1). real_type is the viewer's relation:
 * 0 not followed, 1 followed, 2 mutual, 3 follows back.
 */
public class SearchUserBean {

    private int id;
    private String avatar;
    private String nickname;
    private String signature;
    /**
     * The same 0 to 3 codes as MeFocus.real_type and DyDetailBean follow_type.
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
     * The only mutable field: the follow state changes in place and must stay within codes 0 to 3.
     */
    public void setReal_type(int real_type) {
        this.real_type = real_type;
    }
}
