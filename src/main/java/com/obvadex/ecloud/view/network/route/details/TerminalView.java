/*
 * Defines the callbacks RouterTerminalPresenter delivers results through: one success method per
 * load request, plus onFailed, which comes from MvpView. NULL is a do-nothing implementation,
 * returned by the presenter's getNullObject.
 */
package com.obvadex.ecloud.view.network.route.details;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AppTopBean;
import com.obvadex.ecloud.model.result.AppChartResult;
import com.obvadex.ecloud.model.result.MonitorSystemResult;

import java.util.List;

public interface TerminalView extends MvpView {
    TerminalView NULL = new TerminalView() {
        @Override
        public void loadTerminalSuccess(MonitorSystemResult.Data datas) {

        }

        @Override
        public void loadAppDataSuccess(AppChartResult.UserLabel datas) {

        }

        @Override
        public void loadAppTopSuccess(List<AppTopBean> list, int maxProgress, int allNum) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void loadTerminalSuccess(MonitorSystemResult.Data datas);

    void loadAppDataSuccess(AppChartResult.UserLabel datas);

    /**
     * maxProgress and allNum arrive here as int, while TerminalTop5Adapter.setData takes them as
     * float.
     */
    void loadAppTopSuccess(List<AppTopBean> list, int maxProgress, int allNum);
}
