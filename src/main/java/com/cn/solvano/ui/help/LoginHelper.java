package com.cn.solvano.ui.help;

/**
 * Keeps the WeChat login exchange between screens: the state asked from the server, the code the
 * WeChat callback hands back, and the "wx" flag while that login runs.
 */
public class LoginHelper {

    private static final LoginHelper INSTANCE = new LoginHelper();

    private String state;
    private String code;
    private String flag;

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
