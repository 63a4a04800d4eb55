/*
 * Holds per-user device counts: total routers, online routers, total APs and online APs, plus the
 * user id. The counts are independent ints, and nothing here keeps an online count at or below its
 * total.
 */
package com.obvadex.ecloud.model;

public class DeviceBean {

    /**
     * router_number : 路由器数量
     * router_online_number : 在线路由器数量
     * ap_number : AP数量
     * ap_online_number : 在线AP数量
     */

    private int user_id;
    private int router_number;
    private int router_online_number;
    private int ap_number;
    private int ap_online_number;

    /**
     * Starts at 0 until set, like every count field.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getRouter_number() {
        return router_number;
    }

    public void setRouter_number(int router_number) {
        this.router_number = router_number;
    }

    public int getRouter_online_number() {
        return router_online_number;
    }

    public void setRouter_online_number(int router_online_number) {
        this.router_online_number = router_online_number;
    }

    public int getAp_number() {
        return ap_number;
    }

    public void setAp_number(int ap_number) {
        this.ap_number = ap_number;
    }

    public int getAp_online_number() {
        return ap_online_number;
    }

    public void setAp_online_number(int ap_online_number) {
        this.ap_online_number = ap_online_number;
    }
}
