package com.telrotec.tool.inspect.util;

/**
 * @Description: 检测项目
 **/
public enum TestEnum {
    //信号
    SIGNAL,
    //网络连通性
    NETWORK_CONNECTIVITY,
    //干扰
    INTERFERE,
    //网络速度
    INTERNET_SPEED,
    //网站连通性
    WEBSITE,
    //安全性
    SAFETY,
    //检测完成
    COMPLETE
}
