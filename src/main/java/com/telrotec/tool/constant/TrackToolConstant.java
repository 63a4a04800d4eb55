package com.telrotec.tool.constant;

public interface TrackToolConstant {
    /**
     * Event names recorded on clicks. Changing a string changes the event name that gets recorded,
     * so keep existing values as they are.
     */
    String CLICK_NETWORK_DETECTION = "click_networkDetection";// 网络检测
    String CLICK_CHANNEL_DETECTION = "click_channelDetection";// 信道检测
    String CLICK_POE_QUANTITY = "click_poeQuantity";// 点击POE数量检测
    String CLICK_RIM_WIFI_QUANTITY = "click_rimWifiQuantity";// 点击周围wifi数量
    String CLICK_QUANTITY = "click_Quantity";// 点击数量检测
    String CLICK_REMOTE_CONNECTION = "click_remoteConnection";// 远程连接
    String CLICK_NETWORK_SPEED = "click_networkSpeed";// 网络测速

    // 网络检测
    String CLICK_PING_OPTIONS = "click_pingOptions";// 点击 ping 选项
    String CLICK_TRACERT_OPTIONS = "click_tracertOptions";// 点击 tracert 选项
    String CLICK_ROAM_OPTIONS = "click_roamOptions";// 点击漫游 选项
    String CLICK_TERMINAL_OPTIONS = "click_terminalOptions";// 点击终端 选项
}
