package com.telrotec.common.network.bean;

import com.telrotec.common.entity.IKBaseEntity;

/**
 * The server's reply: code and message (IKBaseEntity) around the payload in "data".
 */
public class ResultData<T> extends IKBaseEntity {

    private T data;

    public ResultData() {
    }

    public ResultData(String message) {
        super(message);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
