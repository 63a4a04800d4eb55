/*
 * Each constant names a server and carries its base domain, taken from IKConstant and read through
 * getDomain.
 */
package com.telrotec.common.network;

import com.telrotec.common.repository.IKConstant;

/**
 * ＠DESCRIPTION：请求头类型
 */
public enum RequestType {
    PRODUCE(IKConstant.IK_MINI_HTTP), //线上
    DEBUG(IKConstant.IK_MINI_HTTP),   //小程序
    DEBUG2(IKConstant.IK_MINI_HTTP),   //小程序
    DEBUG3(IKConstant.IK_MINI_HTTP),   //小程序
    DEBUG4(IKConstant.IK_MINI_HTTP),   //小程序
    DEBUGV4(IKConstant.IK_MINI_HTTP_V4),   //小程序
    DEBUGV4_CONFIG(IKConstant.IK_MINI_HTTP_V4),   //小程序
    YUN(IKConstant.IK_CLOUD_DOMAIN),       //爱快云
    TOOl(IKConstant.IK_MINI_HTTP),   //小程序
    LOCAL(IKConstant.IK_LOCAL_ROUTER_REMOTE),
    BBS(IKConstant.IK_BBS_DOMAIN),
    TRACK(IKConstant.IK_TRACK_DOMAIN);  //埋点接口
    /**
     * Not final: resetDomain changes it on the enum constant itself, so every later getDomain call
     * on that constant, anywhere in the process, sees the new domain.
     */
    private String domain;

    RequestType(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void resetDomain(String domain) {
        this.domain = domain;
    }
}
