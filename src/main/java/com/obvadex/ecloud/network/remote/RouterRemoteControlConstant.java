/*
 * Result codes and messages that RouterRemoteClient puts into its JSON results. 200 means success,
 * codes in the 100s are transport errors, and codes in the 300s are failures reported by the
 * router or the app. The message strings are read from app resources once, when the interface is
 * first initialized. IKBaseApplication.context must therefore be ready by then, and a later locale
 * change does not update them.
 */
package com.obvadex.ecloud.network.remote;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;

public interface RouterRemoteControlConstant {

    String RESULT_CODE = "Result";
    String RESULT_DATA = "Data";

    int SUCCESS = 200;
    int FAILED_CODE = 301;
    int NETWORK_CONNECT_ERROR_CODE = 101;
    int NETWORK_CONNECT_TIMEOUT_CODE = 102;
    int REMOTE_LOGIN_FAILED_CODE = 331;
    int REMOTE_LOGIN_CONNECT_ERROR_CODE = 131;
    int ROUTER_VERSION_INFO_CONNECT_ERROR_CODE = 132;
    int ROUTER_ETHER_INFO_CONNECT_ERROR_CODE = 133;
    int CHECK_ROUTER_WIFI_CONNECT_ERROR_CODE = 134;
    int ROUTER_VERSION_INFO_FAILED_CODE = 332;
    int ROUTER_ETHER_INFO_FAILED_CODE = 333;
    int CHECK_ROUTER_WIFI_FAILED = 334;
    int ROUTER_VERSION_NO_SUPPORT_CODE = 336;
    int ROUTER_MODEL_NO_SUPPORT_CODE = 335;

    String NETWORK_CONNECT_ERROR = IKBaseApplication.context.getString(R.string.string_网络连接异常);
    String NETWORK_CONNECT_TIMEOUT = IKBaseApplication.context.getString(R.string.string_网络连接超时);
    String REMOTE_LOGIN_CONNECT_ERROR = IKBaseApplication.context.getString(R.string.string_远控登录连接错误);
    String ROUTER_VERSION_INFO_CONNECT_ERROR = IKBaseApplication.context.getString(R.string.string_获取路由版本信息连接错误);
    String ROUTER_ETHER_INFO_CONNECT_ERROR = IKBaseApplication.context.getString(R.string.string_获取以太网信息连接错误);
    String CHECK_ROUTER_WIFI_CONNECT_ERROR = IKBaseApplication.context.getString(R.string.string_检查路由_Wi_Fi_功能连接错误);
    String FAILED = IKBaseApplication.context.getString(R.string.string_失败);
    String REMOTE_LOGIN_FAILED = IKBaseApplication.context.getString(R.string.string_远控登录失败);
    String ROUTER_VERSION_INFO_FAILED = IKBaseApplication.context.getString(R.string.string_获取版本信息失败);
    String ROUTER_ETHER_INFO_FAILED = IKBaseApplication.context.getString(R.string.string_获取以太网信息失败);
    String ROUTER_MODEL_NO_SUPPORT = IKBaseApplication.context.getString(R.string.string_路由型号不支持);
    String ROUTER_VERSION_NO_SUPPORT = IKBaseApplication.context.getString(R.string.string_路由版本不支持);
}
