/*
 * Integer codes naming events, from Wi-Fi switching and connection changes to list refreshes and
 * settings updates; as static final ints they can serve as switch case labels.
 */
package com.telrotec.common.entity;

public class EventBusConstant {

    public static final int WIFI_OPEN=70;//wifi开启
    public static final int WIFI_CLOSE=71;//wifi关闭
    /**
     * The connection pair sits at 1 and 2, apart from the other codes; every value in the class
     * differs from every other, so no two events share a code.
     */
    public static final int WIFI_CONNECT_ON=1;//wifi连接
    public static final int WIFI_CONNECT_OFF=2;//wifi断开
    public static final int ADD_STICKER=105;
    public static final int ADD_CALLBACK=116;
    public static final int UPDATE_IP=104;
    public static final int RED_DOT_TOOL=112;//红点工具

    public static final int RED_DOT_TOOL_JUMP=113;//红点工具跳转

    public static final int REFRESH_NETWORK_LIST=114;//刷新网络设备列表

    public static final int OPEN_THE_POST_IN_AN_EXTERNAL_BROWSER=115;//用外部浏览器打开帖子
    public static final int LOAD_SERVER_SUCCESS=117;//加载服务器地址成功
    public static final int UPDATE_ROUTE_MODE=118;//修改出口模式
    public static final int UPDATE_ACL_LIST=119;
    public static final int UPDATE_SET_WIFI_SSID=120;
}
