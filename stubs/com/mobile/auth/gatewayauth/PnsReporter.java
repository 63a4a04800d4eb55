// Stand-in for the Aliyun number-auth SDK (vendor AAR, not served): the SDK's logger switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private volatile boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
