/*
 * Holds two user-facing message strings for network error and disconnection.
 */
package com.obvadex.ecloud.util;

public interface NetWorkState {
    //网络异常
    String NET_WORK_ERROR = "网络异常,请稍后重试!";

    //网络断开
    String NET_WORK_DISCONNECTION = "请检查网络连接是否断开!";


}
