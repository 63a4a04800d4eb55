/*
 * View contract that receives monitor results and failures. NULL implements both loadMonitorSystem
 * and onFailed with empty bodies, so any call made on it is ignored.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.MonitorSystemResult;

public interface FlowControlView extends MvpView {
    FlowControlView NULL=new FlowControlView() {
        @Override
        public void loadMonitorSystem(MonitorSystemResult result) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void loadMonitorSystem(MonitorSystemResult result);
}
