// Stand-in for the WeCom (WeWork) open SDK (vendor jar, not served): fields every WeCom share message carries.
package com.tencent.wework.api.model;

public class WWMediaMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
