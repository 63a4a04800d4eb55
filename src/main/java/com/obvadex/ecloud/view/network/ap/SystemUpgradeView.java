/*
 * Callbacks the presenter uses to report results; onFailed comes from MvpView. NULL answers all
 * three with empty bodies.
 */
package com.obvadex.ecloud.view.network.ap;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.SystemUpgradeBean;

import java.util.List;

public interface SystemUpgradeView extends MvpView {
    void onLoadUpgradeSuccess(List<SystemUpgradeBean> list);
    void onUpgradeSuccess();

    /**
     * No-op view returned by the presenter's getNullObject.
     */
    SystemUpgradeView NULL = new SystemUpgradeView() {
        @Override
        public void onLoadUpgradeSuccess(List<SystemUpgradeBean> list) {

        }

        @Override
        public void onUpgradeSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
