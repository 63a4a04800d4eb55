/*
 * Shared keys and codes for router control results. Result and Data name the reply fields, and 200
 * means success. The 1xx codes report connection trouble and the 3xx codes report failures, most
 * of them paired with a display message.
 */
package com.obvadex.ecloud.view.set_router;

public interface RouterRemoteControlConstant {
    String RESULT_CODE = "Result";//返回码
    String RESULT_DATA = "Data";//返回数据

    int SUCCESS = 200;//成功
    int FAILED_CODE = 301;//失败
    String FAILED = "失败";

    int NETWORK_CONNECT_ERROR_CODE = 101;//网络连接异常
    String NETWORK_CONNECT_ERROR = "网络连接异常";
    int NETWORK_CONNECT_TIMEOUT_CODE = 102;//网络连接超时
    String NETWORK_CONNECT_TIMEOUT = "网络连接超时";
    /**
     * Codes 131 to 134 mark a connection error at each step, and 331 to 334 a failed reply at the
     * same step, in the order login, version, Ethernet, Wi-Fi check.
     */
    int REMOTE_LOGIN_CONNECT_ERROR_CODE = 131;
    String REMOTE_LOGIN_CONNECT_ERROR = "远控登录连接错误";//远控登录连接错误
    int ROUTER_VERSION_INFO_CONNECT_ERROR_CODE = 132;//获取路由版本信息连接错误
    String ROUTER_VERSION_INFO_CONNECT_ERROR = "获取路由版本信息连接错误";
    int ROUTER_ETHER_INFO_CONNECT_ERROR_CODE = 133;//获取以太网信息连接错误
    String ROUTER_ETHER_INFO_CONNECT_ERROR = "获取以太网信息连接错误";
    int CHECK_ROUTER_WIFI_CONNECT_ERROR_CODE = 134;//检查路由wifi功能连接错误
    String CHECK_ROUTER_WIFI_CONNECT_ERROR = "检查路由 Wi-Fi 功能连接错误";

    int REMOTE_LOGIN_FAILED_CODE = 331;
    String REMOTE_LOGIN_FAILED = "远控登录失败";//远程登录失败
    int ROUTER_VERSION_INFO_FAILED_CODE = 332;
    String ROUTER_VERSION_INFO_FAILED = "获取版本信息失败";//获取版本信息失败
    int ROUTER_ETHER_INFO_FAILED_CODE = 333;
    String ROUTER_ETHER_INFO_FAILED = "获取以太网信息失败";//获取以太网信息失败
    int CHECK_ROUTER_WIFI_FAILED = 334;
    int ROUTER_MODEL_NO_SUPPORT_CODE = 335;
    String ROUTER_MODEL_NO_SUPPORT = "路由型号不支持";//路由型号不支持
    int ROUTER_VERSION_NO_SUPPORT_CODE = 336;
    String ROUTER_VERSION_NO_SUPPORT = "路由版本不支持";//路由版本不支持
}
