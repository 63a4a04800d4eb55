/*
 * Shared integer codes for network state and disconnection events.
 */
package com.telrotec.common.constant;

public interface BaseConstant {

    int NETWORK_STATE = 1000001;
    /**
     * DISCONNECT
     */
    int NETWORK_DISCONNECT_STATE = 1000002;

}
