/*
 * Integer event codes, added to those inherited from BaseEventConstant and grouped by range:
 * 10001–10008 for account and message updates, 20001–20006 for navigation and refresh, 30001 for
 * forum release, and 40001–40014 for device and deployment refreshes. Receivers compare these
 * values, so each must stay distinct.
 */
package com.obvadex.ecloud.repository;

import com.telrotec.common.repository.BaseEventConstant;

public interface EventConstant extends BaseEventConstant {

    int LOGIN = 10001;
    int LOGOUT = 10002;
    int CHANGED_ACCOUNT = 10003;
    int UPDATE_ACCOUNT_LIST = 10004;
    int UPDATE_FORUM_ACCOUNT_INFO = 10005;
    int UPDATE_DEALER_INFO = 10006;
    int UPDATE_FORUM_NEW_MESSAGE = 10007;
    int UPDATE_ALARM_MESSAGE = 10008;

    int FORUM_RELEASE_SUCCESS = 30001;

    int EVENT_CLOSE_GUARD = 40001;
    int EVENT_SHOW_MASK = 40002;
    int EVENT_HIDE_MASK = 40003;
    int EVENT_REFRESH_SMART_CTRL_STAT = 40004;
    int REFRESH_ENGINEERING_BANNER = 40005;
    int REFRESH_TRANSFER_NETWORK = 40006;
    int REFRESH_TRANSFER_NETWORK_HOME = 40007;
    int REFRESH_PENDING_DEPLOY_LIST = 40008;
    int PENDING_UNBIND_SUCCESS = 40009;
    int PENDING_RETRY_BIND_SUCCESS = 40010;
    int REFRESH_ONLINE_LIST = 40011;
    int REFRESH_OFFLINE_LIST = 40012;
    int REFRESH_PENDING_DEPLOY_LIST_HOME = 40013;
    int REFRESH_ONLINE_OFFLINE_COUNT = 40014;

    /**
     * This block is declared after the 40001 block but numbered below it; only the values matter,
     * not the declaration order.
     */
    int CHANGE_MAIN_DRAWER = 20001;
    int CHANGE_SEARCH = 20002;
    int EVENT_REFRESH_NETWORK = 20003;
    int REFRESH_ROUTER_LIST = 20004;
    int CONTACT_CUSTOMER_SERVICE = 20005;
    int EVENT_RETURN_TO_HOMEPAGE = 20006;
}
