/*
 * Base observer for router calls. Each emitted result is handed to onSuccess. Errors go to
 * onFailed as 102 for a SocketTimeoutException and as 101 for anything else, each with its
 * resource message. Subscription and completion are ignored, and the Disposable is not kept.
 */
package com.obvadex.ecloud.network.remote;

import com.obvadex.ecloud.entity.router.fast_set_network.BaseRemoteResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

public abstract class RouterRemoteObserver<T extends BaseRemoteResult> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = RouterRemoteControlConstant.NETWORK_CONNECT_ERROR;
        int error = RouterRemoteControlConstant.NETWORK_CONNECT_ERROR_CODE;
        if (e instanceof SocketTimeoutException) {
            error = RouterRemoteControlConstant.NETWORK_CONNECT_TIMEOUT_CODE;
            errorMsg = RouterRemoteControlConstant.NETWORK_CONNECT_TIMEOUT;
        }
        onFailed(error, errorMsg);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T response);

    protected abstract void onFailed(int code, String msg);

}
