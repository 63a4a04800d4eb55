package com.obvadex.ecloud.view.network.route;

/**
 * Filter values for route lists; each constant's meaning is given by its Chinese comment.
 */
public enum RouteStatus {
    /**
     * 在线
     */
    ONLINE,
    /**
     * 所有
     */
    ALL,
    /**
     * 子路由
     */
    SUB,
    /**
     * 离线
     */
    OFFLINE,
    /**
     * 在线AP
     */
    ONLINE_AP;



}
