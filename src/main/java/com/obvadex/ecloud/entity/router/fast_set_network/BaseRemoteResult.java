package com.obvadex.ecloud.entity.router.fast_set_network;

/**
 * Reply of the router's local web interface; Result is 200 when the call worked.
 */
public class BaseRemoteResult {

    private int Result;

    public int getResultCode() {
        return Result;
    }

    public boolean isSuccess() {
        return Result == 200;
    }
}
