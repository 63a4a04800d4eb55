// Stand-in for the Aliyun face verification SDK (vendor AAR, not served): receives the verify() outcome.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
