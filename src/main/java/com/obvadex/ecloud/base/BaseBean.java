package com.obvadex.ecloud.base;

/**
 * Reply of the cloud's older endpoints: code and message around the bean's own data. Code 0 means
 * the call worked.
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
