/*
 * Collects the web page addresses the app opens, each made by putting a route after one of two
 * base constants: mostly hash routes on IK_WEB_DOMAIN, plus two paths on IK_MINI_HTTP. The ending
 * of each address tells callers how to complete it. Bare routes take a '?key=value' query. Routes
 * ending in '=' or '?' take the value appended directly. Routes with %s placeholders are filled in
 * order with String.format. IKInnerWebWrapper is the caller in this document.
 */
package com.obvadex.ecloud.view.webview.wrapper;

import com.telrotec.common.repository.IKConstant;

/**
 * Interface fields are implicitly public static final, so each address is fixed once the interface
 * loads, from whatever the IKConstant bases hold then. USER_ORDER alone uses a plain path instead
 * of a hash route.
 */
public interface IKInnerWebUrl {

    // 路由器详情
    String ROUTER_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/network/index";

    // 应用控制
    String APP_CONTROL = IKConstant.IK_WEB_DOMAIN + "#/network/pro-control/index";

    // 上网管控
    String PARENTAL_CONTROL = IKConstant.IK_WEB_DOMAIN + "#/network/guard/index";
    /**
     * openParentalControl completes this with '?gwid=<id>&new=1'.
     */
    String PARENTAL_CONTROL_TERMINAL = IKConstant.IK_WEB_DOMAIN + "#/network/guard/clone";
    // nvr相机详情
    String NVR_CAMERA_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/network/nvr/nvrinfo";
    /**
     * Offline counterpart of NVR_CAMERA_DETAILS: openNvrDetails and openCameraDetails pick it when
     * isOnline is false, append the same query, and also turn off waiting for a web response.
     */
    String NVR_CAMERA_OFFLINE_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/network/nvr/nodata";
    // nvr终端详情
    String NVR_TERMINAL_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/network/terminal/index";

    // 外设远控
    String PERIPHERY_DEVICE_REMOTE = IKConstant.IK_MINI_HTTP + "periphery/remote";

    // 路由器登录：router/remoteLogin?gwid=%s&clientId=%s
    String ROUTER_LOGIN = IKConstant.IK_MINI_HTTP + "router/remoteLogin?";

    // ap详情
    String AP_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/network/ap/index";

    // 爱快产品
    String IK_PRODUCT = IKConstant.IK_WEB_DOMAIN + "#/product/index";

    // 申请进度
    String DEALER_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/dealer/info";

    // 地址管理
    String ADDRESS_MANAGER = IKConstant.IK_WEB_DOMAIN + "#/contact/index";

    // 用户订单
    String USER_ORDER = IKConstant.IK_WEB_DOMAIN + "order/index.html";

    // 消息详情
    String MESSAGE_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/message/info";

    // 售后申请
    String AFTER_SALES_APPLY = IKConstant.IK_WEB_DOMAIN + "#/after-sales/apply";

    // 售后详情
    String AFTER_SALES_DETAILS = IKConstant.IK_WEB_DOMAIN + "#/after-sales/details?id=%s";

    // 售后返修
    String AFTER_SALES_REPAIR = IKConstant.IK_WEB_DOMAIN + "#/after-sales/repair?id=%s";

    // 免费异地组网
    String FREE_SDWAN = IKConstant.IK_WEB_DOMAIN + "#/sdwan/index";

    // 本地交换机详情
    String LOCAL_DETAIL = IKConstant.IK_WEB_DOMAIN + "#/network/switch/local_detail?gwid=%s&ip=%s&img=%s";

    // MQTT交换机详情
    String MQTT_DETAIL = IKConstant.IK_WEB_DOMAIN + "#/network/switch/mqtt_detail?gwid=%s&swid=%s&img=%s";

    // 子网换算
    String SUBNET_CONVERSION = IKConstant.IK_WEB_DOMAIN + "#/tools/subnet";

    // POE计算器
    String POE_CALCULATOR = IKConstant.IK_WEB_DOMAIN + "#/tools/poe";

    // 星空版安装
    String STARRY = IKConstant.IK_WEB_DOMAIN + "#/starry/index";

    // 在线反馈
    String FEEDBACK = IKConstant.IK_WEB_DOMAIN + "#/after-sales/feedback";

    // 独立的添加子设备
    String ADD_CHILD_DEVICE = IKConstant.IK_WEB_DOMAIN + "#/network/add/index?gwid=";

    // 产品详情
    String PRODUCT_DETAIL = IKConstant.IK_WEB_DOMAIN + "#/product/detail?id=";

    // 独立的路由器页面
    String ROUTER_DETAIL = IKConstant.IK_WEB_DOMAIN + "#/network/detail?gwid=";

    // 异地组网方案跳转上报
    String SCHEME = IKConstant.IK_WEB_DOMAIN + "#/product/report?id=";

    // 添加外设
    String PERIPHERY_DEVICE_ADD = IKConstant.IK_WEB_DOMAIN + "#/network/peripheral/add?pageType=add&gwid=";

    // 编辑外设
    String PERIPHERY_DEVICE_EDIT = IKConstant.IK_WEB_DOMAIN + "#/network/peripheral/add?pageType=edit&gwid=";

    // 网络托管-划转
    String TRANSFER = IKConstant.IK_WEB_DOMAIN + "#/network/trust/transfer?gwid=";

    // 网络托管-托管
    String HOSTING = IKConstant.IK_WEB_DOMAIN + "#/network/trust/index?gwid=";

    // 赚钱卡钱包
    String MONEY_CARD = IKConstant.IK_WEB_DOMAIN + "#/make-money/index?role=";

    // 告警设置
    String ALARM_SETTING = IKConstant.IK_WEB_DOMAIN + "#/alarm/index";

    // 设置偏好
    String PAYMENT_SETTING = IKConstant.IK_WEB_DOMAIN + "#/h5setting";

    // 预配网
    String PRE_CONFIGURED_NETWORK = IKConstant.IK_WEB_DOMAIN + "#/preconfig/index?mac=%s&sn=%s&image=%s&model=%s&category=%s&support_wireless=%s";
}
