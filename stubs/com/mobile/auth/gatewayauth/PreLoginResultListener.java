// Stand-in for the Aliyun number-auth SDK (vendor AAR, not served): outcome of the login-page pre-fetch.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
