package com.cn.solvano.ui.base;

import java.io.Serializable;

/**
 * The server's envelope, {"code":200,"data":...}. The field names must stay code and data: some
 * screens serialise the whole bean and read those keys back.
 */
public class BaseBean<T> implements Serializable {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * T is erased at runtime, so screens re-serialise data with Gson to read it as a concrete
     * bean.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
