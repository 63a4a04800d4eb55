/*
 * Callbacks from the network list. Taps on a network card, its more button, the top action and add
 * device must be implemented. The deploy-status, function-menu and terminal callbacks default to
 * doing nothing, so implementers override only what they use. The function and terminal callbacks
 * identify the network by a String rather than an entity and position.
 */
package com.obvadex.ecloud.view.network.listener;

import android.view.View;

import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;

public interface OnNetworkClickListener {
    void onNetworkClick(NetworkEntity data, int position);
    /**
     * Unlike the other card callbacks, this one also receives the tapped view.
     */
    void onNetworkMoreClick(View v, NetworkEntity data, int position);
    void onTopClick(NetworkEntity data, int position);
    void onAddDeviceClick(NetworkEntity data, int position);

    /*
     * 部署状态-重新部署
     */
    default void onNetworkDeployRetryClick(NetworkEntity data, int position) {
    }

    /*
     * 部署状态-校验部署
     */
    default void onNetworkDeployVerifyClick(NetworkEntity data, int position) {
    }

    /*
     * 部署状态-刷新部署
     */
    default void onNetworkDeployRefreshClick(NetworkEntity data, int position) {
    }

    /*
     * 部署状态-查看更多
     */
    default void onNetworkDeployMoreClick(View v, NetworkEntity data, int position) {
    }

    /*
     * 跳转到功能页面
     */
    default void onFunctionClick(NetworkMenuEntity data, String network) {
    }

    /*
     * 跳转到终端
     */
    default void onTerminalListClick(String network) {
    }


    /*
     * 终端和版本点击
     */
    default void onTerminalClick(TerminalEntity data, String network) {
    }

}
