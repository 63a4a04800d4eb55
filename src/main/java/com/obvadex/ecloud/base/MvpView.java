/*
 * View contract whose one method reports a failure message.
 */
package com.obvadex.ecloud.base;

public interface MvpView {

    void onFailed(String message);

}
