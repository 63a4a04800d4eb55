/*
 * Defines int codes that identify kinds of in-app events, such as connection changes, list
 * refreshes, forum and account updates, payment results and camera list changes. No code here
 * relies on the order or ranges of the values; a code matters only through comparison with the
 * others.
 */
package com.obvadex.ecloud.event;

/**
 * Every field is a compile time constant, so Java copies its value into each class that uses it,
 * and a changed value takes effect only after those classes are recompiled; as constant
 * expressions they can also serve as switch case labels, where two labels with the same value in
 * one switch do not compile.
 */
public class EventBusConstant {
    /**
     * Values are neither sequential nor declared in numeric order, so when adding a code search
     * the whole class for the number, since equal values cannot be told apart by comparison.
     */
    public static final int WIFI_CONNECT_ON = 1;//wifi连接成功
    public static final int WIFI_CONNECT_OFF = 2;//wifi连接失败
    public static final int CHANGE_LAYOUT = 3;//Wifi连接状态发生改变
    public static final int CHANGE_ACCOUNT = 4;//切换账号
    public static final int UPDATE_LIST = 5;//更新列表
    public static final int FINISH = 6;//亮灰强制关闭
    public static final int UPDATE_UI = 7;
    public static final int LOAD_HOME_DATA = 8;//加载界面
    public static final int UPDATE_MESSAGE_COUNT = 9;
    /**
     * This group is declared from 22 down to 17, so position in the file says nothing about the
     * value.
     */
    public static final int NEW_INSERT_POINT = 22;//更新地图坐标
    public static final int UPDATE_DETECTION_TIME = 21;//更新排查时间
    public static final int UPDATE_CHANNEL_5_165 = 20;//更新5 165频段
    public static final int UPDATE_CHANNEL_5_64 = 19;//更新5 64频段
    public static final int UPDATE_CHANNEL_2_4 = 18;//更新2.4频段
    public static final int UPDATE_CHANNEL_ALL = 17;//更新全频道
    public static final int DELETE_POINT = 23;//删除坐标
    public static final int UPDATE_POINT = 24;//更新坐标位置
    public static final int UPDATE_HISTORY_LIST = 25;//更新检测历史
    public static final int UPDATE_IP_SIZE = 34;//IP数量
    public static final int UPDATE_TERMINAL_LIST = 33;
    public static final int UPDATE_MAC_SIZE = 35;
    public static final int UPDATE_SPEED_LIMIT = 36;//限速
    public static final int UPDATE_ROUTE_NAME = 37;//路由器名称
    public static final int UPDATE_AP_NAME = 38;//AP名称
    public static final int UPDATE_WAN = 39;//WAN
    public static final int UPDATE_PRO = 40;//省市
    public static final int UPDATE_AP = 41;//AP
    public static final int UPDATE_AP_NO_GROUP = 48;//未加入AP分组的AP
    public static final int UPDATE_AP_GROUP = 49;//拖拽ap至组
    public static final int UPDATE_ROUTE_LIST = 50;//更新路由器列表
    public static final int NOTICE_WIFI_SETTING = 52;//跳转到系统wifi设置
    public static final int HIDE_BOTTOM_MAIN = 53;//隐藏主页底部
    public static final int UPDATE_CONTROL = 54;//更新管控
    public static final int INSERT_ADDRESS = 55;//添加常用地址
    public static final int UPDATE_URL_WHITE_LIST = 56;
    public static final int UPDATE_LOCAL_AUTH = 57;//刷新二维码
    public static final int UPDATE_CLIENT_ADDRESS = 64;//刷新客户端地址
    public static final int DELETE_CLIENT_ADDRESS = 65;//删除客户端地址
    public static final int UPDATE_COUPON_LIST = 66;//更新卡券列表
    public static final int UPDATE_MAC_ADDRESS = 67;//更新mac地址
    public static final int UPDATE_BACKUP = 68;
    public static final int UPDATE_ACCOUNT = 69;
    public static final int WIFI_OPEN = 70;
    public static final int UPDATE_COMMON_ADDRESS = 71;//地点管理
    public static final int UPDATE_OTHER_SETTING = 72;//其他设置
    public static final int UPDATE_ARP = 73;
    public static final int UPDATE_ACCOUNT_DETAILS = 80;//明细
    public static final int UPDATE_NETWORK_LINE = 81;//更新线路
    public static final int UPDATE_E_INFORMATION = 82;//爱快圈
    public static final int UPDATE_INFORMATION_HALL = 83;//爱快圈
    public static final int UPDATE_INFORMATION_SEARCH = 84;//搜索
    public static final int UPDATE_INFORMATION_COLLECTION = 85;//收藏
    public static final int UPDATE_COLLECTION_LIST = 86;//收藏列表
    public static final int UPDATE_MESSAGE = 87;
    public static final int UPDATE_COMMEND_LIST = 88;//推荐列表
    public static final int UPDATE_BANNER = 89;//轮播图片列表
    public static final int UPDATE_E_INFOR_NEW_MESSAGE = 101;//刷新首页新消息
    public static final int UPDATE_AP_INFORMATION = 100;//ap信息
    public static final int UPDATE_AFTER_SALE_LIST = 102;//刷新售后列表
    public static final int WIFI_CLOSE = 103;//关闭wifi
    public static final int UPDATE_IP = 104;//好友ip列表
    public static final int UPDATE_WEBVIEW = 105;//刷新webview
    public static final int LOAD_SERVER_SUCCESS = 117;//加载服务器列表成功
    public static final int FINISH_FAST = 97;//快速finish
    public static final int UPDATE_WAKE_UP = 98;//更新远程唤醒
    /**
     * 256 lies well above every other value here; an int code may take any value, so this is fine
     * as long as it stays unique.
     */
    public static final int FINISH_SELECT_ROUTER = 256;//finish更换线路界面
    public static final int GPS_STATUS = 99;
    public static final int SHOW_INFORMATION_RED = 96;

    /**
     * Codes 112 to 116 form a consecutive run, with 117 declared earlier as LOAD_SERVER_SUCCESS.
     */
    public static final int TO_SIGN_IN = 112;//去签到界面
    public static final int UPDATE_SIGN_IN_STATUS = 113;//签到成功
    public static final int UPDATE_SYSTEM_BACK_UP = 114;//系统备份与恢复
    public static final int UPDATE_PASSWORD = 115;//修改用户名及密码
    public static final int UPDATE_ACCOUNT_LIST = 116;//更新账号列表

    public static final int UPDATE_ROUTE_MODE = 118;//修改工作模式

    public static final int UPDATE_ACL_LIST = 119;//修改防蹭网列表

    public static final int UPDATE_SET_WIFI_SSID = 120;//修改wifi名称

    public static final int UPDATE_NAME = 121;//更新名称

    //论坛
    public static final int UPDATE_FORUM_LIST = 132;
    public static final int UPDATE_SELECT_PICTURE = 131;//选择图片
    public static final int UPDATE_MESSAGE_LIST = 129;//消息列表
    public static final int UPDATE_TERMINAL_NAME = 128;//终端备注
    public static final int UPDATE_SWITCH_LIST = 130;//交换机列表
    public static final int UPDATE_FORUM_ACCOUNT = 133;//切换账号

    public static final int UPDATE_PHOTO_FAILED = 135;//图片压缩失败

    public static final int UPDATE_PHOTO_SUCCESS = 136;//图片压缩成功

    public static final int UPDATE_SWITCH_DETAILS = 137;//更新交换机详情

    public static final int CLEAR_FORUM_ACCOUNT = 133;//清除账号
    public static final int UPDATE_APPLY = 134;//进入处理界面
    public static final int WX_PAY_SUCCESS = 144;//微信支付成功
    public static final int WX_PAY_FAILED = 145;//微信支付失败
    public static final int CLOSE_SET_ACTIVITY = 146;

    /**
     * Codes 147 to 153 run consecutively through the camera and agreement entries.
     */
    public static final int ON_DELETE_CAMERA = 147;
    public static final int ON_COMMENT_CAMERA_UPDATE = 148;
    public static final int ADD_ARGREEMENT_NUM = 149;//添加协议页面
    /**
     * The two constants that share this existing comment differ in value, 150 and 151, so a
     * receiver can separate them.
     */
    public static final int DELETE_ARGREEMENT_NUM = 150;//删除协议页面单个数据
    public static final int DELETE_ARGREEMENT_NUM_BEAN = 151;//删除协议页面单个数据
    public static final int DELETE_ARGREEMENT_ALL = 152;//清空协议页面

    public static final int UPDATE_CAMERA_LIST = 153;//摄像头列表更新
}
