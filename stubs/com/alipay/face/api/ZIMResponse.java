// Stand-in for the Aliyun face verification SDK (vendor AAR, not served): the outcome of verify().
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String retMessageSub;

    public ZIMResponse(int code, String retMessageSub) {
        this.code = code;
        this.retMessageSub = retMessageSub;
    }
}
