// Stand-in for the Aliyun number-auth SDK (vendor AAR, not served): receives token results as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
