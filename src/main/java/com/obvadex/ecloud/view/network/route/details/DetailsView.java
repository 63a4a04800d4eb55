/*
 * Contract between DetailsPresenter and the screens that show router details. Load and rename
 * results arrive through these callbacks, and errors through onFailed from MvpView. NULL
 * implements every callback as a no-op, which lets the presenter call back safely when no screen
 * is attached.
 */
package com.obvadex.ecloud.view.network.route.details;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;

import java.util.List;

public interface DetailsView extends MvpView{


    /**
     * 加载详情成功
     */
    void onLoadDetails(DetailsBean bean , List<WanListBean> list , int stream_ctl);

    /**
     * Receives performance chart data when loadMonitorSystem is called with the PERF chart type.
     */
    void loadPerfChartDataSuccess(MonitorSystemResult.Data data);

    void loadSpeedChartDataSuccess(MonitorSystemResult.Data data);

    /**
     * Takes a null list when alarms are disabled or the reply has no x axis, so implementations
     * must handle null data.
     */
    void loadAlarmDataSuccess(int enabled , List<AlarmChartBean> data);

    void loadMonitorSystem(MonitorSystemResult result);


    /**
     * 编辑成功
     */
    void onEditSuccess();


    /**
     * Shared no-op instance that DetailsPresenter.getNullObject returns. Every callback, onFailed
     * included, does nothing.
     */
    public static final DetailsView NULL = new DetailsView() {

        @Override
        public void onLoadDetails(DetailsBean bean, List<WanListBean> list, int stream_ctl) {

        }

        @Override
        public void loadPerfChartDataSuccess(MonitorSystemResult.Data data) {

        }

        @Override
        public void loadSpeedChartDataSuccess(MonitorSystemResult.Data data) {

        }

        @Override
        public void loadAlarmDataSuccess(int enabled ,List<AlarmChartBean> data) {

        }

        @Override
        public void loadMonitorSystem(MonitorSystemResult result) {

        }

        @Override
        public void onEditSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

}
