/*
 * Holds the app's request addresses as string constants, most built by appending a relative path
 * to one of a few root constants: BASE_URL, TEST_BASE_URL and BASE_URL_FORUM. Changing a root
 * moves every endpoint built on it, but not the addresses written out in full. Many values end in
 * a query key such as "?clientId=", a bare "?" or a trailing "/", and are incomplete until a
 * caller appends the value, query or path segment. As interface fields they are implicitly public
 * static final. All except FILE_SHARED are compile-time constants, so their text is inlined into
 * each class that reads them, and those classes must be recompiled after an edit.
 */
package com.obvadex.ecloud.net;

import android.os.Environment;

import java.io.File;

/**
 * Function: 网络请求常量
 */
public interface Constant {

    /**
     * The root ends with "api/" including the slash, so paths appended to it start without one.
     * For example, LOGIN is this root followed directly by "Home/login", with exactly one
     * separator between them.
     */
    String BASE_URL = "https://mini.vendor.example/api/";

    /**
     * This root has no "api/" segment, so endpoints built from it spell out "api/v3/..."
     * themselves. LOAD_ALARM_LIST, for example, is this root plus "api/v3/for_mobile/alarm/show".
     * Of the endpoints built on this root, QR_CODE_LOGIN is the only one without that prefix.
     */
    String TEST_BASE_URL = "https://yun.vendor.example/";

    /**
     * Forum and information endpoints append a script path to this root, usually a top-level
     * ".php" file. A few sit under "app_adv/" or "source/api/".
     */
    String BASE_URL_FORUM = "https://bbs.vendor.example/";

    /**
     * Written out in full rather than built from TEST_BASE_URL, even though it starts with the
     * same text. Changing TEST_BASE_URL therefore leaves this value as it is.
     */
    String YUN_BASE_URL = "https://yun.vendor.example/api/v3/for_app/";

    /**
     * A complete address on a host of its own that uses no root constant, so none of the roots
     * above affect it.
     */
    String AD_STAT = "https://cloud3-dev.vendor.example/api/v3/e_cloud/ad/stat";

    /**
     * URL paths are case-sensitive under URI rules. This lowercase "business/star/" family and the
     * capitalized "Business/" paths, such as CLOSE_STAR_NEW next to CLOSE_STAR, are different
     * paths on the same root. Keep the case exactly as written when editing.
     */
    String OPEN_STAR = BASE_URL + "business/star/open";

    String SET_ROUTER_MODE_CONF = BASE_URL + "router_mode/setting";//设置路由物理模式，vrf绑定

    /**
     * Values ending in "?clientId=" are only a prefix. The caller appends the id, so for a client
     * id of 42 the request goes to this path with "?clientId=42". Any further parameters must
     * follow with a leading "&".
     */
    String LOAD_ROUTER_MODE_INFO = BASE_URL + "router/mode/info?clientId=";//获取路由当前物理模式

    String LOAD_CUSTOMER_SERVICE = TEST_BASE_URL + "api/v3/customer_service";//获取客服

    /**
     * Ends in a bare "?", so the caller supplies the whole query string as name=value pairs joined
     * by "&".
     */
    String QR_CODE_LOGIN = TEST_BASE_URL + "login/bindqruuid?";//扫码登录

    /**
     * The "v3/" segment follows BASE_URL's own "api/", which gives ".../api/v3/...". TEST_BASE_URL
     * endpoints carry "api/v3/" in their own paths instead.
     */
    String LOAD_ROUTER_BUUSINESS = BASE_URL + "v3/get_router_business?clientId=";//查看业务状态

    String SET_ALARM_ALL_READ = TEST_BASE_URL + "api/v3/for_mobile/alarm/readAll";//路由警告信息一键置为已读

    String SET_MESSAGE_ALL_READ = TEST_BASE_URL + "api/v3/for_mobile/message/read_all";//消息一键置为已读

    String SET_ALARM_READ = TEST_BASE_URL + "api/v3/for_mobile/alarm/read";//路由警告信息置为已读

    String DELETE_ALARM_MESSAGE = TEST_BASE_URL + "api/v3/for_mobile/alarm/delete";//删除路由警告信息

    String LOAD_ALARM_LIST = TEST_BASE_URL + "api/v3/for_mobile/alarm/show";//获取报警信息列表

    String LOGIN_CLOUD_DISPLAY_BOARD = TEST_BASE_URL + "api/v3/getUid";//登录智联屏

    /**
     * The create, read and stop addresses for the router node use two different path roots,
     * "server_code/" and "Router/". Moving one of them does not move the others.
     */
    String CREATE_ROUTER_SERVER_CODE = BASE_URL + "server_code/created_server_code?clientId=";//创建路由节点

    String ROUTER_SERVER_CODE = BASE_URL + "Router/routerServerCode?clientId=";//获取路由节点

    String STOP_ROUTER_SERVER_CODE = BASE_URL + "server_code/termination_server_code?clientId=";//停止路由节点

    String ROUTER_MODE_CONF = BASE_URL + "router_mode/conf";//获取路由远程模式

    String CLOSE_STAR_NEW = BASE_URL + "business/star/close";//关闭星型网络（新）

    String LOAD_ROUTER_STAR_INCOME = BASE_URL + "business/star/routerIncome?clientId=";//星型网络收益详情

    String LOAD_ROUTER_STAR_LINE_INCOME = BASE_URL + "business/star/lineList?clientId=";//单条星型网络收益详情

    String LOAD_STAR_ROUTE_LIST = BASE_URL + "business/star/routerList?clientId=";//获取拥有星型业务的路由列表

    String SET_LAN = BASE_URL + "Router/setLan";//设置lan

    /**
     * Same last segment and query key as ROUTER_EDIT_REMARK, but under "Client/" rather than
     * "Router/". Pick between them by path.
     */
    String EDIT_REMARK = BASE_URL + "Client/editRemark?clientId=";//终端改名

    String LOGOUT = BASE_URL + "Home/logOut?clientId=";//退出登录

    String GET_REVOKE_SMS_CODE = BASE_URL + "Home/get_revoke_sms_code";//获取注销短信验证码

    String REVOKE_APPLY = BASE_URL + "Home/revoke_apply";//注销(恢复)申请

    String SUBIMT_REVOKE = BASE_URL + "Home/submit_revoke";//注销提交

    String FAST_LOGIN = BASE_URL + "Home/loginBySmsCode";//短信验证码登录

    String FAST_REGISTER = BASE_URL + "Home/registerAndLoginBySmsCode";//短信验证码注册+登录

///////////////////////////////////////////////////////////////////////////
// 以下为工程师认证模块接口
///////////////////////////////////////////////////////////////////////////
    String FEED_BACK =  BASE_URL + "Home/feedBack";//意见反馈

    String GENERATE_POSTER = BASE_URL + "engineer-contractor/generatePoster";//生成海报

    /**
     * Its path is APPLY_INFO's path with "/update" added. If APPLY_INFO's path changes, this one
     * must be edited by hand, because it is built from BASE_URL and not from APPLY_INFO.
     */
    String UPDATE_APPLY_INFO_PHOTO = BASE_URL + "engineer-contractor/apply/update";//修改图片

    String APPLY_INFO = BASE_URL + "engineer-contractor/apply";//工程师认证

    /**
     * Unlike the surrounding endpoints, this constant and TEST_MAP have no scheme, host or root
     * constant, so they are not absolute URLs as they stand.
     */
    String CRASH_LOG = "vendor/log";
    String TEST_MAP =  "vendor/test";

    String RENEWAL_FEE_FOR_USER = BASE_URL + "WebAuth/renewalFeeForUser";//重新充值

    String ONE_CLICK_LOGIN = BASE_URL + "Home/onclick_login";//快速登录

///////////////////////////////////////////////////////////////////////////
// 以下为售后模块接口
///////////////////////////////////////////////////////////////////////////

    String UP_LOAD_PHOTO = "https://mini.vendor.example/upload/uploadImg";

    /**
     * These after-sale addresses and the order-list block below share the "afterSales/" prefix on
     * BASE_URL. The apply, info and delete calls take no query key.
     */
    String AFTER_SALE_APPLY = BASE_URL + "afterSales/apply";//售后申请

    String AFTER_SALE_INFO = BASE_URL + "afterSales/info";//售后详情

    String AFTER_SALE_DELETE = BASE_URL + "afterSales/delete";//售后删除

    /**
     * This uses the same host as BASE_URL but is written out in full with no "api/"
     * segment. Changing BASE_URL does not move it.
     */
    String UP_LOAD_RESULT = "https://mini.vendor.example/upload/pointInfo";

    String get_APP_CONFIG = BASE_URL + "Home/getAppConfig";

///////////////////////////////////////////////////////////////////////////
// 以下为售后2模块接口
///////////////////////////////////////////////////////////////////////////

    String LOAD_ORDER_LIST_NEW = BASE_URL + "afterSales/index";// 获取工单列表

    String AFTER_SALES_NO_REPAIR = BASE_URL + "afterSales/noRepair";// 拒绝维修

    String AFTER_SALES_PAY = BASE_URL + "afterSales/pay";// 支付

    String CREATE_ORDER = BASE_URL + "CustomerService/createOrder";//创建订单(售后)

    /**
     * This path is "CustomerService/orders". LOAD_ORDER_LIST_NEW uses "afterSales/index", so the
     * two are separate endpoints.
     */
    String LOAD_ORDER_LIST = BASE_URL + "CustomerService/orders";

    /**
     * The add, up, down, delete and edit operations share the "acl/opera/" prefix, and the list is
     * read through "acl/show" in LOAD_ACL_LIST. The protocol_control constants further down follow
     * the same opera/add, up, down, del and edit layout.
     */
    String ACL_OPERA_ADD = BASE_URL + "acl/opera/add";//ACL 增

    String ACL_OPERA_UP = BASE_URL + "acl/opera/up";//ACL 上升

    String ACL_OPERA_DOWN = BASE_URL + "acl/opera/down";//ACL 下降

    String ACL_OPERA_DELETE = BASE_URL + "acl/opera/del";//ACL 删除

    String ACL_OPERA_EDIT = BASE_URL + "acl/opera/edit";//ACL 编辑

    /**
     * STATISTICS and LOAD_PRODUCT_CONFIG share the hyphenated "fast-deploy-network/" prefix.
     */
    String STATISTICS = BASE_URL + "fast-deploy-network/statistics";

    String EXCHANGE = BASE_URL + "sign/exchange";

    String KIND_EXCHANGE = BASE_URL + "sign/kindExchange";

    String LOAD_MODEL_IMAGE_PATH = BASE_URL + "Router/productImage";

    String LOAD_PRODUCT_CONFIG = BASE_URL + "fast-deploy-network/product";

    /**
     * This constant, EXCHANGE_DETAILS and GET_SIGN_INFO attach straight to BASE_URL with no
     * controller segment. EXCHANGE and KIND_EXCHANGE go through "sign/".
     */
    String SIGN_DETAILS = BASE_URL + "signDetails";

    String EXCHANGE_DETAILS = BASE_URL + "getExchangeDetails";

    String GET_SIGN_INFO = BASE_URL + "getSignInfo";

///////////////////////////////////////////////////////////////////////////
// 以下为H5页面
///////////////////////////////////////////////////////////////////////////

    String INTEGRAL_EXCHANGE = "https://mini.vendor.example/sign/exchangeList?clientId=";

    /**
     * A page address written in full. It shares BASE_URL's host but has no "api/" segment, so
     * changes to BASE_URL do not reach it. Like INTEGRAL_EXCHANGE it ends in "?clientId=", and the
     * caller appends the id.
     */
    String BOX_DRAW = "https://mini.vendor.example/sign/lotteryList?clientId=";


    /**
     * Ends in "/" with no query key, so the caller appends a path segment. SWITCH_REMARK has the
     * same shape.
     */
    String PORT_CONFIG = BASE_URL + "cloud-switch/port-config/";

    String UPDATE_TOPOLOGY = BASE_URL + "Router/topology_init"; //初始化拓扑 POST

    String UPDATE_STATUS = BASE_URL + "Router/topology_status"; //更新拓扑状态 POST

    String LOAD_NETWORK_TOPOLOGY = BASE_URL + "Router/topology?clientId="; // 获取拓扑

    String CHANGE_AC_STATUS = BASE_URL + "Router/acStatus"; // AC状态开启关闭 POST

    String LOAD_ROUTE_LIST = BASE_URL + "Router/routerList?clientId="; // 绑定路由器列表

    String REMOTE_CONTROL = BASE_URL + "RemoteControl/remoteControlSetting";//远程配置

    String LOAD_SMS = BASE_URL + "RemoteControl/get_sms_code";//获取远程配置验证码
    String LOAD_CODE = BASE_URL + "Home/verifyMobile"; //验证邮箱或手机号码是否存在

    String LOAD_IP = BASE_URL + "Home/getIpAddress";//IP地址

    String MODEL_LIST = BASE_URL + "Router/get_product_list"; // 绑定前型号(默认值) GET

    /**
     * A complete address on another host that uses no root constant. Edits to BASE_URL or
     * TEST_BASE_URL leave it unchanged.
     */
    String AUTH_BUSINESS = "https://test.vendor.example/AuthBusiness/noAuthSsidNameConf";

    String LOAD_SMS_CODE = BASE_URL + "Home/getSmsCodeForLogin";//获取短信验证码

    String COMMENT_LIKE = BASE_URL_FORUM + "zx_comment_like.php";//点赞见解

    String LOAD_MESSAGE_COUNT = BASE_URL + "Home/getMessageCount?clientId=";

    String MODEL_LIST_V2 = BASE_URL + "afterSales/products?clientId=";//获取路由产品列表 GET

    String LOAD_MESSAGE_DETAILS = BASE_URL + "Data/getAlarmMsg?clientId=";//路由消息详情

    String LOAD_MESSAGE_LIST = BASE_URL + "Home/messageList?clientId=";//消息列表

    String MAC_CONTROL = BASE_URL + "Router/macControl";

    /**
     * The path matches BASE_URL + "Router/eCloudBind?clientId=", but the
     * string is written out in full. It does not follow BASE_URL.
     */
    String QE_CODE_BIND_ROUTE = "https://mini.vendor.example/api/Router/eCloudBind?clientId=";

    String CLOUD_SECURITY = BASE_URL + "Business/cloudSecurity?clientId=";

    String MONITOR_SYSTEM = BASE_URL + "Router/monitorSystem?clientId=";//行为监管

    String WAKE_UP = BASE_URL + "Wakeup/wakeup"; // 唤醒网络设备wakeUp

    String SEARCH_AP = BASE_URL + "Router/search_ap_info";

    String UPDATE_SWITCH_NAME = BASE_URL + "Router/edit_switch";

    /**
     * The "cloud-switch/" prefix is shared by this constant, REBOOT_SWITCH_NEW, LOAD_SWITCH_INFO,
     * PORT_CONFIG and SWITCH_REMARK. UPDATE_SWITCH_NAME, REBOOT_SWITCH and SWITCH_LIST use
     * "Router/" paths instead.
     */
    String SWITCH_BIND = BASE_URL + "cloud-switch/bind";

    String DELETE_ROUTER = BASE_URL + "Business/delRouter";//删除绑定路由器

    String BATCH_OPERATING_STAR = BASE_URL + "Business/batchOperatingStar";//批量操作星型节点

    String OPERA_BUSINESS = BASE_URL + "Business/operaBusiness";

    String REBOOT_SWITCH = BASE_URL + "Router/reboot_switch";//单独交换机重启

    /**
     * A different path from REBOOT_SWITCH. The two constants are independent, and callers reach
     * whichever one they name.
     */
    String REBOOT_SWITCH_NEW = BASE_URL + "cloud-switch/command/reboot"; // 重启交换机

    String LOAD_LAN_LIST = BASE_URL + "Router/getLanList?clientId=";//获取Lan

    String LOAD_ROUTE_INFO = BASE_URL + "Data/routerInfo?clientId=";//路由信息

    String CLOSE_STAR = BASE_URL + "Business/close_star";//批量操作节点关闭

    String LOAD_ROUTE_DATA = BASE_URL + "Data/routerList?clientId=";

    String LOGIN = BASE_URL + "Home/login"; // 登录

    String ADD_AP = BASE_URL + "Ap/addAp";

    String UPGRADE_ROUTE = BASE_URL + "Router/upgrade"; // 升级版本

    String PPPOE_SERVER = BASE_URL + "WebAuth/PPPoEServer";

    String AP_RESTART = BASE_URL + "Ap/reboot";

    String LOAD_DATA = BASE_URL + "Data/dataStatistics?clientId=";

    /**
     * The query key here is "clientVersion", not "clientId", so the caller appends a version
     * value.
     */
    String LOAD_ABOUT_TELROTEC = BASE_URL + "Home/aboutVendor?clientVersion=";

    String PRO_HB = BASE_URL + "Business/proHB?clientId=";

    String LOAD_WAN_LIST = BASE_URL + "Router/getWanList?clientId="; // wan列表

    String FLOW_DETAIL = BASE_URL + "Client/flowDetail?clientId=";

    String SET_AUTO_MODE = BASE_URL + "BackUp/setAutoMode";

    String SET_WAN = BASE_URL + "Router/setWan"; // 保存修改

    String DELETE_BACK_UP = BASE_URL + "BackUp/delCloudBackUpFile";

    String PRO_SUCCESS = BASE_URL + "Business/proSuccess?clientId=";

    String DELETE_ACCOUNT = BASE_URL + "Home/delUser?clientId=";

    /**
     * The caller appends the type value after "?type=".
     */
    String LOAD_AD = BASE_URL + "Home/ad_list?type=";

    String MANAGE_USER = BASE_URL + "WebAuth/ManageUser"; // 用户管理

    String BACK_UP_MANUAL = BASE_URL + "BackUp/manual";

    String ADD_ROUTER = BASE_URL + "Business/addRouter";

    String ROUTER_EDIT_REMARK = BASE_URL + "Router/editRemark?clientId="; // 修改路由器别名

    String FLOW_CONTROL = BASE_URL + "Router/smartControl?clientId=";

    String OPERA_BACK_UP = BASE_URL + "BackUp/operaBackUp";

    String OPERA_NETWORK = BASE_URL + "Business/operaNetwork";

    String PORT_CONFIGURE = BASE_URL + "Router/port_configure";

    String AP_UPGRADE = BASE_URL + "Ap/batchUpgrade?clientId=";

    String HB_CONF = BASE_URL + "Business/hbConf?clientId=";

    String PROTOCOL_CONTROL = BASE_URL + "Client/protocolControl"; // 协议路由

    String UPDATE_CAMERA_REMARK = BASE_URL + "cameras/comment";//修改摄像头备注

    String CLIENT_APP_TOP_CHART = BASE_URL + "Router/clientAppTop?clientId=";

    String AP_UPGRADE_LIST = BASE_URL + "Ap/upgradeList?clientId=";

    String LOAD_TERMINAL_LOG = BASE_URL + "Client/log?clientId=";

    String RESTART_ROUTE = BASE_URL + "Router/reboot";

    String LOAD_SWITCH_INFO = BASE_URL + "cloud-switch/info?clientId=";//交换机信息

    String SET_CONTROL = BASE_URL + "Router/setControl"; // 设置用户权限

    /**
     * Holds exactly the same text as OPERA_BACK_UP. Editing one constant does not change the
     * other.
     */
    String BACKUP_DOWNLOAD = BASE_URL + "BackUp/operaBackUp";

    String SAVE_HB_CONF = BASE_URL + "Business/saveHBConf";

    String PRO_STAR = BASE_URL + "Business/proStar?clientId=";

    String AP_CONF = BASE_URL + "Ap/apConf";
    String ARP_FILTER = BASE_URL + "ARP/setArpFilter";
    String ADD_ACCOUNT_CODE = BASE_URL + "Home/addUserBySmsCode";
    String CHECK_STAR_INFO = BASE_URL + "Business/checkStarInfo?clientId=";
    String ARP_DHCP = BASE_URL + "ARP/setDHCPDArp";
    String LOAD_DEMAND_LIST = BASE_URL + "Twinkle/demand_list";
    String GET_GUARENTEE = BASE_URL + "afterSales/getGuarantee";
    String AGREEMENT_SEARCH = BASE_URL + "protocol_control/search?clientId=";
    String ESTIMATE_MONEY = BASE_URL + "Business/estimateMoney";
    String JOIN_PROJECT = BASE_URL + "Business/addProject";

    String RECOVERY = BASE_URL + "BackUp/resetCloudBackUp";

    String MANAGE_AUTH = BASE_URL + "WebAuth/ManageAuth"; // 认证管理

    String ADD_ACCOUNT = BASE_URL + "Home/addUser";

    String LOAD_ACCOUNT_LIST = BASE_URL + "Home/getUsers?clientId=";

    String LOAD_STAR_INCOME = BASE_URL + "business/star/income?clientId=";//收益查询

    String MANAGE_ARP = BASE_URL + "ARP/ManageArp"; // ARP管理

    String EDIT_ACCOUNT = BASE_URL + "Home/editUser?clientId=";

    String SAVE_STAR_CONF = BASE_URL + "Business/saveStarConf";

    String STAR_CONF = BASE_URL + "Business/starConf?clientId=";

    String MANAGE_PACKAGE = BASE_URL + "WebAuth/ManagePackage";

    String PRO_WECHAT = BASE_URL + "Business/proWechat?clientId=";

    String INTERFACE_COUNT = BASE_URL + "Router/getInterfaceCount?clientId="; // 获取接口统计

    String GLOBAL_SETTING = BASE_URL + "ARP/getGlobalSetting?clientId=";

    String SET_MESSAGE_READ = BASE_URL + "Home/messageRead?clientId=";//设置消息为已读

    String SET_IFACE = BASE_URL + "Router/setIface";

    String SPEED_LIMIT_SHOW = BASE_URL + "speed_limit/show";

    String TWINKLE_LIST = BASE_URL + "Twinkle/twinkleList";

    /**
     * The path here is "group", while LOAD_GROUP uses "ip_group" and LOAD_MAC_GROUP uses
     * "mac_group". Match them by path, not by constant name.
     */
    String LOAD_IP_GROUP = BASE_URL + "group";

    String SPEED_GET_INTERFACE = BASE_URL + "speed_limit/get_interface";

    String TWINKLE_BANDWIDTH = BASE_URL + "BusinessIncome/twinkleBandwidth?clientId=";

    String DELETE_MESSAGE = BASE_URL + "Home/messageDelete?clientId=";

    String TOTAL_MONEY = BASE_URL + "BusinessIncome/totalMoney";

    String LOAD_GROUP = BASE_URL + "ip_group";

    String LOAD_MAC_GROUP = BASE_URL + "mac_group";

    String TOTAL_MONEY_DETAIL = BASE_URL + "BusinessIncome/totalMoneyDetail";

    String ALARM_CHART_DATA = BASE_URL + "Router/alarmStatistics?clientId=";

    String SHOW_SET_WIFI = BASE_URL + "wifi/show";

    String BUSINESS_MONEY_DETAIL = BASE_URL + "BusinessIncome/businessMoneyDetail";

    String AC_CHART_DATA = BASE_URL + "Router/newAcStatus";

    String CLIENT_APP_CHART = BASE_URL + "Router/clientAppStatistics?clientId=";

    String ROUTER_SYS_STAT = BASE_URL + "Router/sysStat?clientId=";

    String CLIENT_TERMINAL = BASE_URL + "Client/clientList?clientId=";

    String LOAD_AP_LIST = BASE_URL + "Ap/apList?clientId=";

    String CLIENT_OPERA_SPEED = BASE_URL + "Client/clientOperaSpeed";

    String TERMINAL_ONLINE = BASE_URL + "Client/online?clientId=";

    String TERMINAL_DETAILS = BASE_URL + "Client/detail?clientId=";

    String AP_ONLINE_CLIENT = BASE_URL + "Ap/onlineClient";

    String ROUTE_DETAILS = BASE_URL + "Router/routerDetail?clientId=";

    String AP_LOCATION = BASE_URL + "Ap/flicker";

    String SAVE_SET_WIFI = BASE_URL + "wifi/opera/save";

    /**
     * Written in full on BASE_URL's host, with neither an "api/" segment nor a query key. BASE_URL
     * edits do not affect it.
     */
    String HELP_AND_BACK = "https://mini.vendor.example/Home/help_and_back";

    String LOAD_INFORMATION = BASE_URL_FORUM + "zx_adv.php";// 资讯Banner

    String E_INFORMATION_DATA = BASE_URL_FORUM + "zx_class.php";//资讯类别

    String LOAD_SELECT_LIST = BASE_URL + "Data/routerRemark?clientId=";

    String LOAD_ROUTER_INFO = BASE_URL + "Router/info";

    String LOAD_COLLECTION = BASE_URL_FORUM + "zx_message_collection.php";// 资讯收藏

    String RECOMMEND = BASE_URL_FORUM + "zx_recommend.php";//资讯推荐

    String UNBIND_ROUTE = BASE_URL + "Router/unbind";

    String ZX_ADMIN_COUNT = BASE_URL_FORUM + "zx_admin_count.php";// 活动统计

    String LOAD_CITY = BASE_URL + "contacts/city-data";// 地址信息表

    String ZX_USER_COMMONT_NUM = BASE_URL_FORUM + "app_adv/zx_user_commont_num.php";// 用户评论数

    String CONTACTS_ADD = BASE_URL + "contacts/store";// 添加地址

    String LT_LOGIN = BASE_URL_FORUM + "zx_app_login.php";// 调用论坛同步账号登录

    String CONTACTS_DELETE = BASE_URL + "contacts/delete";// 删除地址

    String CONTACTS_UPDATE = BASE_URL + "contacts/update";// 修改地址

    String CONTACTS_INDEX = BASE_URL + "contacts/index";// 地址列表

    String LOAD_ARTICLE_COMMENT = BASE_URL_FORUM + "zx_article_comment.php";// 获取帖子评论内容

    String GET_APPLY_DISK = BASE_URL + "Twinkle/get_apply_disk?clientId=";

    String ARTICLE_COMMENT = BASE_URL_FORUM + "zx_add_comment.php";// 编辑帖子评论内容

    String CLOSE_BANDWIDTH = BASE_URL + "Twinkle/apply_close";

    String REPLY_COMMENT = BASE_URL_FORUM + "app_adv/zx_reply_comment.php";// 回复评论

    String JOIN_BANDWIDTH = BASE_URL + "Twinkle/apply";

    /**
     * In the "v3/dnspod/" group, the get_* readers end in "?clientId=". The update_config,
     * set_black, set_white, open and stop paths carry no query key.
     */
    String LOAD_DOMAIN_CLASS = BASE_URL + "v3/dnspod/get_domain_class?clientId=";

    String CHECK_BIND_LT = BASE_URL_FORUM + "zx_bind_yun_account.php";// 检测论坛账号是否绑定

    String LOAD_FORUM_LIST = BASE_URL_FORUM + "source/api/api.php";// 获取论坛分区目录

    /**
     * Holds exactly the same text as LOAD_FORUM_LIST. Changing one does not change the other.
     */
    String FORUM_INFORMATION_TYPE = BASE_URL_FORUM + "source/api/api.php"; // 资讯类型

    /**
     * The query key is "tid", so the caller appends the thread id after "?tid=".
     */
    String INFORMATION_DETAILS = BASE_URL_FORUM + "zx_article.php?tid="; // 获取资讯与论坛帖子详情

    String LOAD_DNS_CONFIG = BASE_URL + "v3/dnspod/get_config?clientId=";

    String SET_DNS_CONFIG = BASE_URL + "v3/dnspod/update_config";

    String LOAD_DNS_BLACK_LIST = BASE_URL + "v3/dnspod/get_black_list?clientId=";

    String SET_DNS_BLACK_LIST = BASE_URL + "v3/dnspod/set_black";

    String LOAD_DNS_WHITE_LIST = BASE_URL + "v3/dnspod/get_white_list?clientId=";

    String SET_DNS_OPEN = BASE_URL + "v3/dnspod/open";

    String LOAD_DOMAIN = BASE_URL + "v3/dnspod/get_domain?clientId=";

    String SET_DNS_STOP = BASE_URL + "v3/dnspod/stop";

    String SET_DNS_WHITE_LIST = BASE_URL + "v3/dnspod/set_white";

    String LOAD_TREND = BASE_URL + "v3/dnspod/get_trend?clientId=";

    String LOAD_ACL_LIST = BASE_URL + "acl/show";

    String AP_GROUP = BASE_URL + "Ap/apGroup";

    String ARP_INTERFACE = BASE_URL + "ARP/getArpInterface?clientId=";

    String BANDWIDTH_INFO = BASE_URL + "Twinkle/bandwidthInfo";

    String BANDWIDTH_INFO_DETAILS = BASE_URL + "Twinkle/router_bandwidth_peak";

    String CAMERA_AUTH = BASE_URL + "cameras/auth";

    String CHECK_TELROTEC_MODEL = BASE_URL + "Home/checkBind";

    String DELETE_CAMERA = BASE_URL + "cameras/delete";

    String EDIT_PWD = BASE_URL + "Home/edit_password";

    String FAST_BIND = BASE_URL + "Router/fastBind";

    /**
     * Ends in a bare "?", like SPEED_TEST_SERVER, so the caller supplies the entire query string.
     */
    String HOME_DATA = BASE_URL + "Data/index?";

    String LOAD_CAMERA_AVAILABILITY = BASE_URL + "cameras/availability";

    String LOAD_CAMERA_INFO = BASE_URL + "cameras/info";

    String LOAD_CAMERA_LIST = BASE_URL + "cameras/index";

    String LOAD_CAMERA_RTSP = BASE_URL + "cameras/getRtsp";

    String LOAD_CAMERA_TUNNEL = BASE_URL + "cameras/tunnel";

    String LOAD_CLOUD_BACKUP_LIST = BASE_URL + "BackUp/cloudBackUpFile?clientId=";

    String LOAD_STAR_INCOME_LIST = BASE_URL + "business/star/incomeList?clientId=";

    String MAC_BLACK = BASE_URL + "Client/operaClientNetwork?clientId=";

    String MANAGE_COUPON = BASE_URL + "WebAuth/ManageCoupon";

    String OPERA_CONTROL = BASE_URL + "Router/operaControl";

    String OPERA_REQORT = BASE_URL + "Business/operaReport";

    /**
     * Attaches "peripheral" directly to BASE_URL with no controller segment and takes the client
     * id as its only query key.
     */
    String PERIPHERAL_LIST = BASE_URL + "peripheral?clientId=";

    String PROTOCOL_CONTROL_ADD = BASE_URL + "protocol_control/opera/add";

    String PROTOCOL_CONTROL_DEL = BASE_URL + "protocol_control/opera/del";

    String PROTOCOL_CONTROL_DOWN = BASE_URL + "protocol_control/opera/down";

    String PROTOCOL_CONTROL_EDIT = BASE_URL + "protocol_control/opera/edit";

    String PROTOCOL_CONTROL_LIST = BASE_URL + "protocol_control/list";

    String PROTOCOL_CONTROL_SHOW = BASE_URL + "protocol_control/show";

    String PROTOCOL_CONTROL_UP = BASE_URL + "protocol_control/opera/up";

    String REGISTER = BASE_URL + "Home/register";

    String SAFTER_SALE_CONFIG = BASE_URL + "afterSales/config?clientId=";

    String SEND_HEARTBEAT = BASE_URL + "cameras/heartbeat";

    String SPEED_TEST_SERVER = BASE_URL + "SpeedTest/getServers?";

    String START_TERMINAL_LOG = BASE_URL + "Client/log_switch?clientId=";

    String STAR_SET_LINE = BASE_URL + "business/star/setLine";

    String SWITCH_LIST = BASE_URL + "Router/switch?clientId=";

    String SWITCH_REMARK = BASE_URL + "cloud-switch/";

    //文件共享
    String SHARED_DIRECTORY = "vendorFile";
    /**
     * The folder name placed between the storage root and the file name in FILE_SHARED.
     * SHARED_DIRECTORY is not part of that path.
     */
    String HEADER_DIRECTORY = "vendor";
    /**
     * Not a compile-time constant, because it calls Environment.getExternalStorageDirectory(). It
     * is evaluated once, when the interface is initialized on the first read of this field.
     * Concatenation uses the File's string form, giving the external root, then "vendor", then
     * "shared.png", joined by the platform separator. Because it is computed only once, later
     * changes to the storage root are not reflected.
     */
    String FILE_SHARED = Environment.getExternalStorageDirectory() + File.separator + HEADER_DIRECTORY + File.separator + "shared.png";

}
