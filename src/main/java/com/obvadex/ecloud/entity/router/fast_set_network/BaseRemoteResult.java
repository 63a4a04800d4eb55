package com.obvadex.ecloud.entity.router.fast_set_network;

/**
 * Reply of the router's local web interface; Result is a multiple of 10000 when the call worked
 * (10000 login, 30000 call), as the app's other router clients read it.
 */
public class BaseRemoteResult {

    private int Result;

    public int getResultCode() {
        return Result;
    }

    public boolean isSuccess() {
        return Result % 10000 == 0;
    }
}
