package com.cn.solvano.ui.base;

import java.io.IOException;

/**
 * A reply the server refused (its code with the message from "data"), or one that could not be
 * parsed. It is an IOException so the converter can throw it and Retrofit hands it to the observer.
 */
public class BaseException extends IOException {

    private int errorCode;

    /**
     * errorCode stays 0 here; only the two-argument constructor carries the server's code.
     */
    public BaseException(String message) {
        super(message);
    }

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
