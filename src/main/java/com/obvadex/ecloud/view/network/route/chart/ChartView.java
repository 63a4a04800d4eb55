/*
 * Callbacks the chart presenter uses to hand back monitoring results or an error text.
 */
package com.obvadex.ecloud.view.network.route.chart;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.MonitorSystemResult;

public interface ChartView extends MvpView{

    void loadMonitorSystem(MonitorSystemResult result);

    /**
     * Shared implementation that ignores every callback.
     */
    ChartView NULL = new ChartView() {

        @Override
        public void loadMonitorSystem(MonitorSystemResult result) {

        }

        @Override
        public void onFailed(String error) {

        }
    };
}
