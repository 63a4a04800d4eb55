package com.obvadex.ecloud.view.tool.testing.util;

/**
 * 常量
 */
public enum TestEnum {
    /**
     * Declaration order sets ordinal(), so reordering these constants changes those values.
     */
    SIGNAL,                     //信号强度
    NETWORK_CONNECTIVITY,       //网络连通性/公网IP
    INTERFERE,                  //信道干扰
    INTERNET_SPEED,             //网络质量/上下行速度
    WEBSITE,                    //网页体检
    SAFETY,                      //安全性
    COMPLETE,                    //完成
}
